// Заглушка net.minecraft.core.Registry: значения под своими идентификаторами.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<T, Identifier> keys = new HashMap<>();

    public T register(Identifier id, T value) {
        // Registering a value again silently replaces its id, while Minecraft's registry rejects
        // duplicates.
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
