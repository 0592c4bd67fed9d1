// Заглушка net.minecraft.network.chat.Component: текст сообщения с цветом.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final ChatFormatting style;

    private Component(String text, ChatFormatting style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a restyled copy, while Minecraft's version restyles the same component in place.
     */
    public Component withStyle(ChatFormatting style) {
        return new Component(text, style);
    }

    public String getString() {
        return text;
    }

    public ChatFormatting getStyle() {
        return style;
    }
}
