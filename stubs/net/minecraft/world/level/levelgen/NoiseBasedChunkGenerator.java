// Заглушка net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator: генератор мира по шуму.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
}
