// Заглушка net.minecraft.world.level.levelgen.DensityFunction: функция от позиции блока.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
    double compute(SinglePointContext context);

    record SinglePointContext(int blockX, int blockY, int blockZ) {
    }
}
