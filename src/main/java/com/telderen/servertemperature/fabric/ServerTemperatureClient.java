package com.telderen.servertemperature.fabric;

import net.fabricmc.api.ClientModInitializer;

/**
 * Клиентская точка входа.
 */
public class ServerTemperatureClient implements ClientModInitializer {

    /**
     * Empty: nothing is registered on the client side.
     */
    @Override
    public void onInitializeClient() {
        // No client-side UI.
    }
}
