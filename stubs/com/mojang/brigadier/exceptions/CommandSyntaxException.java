// Заглушка com.mojang.brigadier.exceptions.CommandSyntaxException: команда не разобрана или отклонена.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
