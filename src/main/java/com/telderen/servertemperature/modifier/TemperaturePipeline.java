/*
 * Runs the registered modifiers in insertion order. Each one receives the previous one's output,
 * starting from 0, so reordering changes the result whenever a modifier replaces the value rather
 * than adding to it.
 */
package com.telderen.servertemperature.modifier;

import java.util.ArrayList;
import java.util.List;

// Цепочка модификаторов — прогоняет текущую температуру через каждый.
public class TemperaturePipeline {

    public record Step(TemperatureModifier modifier, float contribution) {}

    private final List<TemperatureModifier> modifiers = new ArrayList<>();

    public TemperaturePipeline add(TemperatureModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    public List<Step> compute(TempContext context) {
        List<Step> steps = new ArrayList<>();
        float value = 0F;
        for (TemperatureModifier modifier : modifiers) {
            float before = value;
            value = modifier.apply(context, value);
            // The contribution is this step's difference. For example, values 0 → 3 → 1 give
            // contributions 3 and -2.
            steps.add(new Step(modifier, value - before));
        }
        return steps;
    }

    /**
     * Yields the sum of compute's contributions, up to float rounding, without allocating steps.
     */
    public float computeFinal(TempContext context) {
        float value = 0F;
        for (TemperatureModifier modifier : modifiers) value = modifier.apply(context, value);
        return value;
    }
}
