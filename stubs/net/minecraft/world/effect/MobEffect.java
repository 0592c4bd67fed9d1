// Заглушка net.minecraft.world.effect.MobEffect: вид эффекта.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
