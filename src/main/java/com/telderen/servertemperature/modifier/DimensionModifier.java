package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

/**
 * Измерения. В Аду и Крае возвращает фиксированную температуру из конфига
 * вместо текущей.
 */
public class DimensionModifier implements TemperatureModifier {

    @Override
    public String name() { return "Измерение"; }

    @Override
    public float apply(TempContext ctx, float current) {
        // Replaces rather than adds, so any value computed before this modifier is discarded in
        // those dimensions. The Nether is checked first.
        if (ctx.isNether()) return (float) Config.DIMENSION_NETHER.getAsDouble();
        if (ctx.isEnd()) return (float) Config.DIMENSION_END.getAsDouble();
        return current;
    }
}
