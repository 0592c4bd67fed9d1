// Заглушка net.minecraft.server.level.ServerChunkCache: генератор и состояние генерации измерения.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public record ServerChunkCache(ChunkGenerator getGenerator, RandomState randomState) {
}
