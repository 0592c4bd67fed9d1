// Заглушка net.minecraft.world.level.GameType: режим игры.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
