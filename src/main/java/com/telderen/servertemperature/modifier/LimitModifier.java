/*
 * Clamps the temperature into the range [-100, 100] with Mth.clamp: values below or above are
 * pinned to the nearest bound.
 */
package com.telderen.servertemperature.modifier;

import net.minecraft.util.Mth;

/**
 * Ограничение: зажимает температуру в диапазон [MIN, MAX].
 */
public class LimitModifier implements TemperatureModifier {

    public static final float MIN = -100F;
    public static final float MAX = 100F;

    @Override
    public String name() { return "Ограничение"; }

    @Override
    public float apply(TempContext ctx, float current) {
        return Mth.clamp(current, MIN, MAX);
    }
}
