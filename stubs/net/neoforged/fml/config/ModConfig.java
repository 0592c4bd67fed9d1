// Заглушка net.neoforged.fml.config.ModConfig: тип конфига мода.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON }

    private ModConfig() {
    }
}
