// Заглушка net.fabricmc.api.ModInitializer: точка входа мода (main).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
