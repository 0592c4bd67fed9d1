// Заглушка net.neoforged.fml.config.IConfigSpec: спек конфига, который правится и получает загруженный конфиг.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /** Возвращает значениям по умолчанию всё отсутствующее, неверного типа или вне диапазона. */
    void correct(CommentedConfig config);

    void acceptConfig(ILoadedConfig config);

    interface ILoadedConfig {
        CommentedConfig config();
    }
}
