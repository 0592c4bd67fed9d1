// Заглушка net.minecraft.server.level.ServerBossEvent: полоса босса, которую видят её игроки.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        // Repeated calls duplicate it here; Minecraft ignores them.
        player.getBossBars().add(this);
    }

    public void removePlayer(ServerPlayer player) {
        player.getBossBars().remove(this);
    }
}
