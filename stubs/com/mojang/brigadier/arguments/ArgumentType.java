// Заглушка com.mojang.brigadier.arguments.ArgumentType: разбирает одно слово команды.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader; this stub takes one whole word.
     */
    T parse(String word) throws CommandSyntaxException;
}
