// Заглушка net.minecraft.commands.arguments.EntityArgument: игрок на сервере по имени.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        ServerPlayer player = context.getSource().getServer().getPlayerByName(playerName);
        if (player == null) {
            throw new CommandSyntaxException("No player was found: " + playerName);
        }
        return player;
    }

    @Override
    public String parse(String word) {
        // The word is taken as a player name; the real parser also accepts selectors.
        return word;
    }
}
