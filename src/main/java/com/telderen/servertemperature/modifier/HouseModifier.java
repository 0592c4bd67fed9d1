/*
 * Pulls the temperature toward a configured comfortable value while the player is under a roof,
 * outside the Nether and End. isUnderRoof finds the roof and heatPower sums nearby heaters; both
 * results are cached per player by position and TTL. Under a roof, the returned value moves from
 * the value seen on the first tick toward HOUSE_OPTIMAL_TEMP, faster when heaters are present,
 * with per-player progress kept in SMOOTHED. Leaving the roof, turning the feature off or entering
 * the Nether or End drops that progress, so the next time under a roof starts again from the
 * incoming value.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Дом: игрок под крышей (сплошной блок над головой вместе с четырьмя соседними
 * по сторонам) плавно доводится до комфортной температуры из конфига.
 * Листва крышей не считается. Горящие печи, костры, лава и магма поблизости
 * ускоряют нагрев.
 */
public class HouseModifier implements TemperatureModifier {

    /**
     * Each entry holds {smoothed temperature, tick of last update}; the tick is stored as a float
     * in the same array.
     */
    private static final Map<ServerPlayer, float[]> SMOOTHED = new HashMap<>();

    /** Кэш скана дома: по позиции + TTL. */
    private record RoofScan(BlockPos pos, int tick, boolean underRoof, float power) {}
    private static final Map<ServerPlayer, RoofScan> SCAN_CACHE = new HashMap<>();
    private static final int SCAN_TTL = 40;

    @Override
    public String name() { return "Дом"; }

    @Override
    public float apply(TempContext ctx, float current) {
        // reset clears both the smoothing state and the scan cache, so returning from the Nether
        // or End always rescans.
        if (ctx.isNether() || ctx.isEnd()) {
            // В Аду и Крае дом не греет — сбрасываем накопленное состояние.
            reset(ctx.player());
            return current;
        }
        if (!Config.HOUSE_ENABLED.getAsBoolean()) {
            // Only the smoothing state is dropped here; the roof scan cache is kept.
            SMOOTHED.remove(ctx.player());
            return current;
        }
        ServerLevel level = ctx.level();
        BlockPos pos = ctx.pos();
        ServerPlayer player = ctx.player();

        // Кэшированный скан крыши+нагревателей (смена позиции/TTL → пересчёт).
        RoofScan cached = SCAN_CACHE.get(player);
        boolean underRoof;
        float power;
        // The roof and heater results are reused until the player changes block position or 40
        // ticks pass.
        if (cached != null && cached.pos.equals(pos) && player.tickCount - cached.tick < SCAN_TTL) {
            underRoof = cached.underRoof;
            power = cached.power;
        } else {
            underRoof = isUnderRoof(level, pos);
            // Heater power is computed only under a roof and is 0 otherwise.
            power = underRoof ? heatPower(level, pos) : 0F;
            SCAN_CACHE.put(player, new RoofScan(pos, player.tickCount, underRoof, power));
        }

        if (!underRoof) {
            SMOOTHED.remove(player);
            return current;
        }

        float target = (float) Config.HOUSE_OPTIMAL_TEMP.getAsDouble();
        float rate = (float) Config.HOUSE_HEAT_RATE.getAsDouble();

        // With a rate of 0 or less the target is returned at once, and the smoothing state is
        // neither read nor updated.
        if (rate <= 0F) return target; // плавности нет — сразу комфортная

        // Чем сильнее нагреватели — тем быстрее доводится до комфортной.
        // Меняется только скорость, цель всегда HOUSE_OPTIMAL_TEMP.
        if (power > 0F) {
            // For example, a base rate of 1 °/s with heater power 0.5 gives 1.5 °/s; the target
            // itself is unchanged.
            rate *= 1F + power;
        }

        float[] state = SMOOTHED.get(player);
        // On the first tick under a roof the state is seeded with the incoming value and that
        // value is returned unchanged, so smoothing starts from where the player was.
        if (state == null) {
            SMOOTHED.put(player, new float[]{current, player.tickCount});
            return current;
        }

        // If tickCount is below the stored tick, elapsed time is treated as 0 and the value does
        // not move this call.
        float elapsedTicks = Math.max(0F, player.tickCount - state[1]);
        state[1] = player.tickCount;

        // Прирост = rate/20 ° в тик × прошедшие тики.
        float maxStep = rate / 20F * elapsedTicks;
        // For example, a rate of 2 °/s over 10 ticks allows 2 / 20 × 10 = 1 degree, so a state of
        // 15 with a target of 20 becomes 16.
        float delta = target - state[0];
        // Snapping to the target once it is within one step keeps the value from overshooting and
        // swinging back and forth around it.
        if (Math.abs(delta) <= maxStep) {
            state[0] = target; // долетел
        } else {
            state[0] += Math.signum(delta) * maxStep;
        }
        // After the first tick the result depends only on the stored state and the target, not on
        // the incoming value, so earlier changes to that value have no effect while the player
        // stays under the roof.
        return state[0];
    }

