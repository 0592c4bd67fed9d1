// Заглушка net.minecraft.world.effect.MobEffects: эффекты, которые накладывает мод.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SLOWNESS = new MobEffect("slowness");
    public static final MobEffect MINING_FATIGUE = new MobEffect("mining_fatigue");

    private MobEffects() {
    }
}
