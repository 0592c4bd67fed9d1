// Заглушка net.minecraft.world.effect.MobEffectInstance: наложенный эффект с длительностью и уровнем.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** Один тик эффекта; false, когда он закончился. */
    public boolean tick() {
        return --duration > 0;
    }
}
