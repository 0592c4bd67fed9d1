// Заглушка net.minecraft.world.BossEvent: полоса босса с названием, цветом и заполнением.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS }

    private Component name;
    private BossBarColor color;
    private float progress = 1.0f;

    /**
     * overlay is dropped here; Minecraft stores it and also has notched overlay styles.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public BossBarColor getColor() {
        return color;
    }

    public void setColor(BossBarColor color) {
        this.color = color;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
