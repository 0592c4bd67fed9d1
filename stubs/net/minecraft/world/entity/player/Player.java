// Заглушка net.minecraft.world.entity.player.Player: игрок (на сервере это ServerPlayer).
package net.minecraft.world.entity.player;

public abstract class Player {
    public int tickCount;
}
