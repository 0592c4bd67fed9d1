/*
 * Registers three per-player data attachments under the "servertemperature" namespace and wraps
 * NeoForge's getData/setData in typed static accessors. Each attachment supplies a default
 * returned for players that never had a value set, and a codec that stores the value in a "value"
 * field so it persists with the player. The register must be attached to the mod event bus before
 * any supplier here is resolved.
 */
package com.telderen.servertemperature.neoforge;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class PlayerDataImpl {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "servertemperature");

    /**
     * Players without a stored temperature read as 24.0.
     */
    public static final Supplier<AttachmentType<Float>> TEMPERATURE = ATTACHMENTS.register("temperature",
            () -> AttachmentType.builder(() -> 24.0f)
                    .serialize(Codec.FLOAT.fieldOf("value"))
                    .build());

    public static final Supplier<AttachmentType<Boolean>> ENABLED = ATTACHMENTS.register("enabled",
            () -> AttachmentType.builder(() -> true)
                    .serialize(Codec.BOOL.fieldOf("value"))
                    .build());

    /**
     * Unset players read as NaN; test with Float.isNaN, because NaN never compares equal to
     * itself.
     */
    public static final Supplier<AttachmentType<Float>> MANUAL_TEMPERATURE = ATTACHMENTS.register("manual_temperature",
            () -> AttachmentType.builder(() -> Float.NaN)
                    .serialize(Codec.FLOAT.fieldOf("value"))
                    .build());

    private PlayerDataImpl() {}

    /**
     * Exposed so the mod constructor can attach the register to the mod event bus.
     */
    public static DeferredRegister<AttachmentType<?>> attachments() { return ATTACHMENTS; }

    public static float getTemperature(ServerPlayer player) {
        // Unboxes the stored Float; the builder default ensures a value exists.
        return player.getData(TEMPERATURE);
    }

    public static void setTemperature(ServerPlayer player, float temperature) {
        player.setData(TEMPERATURE, temperature);
    }

    public static boolean isEnabled(ServerPlayer player) {
        return player.getData(ENABLED);
    }

    public static void setEnabled(ServerPlayer player, boolean enabled) {
        player.setData(ENABLED, enabled);
    }

    public static float getManualTemperature(ServerPlayer player) {
        return player.getData(MANUAL_TEMPERATURE);
    }

    public static void setManualTemperature(ServerPlayer player, float manualTemperature) {
        player.setData(MANUAL_TEMPERATURE, manualTemperature);
    }

}
