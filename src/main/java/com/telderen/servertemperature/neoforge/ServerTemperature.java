/*
 * Mod entry point: attaches the attachment register to the mod bus, registers the common config
 * spec, then starts the shared temperature handler.
 */
package com.telderen.servertemperature.neoforge;

import com.telderen.servertemperature.TemperatureHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("servertemperature")
public class ServerTemperature {
    public ServerTemperature(IEventBus modEventBus, ModContainer modContainer) {
        PlayerDataImpl.attachments().register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigImpl.SPEC);

        TemperatureHandler.init();
    }
}
