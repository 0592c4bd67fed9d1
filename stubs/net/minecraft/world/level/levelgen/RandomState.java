// Заглушка net.minecraft.world.level.levelgen.RandomState: состояние генерации с NoiseRouter.
package net.minecraft.world.level.levelgen;

public record RandomState(NoiseRouter router) {
}
