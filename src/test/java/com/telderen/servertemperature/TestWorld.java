/*
 * Builds a fresh server for one test: an overworld whose generator, noise and biome can be chosen,
 * a fixed Nether and End, and one operator named Player, with helpers to tick, place blocks, run
 * commands and read the boss bar. The config file is shared by every instance: the static block
 * starts the mod once through its Fabric entry point and keeps the file it writes as
 * DEFAULT_CONFIG, and config() rewrites the file and reloads it at once. Tests write config first,
 * then build the world, run commands, tick and read.
 */
package com.telderen.servertemperature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.neoforged.fml.loading.FMLPaths;

/** Мир для тестов: мод запущен через точку входа Fabric, сервер с тремя измерениями и оператором Player. */
final class TestWorld {
    static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("servertemperature-common.toml");
    static final String DEFAULT_CONFIG;

    static {
        try {
            // Deleted first so DEFAULT_CONFIG is what initialisation writes for a missing file,
            // not what an earlier run left behind.
            Files.deleteIfExists(CONFIG_FILE);
            // A static block runs once when TestWorld is first used, so the mod is initialised a
            // single time per test JVM.
            new com.telderen.servertemperature.fabric.ServerTemperature().onInitialize();
            DEFAULT_CONFIG = Files.readString(CONFIG_FILE);
        } catch (IOException e) {
            // If this throws, class initialisation fails and every later use of TestWorld fails
            // with it.
            throw new UncheckedIOException(e);
        }
    }

    final ServerLevel overworld;
    final ServerLevel nether = new ServerLevel(Level.NETHER, new ChunkGenerator(), context -> 0.0, new Biome(2.0f, false));
    final ServerLevel end = new ServerLevel(Level.END, new ChunkGenerator(), context -> 0.0, new Biome(0.5f, false));
    final MinecraftServer server;
    final ServerPlayer player;

    /** Равнины (биом 0.8) с шумом температуры 0.2. */
    TestWorld() {
        // Noise-based generator, noise 0.2 and biome 0.8: the plains that PLAINS in
        // TemperatureJobsTest is worked out for.
        this(new NoiseBasedChunkGenerator(), context -> 0.2, new Biome(0.8f, true));
    }

    TestWorld(ChunkGenerator generator, DensityFunction noise, Biome biome) {
        overworld = new ServerLevel(Level.OVERWORLD, generator, noise, biome);
        server = new MinecraftServer(overworld, nether, end);
        // Level 4 is what the tests treat as operator; the guest at 0 in EffectRulesTest cannot
        // change temperature.
        player = server.placeNewPlayer("Player", 4);
    }

    /** Пишет файл конфига (отсутствующие ключи — по умолчанию) и перечитывает его. */
    static void config(String toml) {
        try {
            Files.writeString(CONFIG_FILE, toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reloads straight away, so the new values are read before the next tick.
        Config.reload();
    }

    static void resetConfig() {
        config(DEFAULT_CONFIG);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Первый тик игрока пересчитывает температуру. */
    float temperature() {
        tick(1);
        return PlayerData.getTemperature(player);
    }

    /** Ставит блок относительно игрока. */
    void place(int dx, int dy, int dz, Block block) {
        place(dx, dy, dz, block.defaultBlockState());
    }

    void place(int dx, int dy, int dz, BlockState state) {
        // Offset from the player's block in whatever level the player is in now, so it follows
        // teleports.
        BlockPos pos = player.blockPosition().offset(dx, dy, dz);
        player.level().setBlockAndUpdate(pos, state);
    }

    /** Команда от имени игрока; возвращает новые строки его чата. */
    List<String> run(ServerPlayer who, String command) {
        // Chat size before the command marks where its own reply starts.
        int seen = who.getChat().size();
        server.getCommands().performPrefixedCommand(who.createCommandSourceStack(), command);
        // The new lines are copied out as strings, so later chat does not change the returned
        // list.
        return who.getChat().subList(seen, who.getChat().size()).stream().map(Component::getString).toList();
    }

    ServerBossEvent bar() {
        // First boss bar or null; tests read null as no temperature bar.
        return player.getBossBars().isEmpty() ? null : player.getBossBars().get(0);
    }
}