    public static void reset(ServerPlayer p) {
        SMOOTHED.remove(p);
        SCAN_CACHE.remove(p);
    }

    /** Глобальная очистка кэша сканов. */
    public static void clearCaches() { SCAN_CACHE.clear(); }

    // ---- детектор потолка ----

    private static boolean isUnderRoof(ServerLevel level, BlockPos pos) {
        // Layers from 1 to maxDist above the player are checked; a distance of 0 or less means the
        // player is never under a roof.
        int maxDist = Config.HOUSE_ROOF_DISTANCE.getAsInt();
        for (int up = 1; up <= maxDist; up++) {
            BlockPos above = pos.above(up);
            // A layer counts only when the block overhead and its four side neighbours all count
            // as solid; the first such layer ends the search.
            if (isSolidRoofBlock(level, above)
                    && isSolidRoofBlock(level, above.east())
                    && isSolidRoofBlock(level, above.west())
                    && isSolidRoofBlock(level, above.north())
                    && isSolidRoofBlock(level, above.south())) {
                return true;
            }
        }
        return false;
    }

    /**
     * "Твёрдый блок" для детектора крыши: полный блок по коллизии, плита или
     * ступенька. Листва исключается.
     */
    private static boolean isSolidRoofBlock(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        Block b = state.getBlock();
        // Leaves are rejected before the other checks, so even a leaf block with a full collision
        // shape never counts as roof.
        if (b instanceof LeavesBlock) return false;
        // Slabs and stairs count whatever their shape or half; other blocks need a full-block
        // collision shape.
        if (b instanceof SlabBlock || b instanceof StairBlock) return true;
        return state.isCollisionShapeFullBlock(level, pos);
    }

    // ---- суммарная мощность нагревателей вокруг игрока ----

    private static float heatPower(ServerLevel level, BlockPos pos) {
        // Size and height are at least 1, so the scan always includes at least the player's own
        // block.
        int size = Math.max(1, Config.HOUSE_SCAN_RADIUS.getAsInt());
        int height = Math.max(1, Config.HOUSE_SCAN_HEIGHT.getAsInt());
        // An odd size is centred on the player (5 gives -2..2); an even size reaches one block
        // further on the negative side (4 gives -2..1).
        int minX = -(size / 2), maxX = (size - 1) / 2;
        int minY = -(height / 2), maxY = (height - 1) / 2;
        float sum = 0F;
        // minX and maxX are used for Z as well, so the area is size × height × size with a square
        // base.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(minX, minY, minX),
                pos.offset(maxX, maxY, maxX))) {
            BlockState s = level.getBlockState(p);
            Block b = s.getBlock();
            // Furnaces, smokers and blast furnaces add heat only while lit.
            if (b == Blocks.FURNACE || b == Blocks.SMOKER || b == Blocks.BLAST_FURNACE) {
                if (isLit(s)) sum += (float) Config.HOUSE_HEAT_FURNACE.getAsDouble();
            } else if (b == Blocks.CAMPFIRE) {
                if (isLit(s)) sum += (float) Config.HOUSE_HEAT_CAMPFIRE.getAsDouble();
            } else if (b == Blocks.SOUL_CAMPFIRE) {
                if (isLit(s)) sum += (float) Config.HOUSE_HEAT_SOUL_CAMPFIRE.getAsDouble();
            } else if (b == Blocks.LAVA) {
                // Lava and magma always add heat, and unlike BlockModifier every heater adds to
                // the sum, so several heaters stack.
                sum += (float) Config.HOUSE_HEAT_LAVA.getAsDouble();
            } else if (b == Blocks.MAGMA_BLOCK) {
                sum += (float) Config.HOUSE_HEAT_MAGMA.getAsDouble();
            }
        }
        return sum;
    }

    private static boolean isLit(BlockState state) {
        // The hasProperty check keeps getValue from being called on a state that has no LIT
        // property.
        return state.hasProperty(BlockStateProperties.LIT)
                && state.getValue(BlockStateProperties.LIT);
    }
}
