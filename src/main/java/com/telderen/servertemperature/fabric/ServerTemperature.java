package com.telderen.servertemperature.fabric;

import com.telderen.servertemperature.TemperatureHandler;

import net.fabricmc.api.ModInitializer;

public class ServerTemperature implements ModInitializer {

    @Override
    public void onInitialize() {
        TemperatureHandler.init();
    }
}
