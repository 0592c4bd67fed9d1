/*
 * Adjusts the running temperature by the block at the player's position or the one beneath it, and
 * applies at most one effect. A block id on the configured list forces LimitModifier.MAX. Water or
 * powder snow adds its configured value. Otherwise a magma block below the position, or at it,
 * adds its value.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import java.util.Map;
import java.util.function.DoubleSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Блок, в котором стоит игрок — вода/снег/blacklist.
// Блок под ногами — магма.
public class StateModifier implements TemperatureModifier {

    /**
     * Only one entry can take effect per call, because apply returns on the first match.
     */
    private static final Map<Block, DoubleSupplier> INSIDE_BLOCKS = Map.ofEntries(
            Map.entry(Blocks.WATER,         Config.INSIDE_WATER),
            Map.entry(Blocks.POWDER_SNOW,   Config.INSIDE_POWDER_SNOW)
    );

    private static final Map<Block, DoubleSupplier> ON_TOP_BLOCKS = Map.ofEntries(
            Map.entry(Blocks.MAGMA_BLOCK, Config.TOP_MAGMA)
    );

    @Override public String name() { return "Состояние"; }

    @Override
    public float apply(TempContext context, float current) {
        if (!Config.MOD_STATE_ENABLED.getAsBoolean()) return current;

        Level level = context.level();
        BlockPos pos = context.pos();
        BlockState inside = level.getBlockState(pos);
        Block insideBlock = inside.getBlock();

        String id = BuiltInRegistries.BLOCK.getKey(insideBlock).toString();
        // A listed id returns LimitModifier.MAX outright and discards current instead of adding to
        // it, so it overrides every modifier that ran earlier.
        if (Config.MAX_INSIDE_BLOCKS.get().contains(id)) return LimitModifier.MAX;

        DoubleSupplier insideValue = INSIDE_BLOCKS.get(insideBlock);
        if (insideValue != null) return current + (float) insideValue.getAsDouble();

        // The block below is checked before the block at the position itself. A configured magma
        // value of 0 falls through to the second check, which also yields 0.
        float topValue = onTopValue(level.getBlockState(pos.below()));
        if (topValue != 0F) return current + topValue;

        topValue = onTopValue(inside);
        return topValue == 0F ? current : current + topValue;
    }

    private static float onTopValue(BlockState state) {
        DoubleSupplier supplier = ON_TOP_BLOCKS.get(state.getBlock());
        return supplier == null ? 0F : (float) supplier.getAsDouble();
    }
}
