// Заглушка net.neoforged.neoforge.common.ModConfigSpec: спек конфига с построителем и живыми значениями,
// которые читают загруженный конфиг при каждом обращении.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private IConfigSpec.ILoadedConfig loadedConfig;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    @Override
    public void correct(CommentedConfig config) {
        // Keys that no value defines stay in the file here; NeoForge's correction removes them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path))) {
                // Every invalid value, out-of-range ones included, resets to the default here;
                // NeoForge clamps an out-of-range number to the nearer bound.
                config.set(value.path, value.defaultValue);
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
    }

    @Override
    public void acceptConfig(IConfigSpec.ILoadedConfig config) {
        this.loadedConfig = config;
    }

    /** Значения не кэшируются, а читаются из конфига при каждом get(): сбрасывать нечего. */
    public void afterReload() {
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            // A pending comment is not used here and lands on the next value; NeoForge attaches it
            // to the pushed section.
            currentPath.add(path);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, value -> value instanceof Boolean);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, defaultValue,
                    value -> (value instanceof Integer || value instanceof Long) && inRange((Number) value, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), path, defaultValue, value -> value instanceof Number n && inRange(n, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                      Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private static boolean inRange(Number value, double min, double max) {
            return value.doubleValue() >= min && value.doubleValue() <= max;
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue, Predicate<Object> validator) {
            ConfigValue<T> configValue = value;
            configValue.path = new ArrayList<>(currentPath);
            configValue.path.add(path);
            configValue.defaultValue = defaultValue;
            configValue.validator = validator;
            configValue.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ModConfigSpec spec;
        private List<String> path;
        private T defaultValue;
        private Predicate<Object> validator;
        private String comment;

        /** Значение из загруженного конфига; нет ключа — значение по умолчанию. */
        @Override
        public T get() {
            if (spec.loadedConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return spec.loadedConfig.config().getOrElse(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        @Override
        public int getAsInt() {
            return ((Number) get()).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        @Override
        public double getAsDouble() {
            return ((Number) get()).doubleValue();
        }
    }
}
