// Заглушка net.fabricmc.api.ClientModInitializer: клиентская точка входа мода (client).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
