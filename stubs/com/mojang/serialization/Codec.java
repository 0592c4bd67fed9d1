// Заглушка com.mojang.serialization.Codec: кодек значения вложения (на диск здесь ничего не пишется).
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() { };
    Codec<Boolean> BOOL = new Codec<>() { };
}
