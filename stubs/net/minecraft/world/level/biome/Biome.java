// Заглушка net.minecraft.world.level.biome.Biome: базовая температура и осадки.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }

    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public Biome(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    /** Без осадков — NONE, холоднее 0.15 — снег, иначе дождь; выше уровня моря + 17 биом холоднее на 0.00125 за блок. */
    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        if (!hasPrecipitation) {
            return Precipitation.NONE;
        }
        // The real height term adds temperature noise; it is left out here.
        float temperature = baseTemperature - Math.max(0, pos.getY() - (seaLevel + 17)) * 0.00125f;
        return temperature < 0.15f ? Precipitation.SNOW : Precipitation.RAIN;
    }
}
