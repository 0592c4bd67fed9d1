// Заглушка net.minecraft.world.damagesource.DamageSource: вид урона.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
