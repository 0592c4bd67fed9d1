// Заглушка net.minecraft.core.particles.ParticleOptions: тип частиц.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
