/*
 * Adds a temperature shift from heat- and cold-emitting blocks in a cube around the player. Across
 * the cube, the largest hot value and the most negative cold value are each found once and both
 * are added to the input. The result is cached per player. It is reused while the player stays on
 * the same block position and fewer than SCAN_TTL ticks have passed. reset and clearCaches drop
 * cached scans, so the next apply scans again.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Блоки вокруг игрока. Сканируем куб ±radius по всем осям. Тепло и холод
 * считаются раздельно: тепло — максимум по горячим блокам, холод — минимум по
 * холодным; оба прибавляются к текущей температуре.
 */
public class BlockModifier implements TemperatureModifier {

    /** Тепло от блока (берётся максимум по нескольким). */
    private static final Map<Block, DoubleSupplier> HOT_BLOCKS = Map.ofEntries(
            Map.entry(Blocks.CAMPFIRE, Config.HOT_CAMPFIRE),
            Map.entry(Blocks.SOUL_CAMPFIRE, Config.HOT_SOUL_CAMPFIRE),
            Map.entry(Blocks.FIRE, Config.HOT_FIRE),
            Map.entry(Blocks.SOUL_FIRE, Config.HOT_SOUL_FIRE),
            Map.entry(Blocks.LAVA, Config.HOT_LAVA),
            Map.entry(Blocks.MAGMA_BLOCK, Config.HOT_MAGMA),
            Map.entry(Blocks.TORCH, Config.HOT_TORCH),
            Map.entry(Blocks.WALL_TORCH, Config.HOT_TORCH),
            Map.entry(Blocks.SOUL_TORCH, Config.HOT_SOUL_TORCH),
            Map.entry(Blocks.SOUL_WALL_TORCH, Config.HOT_SOUL_TORCH),
            Map.entry(Blocks.LANTERN, Config.HOT_LANTERN),
            Map.entry(Blocks.SOUL_LANTERN, Config.HOT_SOUL_LANTERN),
            Map.entry(Blocks.GLOWSTONE, Config.HOT_GLOWSTONE),
            Map.entry(Blocks.JACK_O_LANTERN, Config.HOT_JACK_O_LANTERN)
    );

    /** Холод от блока (берётся минимум по всем). */
    private static final Map<Block, DoubleSupplier> COLD_BLOCKS = Map.ofEntries(
            Map.entry(Blocks.ICE, Config.COLD_ICE),
            Map.entry(Blocks.PACKED_ICE, Config.COLD_PACKED_ICE),
            Map.entry(Blocks.BLUE_ICE, Config.COLD_BLUE_ICE)
    );

    /**
     * Holds the position and player tick of a scan together with its heat and cold results, so a
     * later call can tell whether the scan is still valid.
     */
    private record BlockScan(BlockPos pos, int tick, float heat, float cold) {}

    /**
     * Entries are keyed by player and stay until reset or clearCaches removes them.
     */
    private static final Map<ServerPlayer, BlockScan> SCAN_CACHE = new HashMap<>();
    /**
     * 40 ticks is two seconds at the game's 20 ticks per second.
     */
    private static final int SCAN_TTL = 40;

    @Override
    public String name() { return "Блоки"; }

    @Override
    public float apply(TempContext ctx, float current) {
        if (!Config.MOD_BLOCKS_ENABLED.getAsBoolean()) return current;
        // A negative configured radius is treated as 0, and a radius of 0 turns the block effect
        // off entirely.
        int radius = Math.max(0, Config.BLOCK_SCAN_RADIUS.getAsInt());
        if (radius == 0) return current;
        ServerPlayer player = ctx.player();
        BlockPos pos = ctx.pos();
        BlockScan cached = SCAN_CACHE.get(player);
        float heat, cold;
        // Moving to another block or letting 40 ticks pass forces a rescan, so block changes
        // around a player who stands still show up within at most 40 ticks.
        if (cached != null && cached.pos.equals(pos) && player.tickCount - cached.tick < SCAN_TTL) {
            heat = cached.heat;
            cold = cached.cold;
        } else {
            Level level = ctx.level();
            heat = 0F;
            cold = 0F;
            // The cube has 2r+1 blocks per side, so radius 3 reads 7 × 7 × 7 = 343 block states
            // per scan.
            for (BlockPos bpos : BlockPos.betweenClosed(
                    pos.offset(-radius, -radius, -radius),
                    pos.offset(radius, radius, radius))) {
                BlockState state = level.getBlockState(bpos);
                // Потушенный костёр — обычный блок, не греет.
                if (state.getBlock() instanceof CampfireBlock
                        && !state.getValue(CampfireBlock.LIT)) continue;
                DoubleSupplier hot = HOT_BLOCKS.get(state.getBlock());
                // Heat starts at 0 and takes the maximum, so several sources do not stack and heat
                // is never negative; a negative configured hot value is ignored.
                if (hot != null) heat = Math.max(heat, (float) hot.getAsDouble());
                DoubleSupplier chill = COLD_BLOCKS.get(state.getBlock());
                // Cold starts at 0 and takes the minimum, so it is never positive; for example,
                // ice at -2 next to blue ice at -5 gives -5.
                if (chill != null) cold = Math.min(cold, (float) chill.getAsDouble());
            }
            SCAN_CACHE.put(player, new BlockScan(pos, player.tickCount, heat, cold));
        }
        // For example, a current value of 10 with heat 5 and cold -3 returns 12.
        return current + heat + cold;
    }

    /** Сброс кэша скана для игрока. */
    public static void reset(ServerPlayer player) { SCAN_CACHE.remove(player); }

    /** Глобальная очистка. */
    public static void clearCaches() { SCAN_CACHE.clear(); }
}
