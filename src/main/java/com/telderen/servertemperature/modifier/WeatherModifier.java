/*
 * Adds a configured offset only when precipitation reaches the player. It must be raining, the
 * position must see the sky, and the biome must precipitate at that spot. Thunder takes priority
 * over the snow or rain split.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biome;

// Эффекты зависят от типа осадков в конкретном биоме.
public class WeatherModifier implements TemperatureModifier {

    @Override public String name() { return "Погода"; }

    @Override
    public float apply(TempContext context, float current) {
        if (context.isNether() || context.isEnd()) return current;
        if (!Config.MOD_WEATHER_ENABLED.getAsBoolean()) return current;

        BlockPos pos = context.pos();
        Biome biome = context.level().getBiome(pos).value();
        // In biomes with no precipitation at this position the result is false, so dry biomes get
        // no effect even during a storm.
        boolean raining = context.level().isRaining()
                && context.level().canSeeSky(pos)
                && biome.getPrecipitationAt(pos, context.level().getSeaLevel()) != Biome.Precipitation.NONE;
        if (raining && context.level().isThundering()) {
            return current + (float) Config.WEATHER_THUNDER.getAsDouble();
        }
        if (raining) {
            // The precipitation type is queried again at the same position, so snowy spots get the
            // snow value instead of the rain value.
            return biome.getPrecipitationAt(pos, context.level().getSeaLevel()) == Biome.Precipitation.SNOW
                    ? current + (float) Config.WEATHER_SNOW.getAsDouble()
                    : current + (float) Config.WEATHER_RAIN.getAsDouble();
        }
        return current;
    }
}
