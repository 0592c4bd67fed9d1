// Заглушка net.minecraft.world.level.levelgen.NoiseRouter: функции шума мира (нужна только температура).
package net.minecraft.world.level.levelgen;

public record NoiseRouter(DensityFunction temperature) {
}
