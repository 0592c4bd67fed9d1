/*
 * Stores three values on each server player as persistent Fabric attachments: the current
 * temperature, an enabled flag and an optional manual temperature. Each value is registered once
 * as a static attachment type. The type has an initializer for its default and a codec, so the
 * value is saved with the player. The static getters and setters read and write these attachments
 * directly on the passed player, with no other shared state.
 */
package com.telderen.servertemperature.fabric;

import com.telderen.servertemperature.ServerTemperature;
import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class PlayerDataImpl {
    /**
     * The float codec makes the stored temperature persist across saves, and the initializer
     * supplies DEFAULT_TEMPERATURE when the attachment is first created.
     */
    private static final AttachmentType<Float> TEMPERATURE =
            AttachmentRegistry.create(
                    Identifier.fromNamespaceAndPath("servertemperature", "temperature"),
                    builder -> builder
                            .initializer(() -> ServerTemperature.DEFAULT_TEMPERATURE)
                            .persistent(Codec.FLOAT)
            );

    private static final AttachmentType<Boolean> ENABLED =
            AttachmentRegistry.create(
                    Identifier.fromNamespaceAndPath("servertemperature", "enabled"),
                    builder -> builder
                            .initializer(() -> true)
                            .persistent(Codec.BOOL)
            );

    // NaN means no manual temperature is set.
    private static final AttachmentType<Float> MANUAL_TEMPERATURE =
            AttachmentRegistry.create(
                    Identifier.fromNamespaceAndPath("servertemperature", "manual_temperature"),
                    builder -> builder
                            .initializer(() -> Float.NaN)
                            .persistent(Codec.FLOAT)
            );

    private PlayerDataImpl() {}

    public static float getTemperature(ServerPlayer player) {
        // getAttachedOrElse returns the fallback without creating an attachment, so a player with
        // no stored value reads the same default that the initializer would give.
        return player.getAttachedOrElse(TEMPERATURE, ServerTemperature.DEFAULT_TEMPERATURE);
    }

    public static void setTemperature(ServerPlayer player, float temp) {
        player.setAttached(TEMPERATURE, temp);
    }

    public static boolean isEnabled(ServerPlayer player) {
        return player.getAttachedOrElse(ENABLED, true);
    }

    public static void setEnabled(ServerPlayer player, boolean enabled) {
        player.setAttached(ENABLED, enabled);
    }

    public static float getManualTemperature(ServerPlayer player) {
        // NaN compares unequal to itself, so a missing manual value must be detected with
        // Float.isNaN, not with ==.
        return player.getAttachedOrElse(MANUAL_TEMPERATURE, Float.NaN);
    }

    public static void setManualTemperature(ServerPlayer player, float temp) {
        // Passing Float.NaN returns the player to the "no manual temperature" state.
        player.setAttached(MANUAL_TEMPERATURE, temp);
    }
}
