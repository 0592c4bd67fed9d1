package com.telderen.servertemperature.modifier;

// Контракт для одного источника изменения температуры.
public interface TemperatureModifier {

    String name();

    /**
     * Takes the running temperature and returns the new value, not a delta.
     */
    float apply(TempContext context, float current);
}
