// Заглушка net.neoforged.fml.loading.FMLPaths: папка конфигов — config в рабочей папке.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config").toAbsolutePath();
    }
}
