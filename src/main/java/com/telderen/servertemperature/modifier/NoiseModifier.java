/*
 * Replaces the incoming value with a smoothed climate temperature for the player's position,
 * outside the Nether and End. When static temperature is on, the target is a fixed config value.
 * Otherwise, when the noise modifier is on, the target blends the world generator's temperature
 * noise with the biome's base temperature, lowered with altitude. That target is cached per player
 * until the block position changes. smooth then moves a per-player value toward the target at
 * CLIMATE_SMOOTH_RATE degrees per second, scaled by the ticks that have passed.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

/**
 * Климат по шуму температуры NoiseRouter и ванильной температуре биома.
 * Работает только вне Ада и Края. Значение плавно подтягивается к цели со
 * скоростью CLIMATE_SMOOTH_RATE °/с; цель кэшируется по позиции игрока.
 */
public class NoiseModifier implements TemperatureModifier {

    private static final Map<ServerPlayer, float[]> SMOOTHED = new HashMap<>(); // [temp, lastTick]

    /** Кэш цели по позиции: пока позиция не сменилась — цель не пересчитываем. */
    private record Target(BlockPos pos, float value) {}

    /**
     * Unlike the other modifiers' caches this one has no TTL, so a target, including one based on
     * old config values, is reused until the player moves to another block or the cache is
     * cleared.
     */
    private static final Map<ServerPlayer, Target> TARGET_CACHE = new HashMap<>();

    @Override
    public String name() { return "Климат"; }

    @Override
    public float apply(TempContext ctx, float current) {
        if (ctx.isNether() || ctx.isEnd()) return current;
        // Static temperature is checked before the noise switch, so it applies even when the noise
        // modifier is off.
        if (Config.STATIC_TEMP_ENABLED.getAsBoolean()) {
            // Статичная температура из конфига, тоже со сглаживанием.
            return smooth(ctx.player(), (float) Config.STATIC_TEMP_VALUE.getAsDouble());
        }
        if (!Config.MOD_NOISE_ENABLED.getAsBoolean()) return current;
        ServerPlayer player = ctx.player();
        BlockPos pos = ctx.pos();
        Target cached = TARGET_CACHE.get(player);
        float target;
        // A cache hit needs only an equal block position; any movement to another block recomputes
        // the target.
        if (cached != null && cached.pos.equals(pos)) {
            target = cached.value;
        } else {
            target = computeTarget(ctx);
            TARGET_CACHE.put(player, new Target(pos, target));
        }
        return smooth(player, target);
    }

    /**
     * Drops both the smoothed value and the cached target, so the next call starts exactly on a
     * freshly computed target.
     */
    public static void reset(ServerPlayer player) {
        SMOOTHED.remove(player);
        TARGET_CACHE.remove(player);
    }

    /** Глобальная очистка кэша целей. */
    public static void clearCaches() { TARGET_CACHE.clear(); }

    private static float computeTarget(TempContext ctx) {
        BlockPos pos = ctx.pos();
        // 1) Шум температуры NoiseRouter. Без noise-генератора → 0, и берётся
        //    только биом.
        float noiseDegrees = 0f;
        // Only noise-based generators have a router with a temperature function; otherwise the
        // noise part stays 0.
        if (ctx.level().getChunkSource().getGenerator() instanceof NoiseBasedChunkGenerator) {
            DensityFunction tempFn =
                    ctx.level().getChunkSource().randomState().router().temperature();
            // The temperature density function is sampled once at the player's block coordinates.
            float raw = (float) tempFn.compute(new DensityFunction.SinglePointContext(
                    pos.getX(), pos.getY(), pos.getZ()));
            float minN = (float) Config.NOISE_TEMP_MIN.getAsDouble();
            float maxN = (float) Config.NOISE_TEMP_MAX.getAsDouble();
            // Clamping before scaling bounds the noise part to [min × scale + offset, max × scale
            // + offset] when the scale is positive.
            raw = Mth.clamp(raw, minN, maxN);
            // For example, raw 0.4 with a scale of 50 and an offset of 0 gives 20 degrees.
            noiseDegrees = raw * (float) Config.NOISE_SCALE.getAsDouble()
                    + (float) Config.NOISE_OFFSET.getAsDouble();
        }
        // 2) Базовая температура биома с охлаждением по высоте (ALTITUDE_*).
        float biomeUnits = vanillaTemperature(ctx.level().getBiome(pos).value(), pos);
        float biomeDegrees = biomeUnits * (float) Config.CLIMATE_SCALE.getAsDouble()
                + (float) Config.CLIMATE_OFFSET.getAsDouble();
        // A noise value of exactly 0 means the biome value alone is used; otherwise lerp gives
        // noise + weight × (biome − noise), so noise 20, biome 12 and weight 0.25 give 18.
        return noiseDegrees == 0f
                ? biomeDegrees
                : Mth.lerp((float) Config.CLIMATE_BIOME_WEIGHT.getAsDouble(), noiseDegrees, biomeDegrees);
    }

    private static float smooth(ServerPlayer player, float target) {
        float rate = (float) Config.CLIMATE_SMOOTH_RATE.getAsDouble();
        // When smoothing is off, the stored state is also removed, so turning it back on starts
        // again on the target.
        if (rate <= 0f) {
            SMOOTHED.remove(player);
            return target; // сглаживание отключено — сразу цель
        }
        float[] state = SMOOTHED.get(player);
        if (state == null) {
            // The first call returns the target itself and stores it with the current tick.
            SMOOTHED.put(player, new float[]{target, player.tickCount});
            return target; // старт строго на цели — никакого броска 0→цель
        }
        // If tickCount is below the stored tick, elapsed time is 0 and the value does not move.
        float elapsed = Math.max(0f, player.tickCount - state[1]);
        state[1] = player.tickCount;
        // For example, 1 °/s over 20 ticks allows a step of 1 degree.
        float maxStep = rate / 20f * elapsed;
        float delta = target - state[0];
        if (Math.abs(delta) <= maxStep) {
            state[0] = target;
        } else {
            state[0] += Math.signum(delta) * maxStep;
        }
        return state[0];
    }

    private static float vanillaTemperature(Biome biome, BlockPos pos) {
        float base = biome.getBaseTemperature();
        int start = Config.ALTITUDE_START.getAsInt();
        // Cooling applies only above the start height; for example, start 80, Y 100 and cooling
        // 0.01 lower the base by 0.2.
        if (pos.getY() > start) {
            base -= (pos.getY() - start) * (float) Config.ALTITUDE_COOLING.getAsDouble();
        }
        return base;
    }
}
