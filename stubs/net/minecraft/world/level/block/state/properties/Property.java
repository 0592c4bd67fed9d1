// Заглушка net.minecraft.world.level.block.state.properties.Property: свойство состояния блока.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
