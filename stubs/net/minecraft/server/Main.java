// Заглушка net.minecraft.server.Main: выделенный сервер. Запускает точки входа main из fabric.mod.json,
// мир с одним игроком-оператором Player и читает со стандартного ввода команды, которые он набирает.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonParser;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public final class Main {
    private Main() {
    }

    /** Необязательный аргумент — уровень оператора у Player (по умолчанию 4, 0 — не оператор). */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        int opLevel = args.length > 0 ? Integer.parseInt(args[0]) : 4;

        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            Config metadata = new JsonParser().parse(reader);
            List<String> entrypoints = metadata.get("entrypoints.main");
            // Only string entries under main run here; Fabric Loader also accepts object entries
            // with a language adapter and, on a dedicated server, runs server entrypoints too.
            for (String entrypoint : entrypoints) {
                ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }

        // Равнины: шум температуры растёт на восток, пол из камня под точкой спавна.
        ServerLevel overworld = new ServerLevel(Level.OVERWORLD, new NoiseBasedChunkGenerator(),
                context -> 0.2 + context.blockX() * 0.001, new Biome(0.8f, true));
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8))) {
            overworld.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        MinecraftServer server = new MinecraftServer(overworld);
        ServerPlayer player = server.placeNewPlayer("Player", opLevel);
        System.out.println("Player joined the game");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            int seen = player.getChat().size();
            if (!line.isBlank()) {
                System.out.println("> " + line.strip());
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
            }
            // Time advances only here, twenty ticks per input line, where Minecraft's server ticks
            // on a clock at twenty per second.
            for (int i = 0; i < 20; i++) {
                server.tick();
            }
            for (Component message : player.getChat().subList(seen, player.getChat().size())) {
                System.out.println("[chat] " + message.getString() + (message.getStyle() != null ? " (" + message.getStyle() + ")" : ""));
            }
            for (ServerBossEvent bar : player.getBossBars()) {
                System.out.printf("[bossbar] %s (%s, %.2f)%n", bar.getName().getString(), bar.getColor(), bar.getProgress());
            }
            System.out.printf("[health] %.1f%n", player.getHealth());
            if (player.isDeadOrDying()) {
                System.out.println("Player died and respawned");
                player = server.respawn(player);
            }
        }
        server.removePlayer(player);
        System.out.println("Player left the game; server stopped");
    }
}
