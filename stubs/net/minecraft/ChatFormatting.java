// Заглушка net.minecraft.ChatFormatting: цвета текста.
package net.minecraft;

public enum ChatFormatting {
    GREEN, BLUE, RED, YELLOW, LIGHT_PURPLE, DARK_PURPLE, WHITE
}
