// Заглушка net.minecraft.server.level.ServerLevel: измерение сервера с одним биомом, погодой, часами и частицами.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource;
    private final Biome biome;
    private final List<ParticleOptions> sentParticles = new ArrayList<>();
    private long clockTime;
    private boolean raining;
    private boolean thundering;

    public ServerLevel(ResourceKey<Level> dimension, ChunkGenerator generator, DensityFunction temperature, Biome biome) {
        super(dimension);
        this.chunkSource = new ServerChunkCache(generator, new RandomState(new NoiseRouter(temperature)));
        this.biome = biome;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // Gives the same biome at every position, while Minecraft looks the biome up for each
        // position.
        return () -> biome;
    }

    /** Уровень моря, как у верхнего мира. */
    public int getSeaLevel() {
        // Is a fixed 63 for every level, while Minecraft takes it from the chunk generator.
        return 63;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    /** Небо видно, если выше позиции в том же столбце нет блоков. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(p -> p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY());
    }

    public long getOverworldClockTime() {
        return clockTime;
    }

    public void setOverworldClockTime(long clockTime) {
        this.clockTime = clockTime;
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(type);
        // Returns count, while Minecraft returns how many players the particles reached.
        return count;
    }

    public List<ParticleOptions> getSentParticles() {
        return sentParticles;
    }

    public void tick() {
        clockTime++;
    }
}
