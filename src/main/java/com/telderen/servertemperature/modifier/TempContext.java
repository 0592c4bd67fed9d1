/*
 * Bundles the player, server level and position that each modifier reads. The dimension checks
 * compare the level's dimension key with the vanilla keys by reference.
 */
package com.telderen.servertemperature.modifier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

// Снимок входных данных для модификаторов.
public record TempContext(ServerPlayer player, ServerLevel level, BlockPos pos) {

    public boolean isNether() { return level.dimension() == Level.NETHER; }

    public boolean isEnd() { return level.dimension() == Level.END; }
}
