// Заглушка net.minecraft.server.MinecraftServer: измерения, игроки онлайн, команды и тик сервера.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import dev.architectury.event.events.common.PlayerEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands;

    /** Первое измерение — то, где появляются игроки. */
    public MinecraftServer(ServerLevel... levels) {
        for (ServerLevel level : levels) {
            this.levels.put(level.dimension(), level);
        }
        this.commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext());
    }

    public Commands getCommands() {
        return commands;
    }

    /** Консоль сервера: оператор уровня 4, ответы печатаются в stdout. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().name().equals(name)).findFirst().orElse(null);
    }

    /** Игрок входит и появляется на точке спавна (0.5, 64, 0.5) первого измерения. */
    public ServerPlayer placeNewPlayer(String name, int opLevel) {
        // Minecraft's offline-mode ids hash "OfflinePlayer:" before the name; this stub hashes the
        // bare name, so the ids differ.
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, levels.values().iterator().next(), new GameProfile(id, name), opLevel);
        player.teleportTo(player.level(), 0.5, 64.0, 0.5);
        // Joining fires no PlayerEvent.PLAYER_JOIN here, though leaving fires PLAYER_QUIT;
        // Architectury fires both on a real server.
        players.add(player);
        return player;
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
    }

    /** Возрождение: новый объект игрока на спавне вместо старого. */
    public ServerPlayer respawn(ServerPlayer player) {
        players.remove(player);
        ServerPlayer respawned = placeNewPlayer(player.getGameProfile().name(), player.createCommandSourceStack().permissions().opLevel());
        PlayerEvent.PLAYER_CLONE.invoker().clone(player, respawned, false);
        return respawned;
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
        List.copyOf(players).forEach(ServerPlayer::tick);
    }
}
