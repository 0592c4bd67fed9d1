/*
 * Client-only entry point for the same mod id, supplying NeoForge's built-in configuration screen
 * so the mod list can open an editor for this mod's config.
 */
package com.telderen.servertemperature.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "servertemperature", dist = Dist.CLIENT)
public class ServerTemperatureClient {
    public ServerTemperatureClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
