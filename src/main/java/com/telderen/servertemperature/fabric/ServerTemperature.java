/*
 * Serves as the Fabric entry point: on initialization it registers the common config spec under
 * "servertemperature" through the NeoForge config port, then calls TemperatureHandler.init().
 */
package com.telderen.servertemperature.fabric;

import com.telderen.servertemperature.TemperatureHandler;
import com.telderen.servertemperature.neoforge.ConfigImpl;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.config.ModConfig;

public class ServerTemperature implements ModInitializer {

    @Override
    public void onInitialize() {
        NeoForgeConfigRegistry.INSTANCE.register("servertemperature", ModConfig.Type.COMMON, ConfigImpl.SPEC);
        TemperatureHandler.init();
    }
}
