// Заглушка dev.architectury.event.events.common.PlayerEvent: выход и возрождение игрока.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.world.entity.player.Player;

/**
 * Listeners receive Player here, while Architectury passes ServerPlayer to quit and clone.
 */
public interface PlayerEvent {
    Event<PlayerQuit> PLAYER_QUIT = new Event<>(listeners -> player -> listeners.forEach(l -> l.quit(player)));
    Event<PlayerClone> PLAYER_CLONE = new Event<>(listeners -> (oldPlayer, newPlayer, wonGame) ->
            listeners.forEach(l -> l.clone(oldPlayer, newPlayer, wonGame)));

    interface PlayerQuit {
        void quit(Player player);
    }

    interface PlayerClone {
        void clone(Player oldPlayer, Player newPlayer, boolean wonGame);
    }
}
