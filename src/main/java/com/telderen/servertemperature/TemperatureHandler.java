/*
 * Tracks a temperature for each survival player on the server and turns it into freezing, burning,
 * status effects, periodic damage and a temperature boss bar. Each player tick first applies
 * visuals and damage from the stored temperature, adjusted for armor. Then, every configured
 * interval, it recomputes the temperature through a shared modifier pipeline, or takes a manual
 * override, and stores it. The per-player boss bars and damage counters live in static maps, and
 * removeState clears them. The /temperature commands let admins toggle, set, reset, reload and
 * inspect the values.
 */
package com.telderen.servertemperature;

import com.telderen.servertemperature.modifier.ArmorModifier;
import com.telderen.servertemperature.modifier.BlockModifier;
import com.telderen.servertemperature.modifier.DimensionModifier;
import com.telderen.servertemperature.modifier.HouseModifier;
import com.telderen.servertemperature.modifier.LimitModifier;
import com.telderen.servertemperature.modifier.NoiseModifier;
import com.telderen.servertemperature.modifier.StateModifier;
import com.telderen.servertemperature.modifier.TempContext;
import com.telderen.servertemperature.modifier.TemperaturePipeline;
import com.telderen.servertemperature.modifier.TimeOfDayModifier;
import com.telderen.servertemperature.modifier.WeatherModifier;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class TemperatureHandler {
    /**
     * Keyed by ServerPlayer instance, so an entry lives until removeState drops it; quit and clone
     * events call removeState for the old instance.
     */
    private static final Map<ServerPlayer, ServerBossEvent> BOSS_BARS = new HashMap<>();
    /**
     * Ticks counted toward the next damage hit; a missing entry means the count restarts from
     * zero.
     */
    private static final Map<ServerPlayer, Integer> DAMAGE_TICKS = new HashMap<>();

    /**
     * Modifiers are registered in this order, with LimitModifier before ArmorModifier;
     * debugCommand relies on recognising both by type.
     */
    private static final TemperaturePipeline PIPELINE = new TemperaturePipeline()
            .add(new DimensionModifier())
            .add(new NoiseModifier())
            .add(new HouseModifier())
            .add(new TimeOfDayModifier())
            .add(new WeatherModifier())
            .add(new BlockModifier())
            .add(new StateModifier())
            .add(new LimitModifier())
            .add(new ArmorModifier());

    private TemperatureHandler() {
    }

    public static void init() {
        TickEvent.PLAYER_PRE.register(TemperatureHandler::onPlayerTick);
        // Only the dispatcher is used; the registration context and selection are ignored.
        CommandRegistrationEvent.EVENT.register((dispatcher, context, selection) -> registerCommands(dispatcher));

        PlayerEvent.PLAYER_QUIT.register(player -> {
            if (player instanceof ServerPlayer serverPlayer) {
                removeState(serverPlayer);
            }
        });

        // A clone creates a new ServerPlayer, so state keyed by the old instance is dropped and
        // rebuilt lazily for the new one.
        PlayerEvent.PLAYER_CLONE.register((oldPlayer, newPlayer, wonGame) -> {
            if (oldPlayer instanceof ServerPlayer serverPlayer) {
                removeState(serverPlayer);
            }
        });
    }

    private static void onPlayerTick(Player entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        // Disabled globally or in this dimension: state is dropped every tick so no stale bar or
        // counter remains.
        if (!Config.ENABLED.getAsBoolean() || isDisabledDimension(player.level())) {
            removeState(player);
            return;
        }

        if (player.isSpectator() || player.isDeadOrDying()) {
            removeState(player);
            return;
        }

        // A player switched off by toggle also has freezing and fire cleared, so leftover visuals
        // do not persist.
        if (!PlayerData.isEnabled(player)) {
            removeState(player);
            player.setTicksFrozen(0);
            player.setRemainingFireTicks(0);
            return;
        }

        // Visuals and damage run every tick from the value stored at the last recompute, not from
        // the value computed below.
        float temp = PlayerData.getTemperature(player);
        float effectTemp = adjustedTemp(player, temp);
        applyVisualEffects(player, effectTemp);
        applyDamage(player, effectTemp);

        // Clamped to at least 1 so a zero or negative config value cannot cause a modulo by zero.
        int interval = Math.max(1, Config.UPDATE_INTERVAL.getAsInt());
        if (player.tickCount % interval != 0) {
            return;
        }

        float manual = PlayerData.getManualTemperature(player);
        // NaN marks "no manual value"; resetCommand stores NaN to return the player to the
        // pipeline.
        if (!Float.isNaN(manual)) {
            temp = Mth.clamp(manual, LimitModifier.MIN, LimitModifier.MAX);
        } else {
            TempContext context = new TempContext(player, player.level(), player.blockPosition());
            temp = PIPELINE.computeFinal(context);
        }

        PlayerData.setTemperature(player, temp);
        updateBossBar(player, temp);
        // Still uses effectTemp from the previous stored value, so the state effects lag one
        // interval behind the bar.
        applyStateEffects(player, effectTemp, interval);
    }

    /**
     * Armor protection pulls the temperature toward zero: -30 with 5 cold protection becomes -25,
     * and 50 with 8 heat protection becomes 42; exactly 0 is left as is.
     */
    private static float adjustedTemp(ServerPlayer player, float temp) {
        if (temp < 0) {
            return temp + ArmorModifier.coldProtection(player);
        } else if (temp > 0) {
            return temp - ArmorModifier.heatProtection(player);
        }
        return temp;
    }

    private static void applyStateEffects(ServerPlayer player, float temp, int interval) {
        // The duration outlasts the gap until the next refresh, so the effects do not flicker off;
        // interval 20 gives 60, and interval 40 gives 80 ticks.
        int duration = Math.max(60, interval * 2);
        int level = effectLevel(temp);
        if (level > 0) {
            // effectLevel 1–3 maps to amplifiers 0–2; the three false flags make the effect
            // non-ambient, with no particles and no icon.
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, duration, level - 1, false, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, duration, level - 1, false, false, false));
        }
    }

    private static void applyDamage(ServerPlayer player, float temp) {
        if (player.isCreative()) {
            DAMAGE_TICKS.remove(player);
            return;
        }

        // Zero counts as cold, but damageInterval(0) is 0, so no damage is dealt there.
        boolean cold = temp <= 0;
        if (cold && !Config.DAMAGE_COLD_ENABLED.getAsBoolean()) {
            DAMAGE_TICKS.remove(player);
            return;
        }
        if (!cold && !Config.DAMAGE_HEAT_ENABLED.getAsBoolean()) {
            DAMAGE_TICKS.remove(player);
            return;
        }

        int interval = damageInterval(temp);
        if (interval == 0) {
            DAMAGE_TICKS.remove(player);
            return;
        }

        // merge starts a missing count at 1; at -30 the interval is 40, so one hit lands every 40
        // ticks.
        int ticks = DAMAGE_TICKS.merge(player, 1, Integer::sum);
        if (ticks < interval) {
            return;
        }
        // The counter resets even when the health guard below skips the hit, so the next attempt
        // waits a full interval.
        DAMAGE_TICKS.put(player, 0);

        // In the mild damage bands, (-28,-15] and [45,50), the temperature does not take a player
        // below 6 health.
        if (hasHealthProtection(temp) && player.getHealth() <= 6.0f) {
            return;
        }

        DamageSource source = cold ? player.damageSources().freeze() : player.damageSources().onFire();
        player.hurt(source, 1.0f);
        spawnDamageParticles(player, temp);
    }

    private static void spawnDamageParticles(ServerPlayer player, float temp) {
        if (!Config.DAMAGE_PARTICLES_ENABLED.getAsBoolean()) {
            return;
        }
        ServerLevel level = player.level();
        double x = player.getX();
        double y = player.getY() + 1.0;
        double z = player.getZ();
        if (temp <= 0) {
            // POOF for cold and LAVA for heat, three particles spread 0.3 around chest height.
            level.sendParticles(ParticleTypes.POOF, x, y, z, 3, 0.3, 0.3, 0.3, 0.02);
        } else {
            level.sendParticles(ParticleTypes.LAVA, x, y, z, 3, 0.3, 0.3, 0.3, 0.02);
        }
    }

    private static void applyVisualEffects(ServerPlayer player, float temp) {
        // At -40 or colder the frozen ticks are set to the full threshold; from -28 they are held
        // at 100, partial frost.
        if (temp <= -40.0f) {
            player.setTicksFrozen(player.getTicksRequiredToFreeze());
        } else if (temp <= -28.0f) {
            player.setTicksFrozen(100);
        } else if (player.getTicksFrozen() > 0 && !inPowderSnow(player)) {
            // Clear leftover freezing, but leave powder snow's own freezing untouched.
            player.setTicksFrozen(0);
        }

        if (temp >= 60.0f) {
            // Two fire ticks are re-applied each tick while at 60 or above, so the burning only
            // lasts while the heat does.
            player.setRemainingFireTicks(2);
        }
    }

    private static boolean inPowderSnow(ServerPlayer player) {
        return player.level().getBlockState(player.blockPosition()).is(Blocks.POWDER_SNOW);
    }

    /**
     * The bands are asymmetric: cold starts at -5 and heat at 40, with level 3 at -40 or 60 and
     * above.
     */
    private static int effectLevel(float temp) {
        if (temp <= -40.0f || temp >= 60.0f) {
            return 3;
        }
        if (temp <= -28.0f || temp >= 50.0f) {
            return 2;
        }
        if (temp <= -5.0f || temp >= 40.0f) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns ticks between hits, with 0 meaning no damage; 25 gives 0, 47 gives 60, and -45 gives
     * 20.
     */
    private static int damageInterval(float temp) {
        if (temp <= -40.0f || temp >= 60.0f) {
            return 20;
        }
        if (temp <= -28.0f || temp >= 50.0f) {
            return 40;
        }
        if (temp <= -15.0f || temp >= 45.0f) {
            return 60;
        }
        return 0;
    }

    private static boolean hasHealthProtection(float temp) {
        return (temp <= -15.0f && temp > -28.0f) || (temp >= 45.0f && temp < 50.0f);
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // debug needs no permission but must be run by a player, and it reports on that player;
        // every other subcommand requires gamemaster permission.
        dispatcher.register(Commands.literal("temperature")
                .then(Commands.literal("debug")
                        .executes(ctx -> debugCommand(ctx, ctx.getSource().getPlayerOrException())))
                .then(Commands.literal("toggle")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("игрок", EntityArgument.player())
                                .executes(ctx -> toggleCommand(ctx, EntityArgument.getPlayer(ctx, "игрок")))))
                .then(Commands.literal("set")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("игрок", EntityArgument.player())
                                .then(Commands.argument("температура", DoubleArgumentType.doubleArg(LimitModifier.MIN, LimitModifier.MAX))
                                        .executes(ctx -> setCommand(ctx, EntityArgument.getPlayer(ctx, "игрок"), DoubleArgumentType.getDouble(ctx, "температура"))))))
                .then(Commands.literal("reset")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("игрок", EntityArgument.player())
                                .executes(ctx -> resetCommand(ctx, EntityArgument.getPlayer(ctx, "игрок")))))
                .then(Commands.literal("reload")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .executes(TemperatureHandler::reloadCommand)));
    }

    private static int debugCommand(CommandContext<CommandSourceStack> ctx, ServerPlayer player) {
        TempContext context = new TempContext(player, player.level(), player.blockPosition());
        // compute returns each modifier's step, so the breakdown below can list contributions
        // separately.
        List<TemperaturePipeline.Step> steps = PIPELINE.compute(context);

        var source = ctx.getSource();
        source.sendSuccess(() -> Component.literal("--- Температура: модификаторы ---"), false);
        float total = 0;
        for (TemperaturePipeline.Step step : steps) {
            // Armor is not summed into the total, matching how the tick applies armor only to
            // effects; its cold and heat protection are shown instead.
            if (step.modifier() instanceof ArmorModifier) {
                source.sendSuccess(() -> Component.literal(String.format("%s: %.0f°C, от жары: %.0f°C", step.modifier().name(), ArmorModifier.coldProtection(player), ArmorModifier.heatProtection(player))), false);
                continue;
            }

            total += step.contribution();
            // The limit step's contribution is added to the total but not printed as a line.
            if (step.modifier() instanceof LimitModifier) {
                continue;
            }

            source.sendSuccess(() -> Component.literal(String.format("%s: %+.1f°C", step.modifier().name(), step.contribution())), false);
        }
        float finalTotal = total;
        source.sendSuccess(() -> Component.literal(String.format("Итого: %.1f°C", finalTotal)).withStyle(ChatFormatting.GREEN), false);
        return 1;
    }

    private static int toggleCommand(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        // The state is flipped relative to the stored flag; turning off also clears boss bar,
        // counters and visuals right away.
        boolean now = !PlayerData.isEnabled(target);
        PlayerData.setEnabled(target, now);

        if (!now) {
            removeState(target);
            target.setTicksFrozen(0);
            target.setRemainingFireTicks(0);
        }

        ctx.getSource().sendSuccess(() -> Component.literal("Температура для игрока " + target.getGameProfile().name() + (now ? " включена" : " выключена")), true);
        return 1;
    }

    private static int setCommand(CommandContext<CommandSourceStack> ctx, ServerPlayer target, double value) {
        // The override is picked up at the next interval tick, not immediately.
        PlayerData.setManualTemperature(target, (float) value);
        ctx.getSource().sendSuccess(() -> Component.literal("Установлена температура игрока " + target.getGameProfile().name() + ": " + String.format("%.1f°C", value)), true);
        return 1;
    }

    private static int resetCommand(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        PlayerData.setManualTemperature(target, Float.NaN);
        ctx.getSource().sendSuccess(() -> Component.literal("Температура игрока " + target.getGameProfile().name() + " сброшена"), true);
        return 1;
    }

    private static int reloadCommand(CommandContext<CommandSourceStack> ctx) {
        // Modifier caches are cleared after the config reload so later computations use the new
        // settings.
        Config.reload();
        NoiseModifier.clearCaches();
        HouseModifier.clearCaches();
        BlockModifier.clearCaches();
        ctx.getSource().sendSuccess(() -> Component.literal("Конфиг перезагружен"), true);
        return 1;
    }

    private static void updateBossBar(ServerPlayer player, float temp) {
        // Created once per player, using the player's UUID as the bar id, and shown only to that
        // player.
        ServerBossEvent bar = BOSS_BARS.computeIfAbsent(player, p -> {
            ServerBossEvent b = new ServerBossEvent(p.getUUID(), Component.literal("Температура"), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS);
            b.addPlayer(p);
            return b;
        });

        // The bar spans the noise range after scale and offset: min -1, max 1, scale 40 and offset
        // 10 give -30..50, so 10 °C shows half full.
        float minTemp = (float) Config.NOISE_TEMP_MIN.getAsDouble() * (float) Config.NOISE_SCALE.getAsDouble() + (float) Config.NOISE_OFFSET.getAsDouble();
        float maxTemp = (float) Config.NOISE_TEMP_MAX.getAsDouble() * (float) Config.NOISE_SCALE.getAsDouble() + (float) Config.NOISE_OFFSET.getAsDouble();
        // A zero or inverted range would divide badly, so the bar is centred instead; out-of-range
        // temperatures are clamped to empty or full.
        float progress = maxTemp <= minTemp ? 0.5f : (temp - minTemp) / (maxTemp - minTemp);
        bar.setProgress(Mth.clamp(progress, 0.0f, 1.0f));

        var color = barColor(temp);
        bar.setColor(color);
        bar.setName(Component.literal(String.format("Температура: %.1f°C", temp)).withStyle(barFormat(color)));
    }

    /**
     * Only BLUE, RED, YELLOW and GREEN come from barColor; the other cases keep the mapping total.
     */
    private static ChatFormatting barFormat(BossEvent.BossBarColor color) {
        return switch (color) {
            case BLUE -> ChatFormatting.BLUE;
            case RED -> ChatFormatting.RED;
            case YELLOW -> ChatFormatting.YELLOW;
            case PINK -> ChatFormatting.LIGHT_PURPLE;
            case PURPLE -> ChatFormatting.DARK_PURPLE;
            case WHITE -> ChatFormatting.WHITE;
            default -> ChatFormatting.GREEN;
        };
    }

    private static BossEvent.BossBarColor barColor(float temp) {
        // Checked in order: -1 and below is blue, 60 and above red, 35 to 60 yellow, and anything
        // between -1 and 35 green.
        if (temp <= -1) return BossEvent.BossBarColor.BLUE;
        if (temp >= 60) return BossEvent.BossBarColor.RED;
        if (temp >= 35) return BossEvent.BossBarColor.YELLOW;
        return BossEvent.BossBarColor.GREEN;
    }

    /**
     * Shared teardown used for quit, clone, disable, spectator/death and toggle-off; the
     * modifiers' per-player state is reset too.
     */
    private static void removeState(ServerPlayer player) {
        ServerBossEvent bar = BOSS_BARS.remove(player);
        if (bar != null) {
            bar.removePlayer(player);
        }
        DAMAGE_TICKS.remove(player);
        NoiseModifier.reset(player);
        HouseModifier.reset(player);
        BlockModifier.reset(player);
    }

    private static boolean isDisabledDimension(ServerLevel level) {
        Identifier dim = level.dimension().identifier();
        // Nether and End are gated by their own flags; other dimensions match the list by full
        // "namespace:path" string.
        if (!Config.ENABLE_NETHER.getAsBoolean() && dim.equals(Identifier.withDefaultNamespace("the_nether"))) return true;
        if (!Config.ENABLE_END.getAsBoolean() && dim.equals(Identifier.withDefaultNamespace("the_end"))) return true;
        String str = dim.toString();
        for (String s : Config.DISABLED_DIMENSIONS.get()) {
            if (s.equals(str)) return true;
        }
        return false;
    }
}
