// Заглушка net.minecraft.server.level.ServerPlayer: игрок на сервере — здоровье, режим, эффекты, заморозка,
// огонь, броня, вложения Fabric, чат и видимые полосы босса.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import dev.architectury.event.events.common.TickEvent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final GameProfile profile;
    private final int opLevel;
    private ServerLevel level;
    private double x;
    private double y;
    private double z;
    private float health = 20.0f;
    private GameType gameMode = GameType.SURVIVAL;
    private DamageSource lastDamageSource;
    private int ticksFrozen;
    private int remainingFireTicks;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final List<Component> chat = new ArrayList<>();
    private final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, int opLevel) {
        this.server = server;
        this.level = level;
        this.profile = profile;
        this.opLevel = opLevel;
    }

    /** Тик игрока: сначала слушатели PLAYER_PRE, затем эффекты и огонь убывают. */
    public void tick() {
        TickEvent.PLAYER_PRE.invoker().tick(this);
        effects.values().removeIf(effect -> !effect.tick());
        // Burning only counts down here; Minecraft also deals onFire damage every 20 ticks and
        // thaws ticksFrozen, which this stub never does.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
        tickCount++;
    }

    public ServerLevel level() {
        return level;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public UUID getUUID() {
        return profile.id();
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, opLevel);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Stored as given; Minecraft clamps health between zero and the maximum health.
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0f;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public boolean hurt(DamageSource source, float amount) {
        // Always takes the full amount and returns true; Minecraft also weighs armor,
        // invulnerability ticks and creative mode.
        health = Math.max(0.0f, health - amount);
        lastDamageSource = source;
        return true;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    public void addEffect(MobEffectInstance effect) {
        // Replaces any current instance; Minecraft merges them, keeping the higher amplifier or
        // longer duration.
        effects.put(effect.getEffect(), effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int remainingFireTicks) {
        this.remainingFireTicks = remainingFireTicks;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return attachments.containsKey(type) ? (A) attachments.get(type) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        // A null value is kept here and then read back as null; Fabric removes the attachment on
        // null.
        return (A) attachments.put(type, value);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public List<Component> getChat() {
        return chat;
    }

    public List<ServerBossEvent> getBossBars() {
        return bossBars;
    }
}
