// Заглушка net.minecraft.core.Holder: ссылка на значение из реестра.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
