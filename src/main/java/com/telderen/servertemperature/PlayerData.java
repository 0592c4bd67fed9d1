/*
 * Provides static get and set pairs for three per-player values: temperature, an enabled flag and
 * a manual temperature. Each call is forwarded unchanged to PlayerDataImpl with the same
 * arguments. No validation, clamping or default handling happens here, so whatever the
 * implementation stores or returns is what callers see.
 */
package com.telderen.servertemperature;

import com.telderen.servertemperature.fabric.PlayerDataImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.minecraft.server.level.ServerPlayer;

public class PlayerData {
    /**
     * Private because only the static accessors are meant for use.
     */
    private PlayerData() {
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getTemperature(ServerPlayer player) {
        return PlayerDataImpl.getTemperature(player);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void setTemperature(ServerPlayer player, float temperature) {
        PlayerDataImpl.setTemperature(player, temperature);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isEnabled(ServerPlayer player) {
        return PlayerDataImpl.isEnabled(player);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void setEnabled(ServerPlayer player, boolean enabled) {
        PlayerDataImpl.setEnabled(player, enabled);
    }

    /**
     * Kept apart from getTemperature; the two go through distinct implementation methods.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getManualTemperature(ServerPlayer player) {
        return PlayerDataImpl.getManualTemperature(player);
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static void setManualTemperature(ServerPlayer player, float manualTemperature) {
        PlayerDataImpl.setManualTemperature(player, manualTemperature);
    }
}
