/*
 * Adds an offset by overworld clock time. The offset is linearly interpolated between four
 * configured values anchored at fixed ticks, and it wraps from midnight back to day across the
 * 24000-tick cycle. The Nether, the End or a disabled setting leave the value unchanged.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import net.minecraft.util.Mth;

// Интерполирует между четырьмя точками — day → noon → night → midnight.
public class TimeOfDayModifier implements TemperatureModifier {

    private static final int DAY         = 1000;
    private static final int NOON        = 6000;
    private static final int NIGHT       = 13000;
    private static final int MIDNIGHT    = 18000;
    private static final int CYCLE       = 24000;

    @Override public String name() { return "Время суток"; }

    @Override
    public float apply(TempContext context, float current) {
        if (context.isNether() || context.isEnd()) return current;
        if (!Config.MOD_TIME_ENABLED.getAsBoolean()) return current;

        // For a non-negative clock, the remainder keeps the time within 0 to 23999.
        long time = context.level().getOverworldClockTime() % CYCLE;
        float day      = (float) Config.TIME_DAY.getAsDouble();
        float noon     = (float) Config.TIME_NOON.getAsDouble();
        float night    = (float) Config.TIME_NIGHT.getAsDouble();
        float midnight = (float) Config.TIME_MIDNIGHT.getAsDouble();
        return current + interpolate(time, day, noon, night, midnight);
    }

    private static float interpolate(long time,
                                     float day, float noon, float night, float midnight) {
        // Before tick 1000 the time lies on the wrapped midnight→day segment of 7000 ticks, so the
        // cycle length is added back. For example, tick 500 gives 6500/7000 ≈ 0.93, which is close
        // to the day value.
        if (time < DAY) {
            float delta = (time + CYCLE - MIDNIGHT) / (float) (DAY + CYCLE - MIDNIGHT);
            return Mth.lerp(delta, midnight, day);
        }
        // For example, tick 3500 is halfway from 1000 to 6000, so it gives the mean of day and
        // noon.
        if (time < NOON)     return Mth.lerp((time - DAY)      / (float) (NOON - DAY),    day,      noon);
        if (time < NIGHT)    return Mth.lerp((time - NOON)     / (float) (NIGHT - NOON),  noon,     night);
        if (time < MIDNIGHT) return Mth.lerp((time - NIGHT)    / (float) (MIDNIGHT - NIGHT), night, midnight);
        // The same 7000-tick segment starts here. Tick 23999 gives 5999/7000 and tick 0 gives
        // 6000/7000, so the value does not jump at the wrap.
        return                      Mth.lerp((time - MIDNIGHT) / (float) (DAY + CYCLE - MIDNIGHT), midnight, day);
    }
}
