// Заглушка net.minecraft.resources.ResourceKey: ключ ресурса (например, измерения).
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
