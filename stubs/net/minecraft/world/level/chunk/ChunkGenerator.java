// Заглушка net.minecraft.world.level.chunk.ChunkGenerator: генератор без шума (например, плоский мир).
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
