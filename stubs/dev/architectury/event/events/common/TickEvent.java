// Заглушка dev.architectury.event.events.common.TickEvent: тик игрока (до его обработки).
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

public interface TickEvent {
    Event<Player> PLAYER_PRE = new Event<>(listeners -> player -> listeners.forEach(l -> l.tick(player)));

    interface Player {
        void tick(net.minecraft.world.entity.player.Player player);
    }
}
