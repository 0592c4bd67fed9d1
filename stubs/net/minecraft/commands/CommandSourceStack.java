// Заглушка net.minecraft.commands.CommandSourceStack: кто выполняет команду (игрок или консоль) и его права.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Permissions permissions;

    /** player == null — консоль сервера. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int opLevel) {
        this.server = server;
        this.player = player;
        this.permissions = new Permissions(opLevel);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public Permissions permissions() {
        return permissions;
    }

    /**
     * broadcastToAdmins is ignored in this stub; when it is true, Minecraft also relays the
     * message to other online operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        send(message.get());
    }

    public void sendFailure(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        } else {
            System.out.println(message.getString());
        }
    }
}
