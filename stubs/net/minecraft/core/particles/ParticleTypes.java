// Заглушка net.minecraft.core.particles.ParticleTypes: частицы, которые шлёт мод.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions POOF = new ParticleOptions("poof");
    public static final ParticleOptions LAVA = new ParticleOptions("lava");

    private ParticleTypes() {
    }
}
