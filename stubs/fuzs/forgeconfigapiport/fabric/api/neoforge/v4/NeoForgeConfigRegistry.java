// Заглушка fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry (Forge Config API Port):
// регистрирует спек NeoForge на Fabric — загружает config/<мод>-<тип>.toml, правит его и сохраняет.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;

public enum NeoForgeConfigRegistry {
    INSTANCE;

    public void register(String modId, ModConfig.Type type, IConfigSpec spec) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        try {
            // This stub reads the file only once; NeoForge watches config files and reloads them
            // when edited.
            if (Files.exists(file)) {
                new TomlParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
            }
            spec.correct(config);
            Files.createDirectories(file.getParent());
            new TomlWriter().write(config, file, WritingMode.REPLACE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.acceptConfig(() -> config);
    }
}
