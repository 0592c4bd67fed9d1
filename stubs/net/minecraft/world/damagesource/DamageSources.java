// Заглушка net.minecraft.world.damagesource.DamageSources: виды урона, которые наносит мод.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource freeze() {
        return new DamageSource("freeze");
    }

    public DamageSource onFire() {
        return new DamageSource("onFire");
    }
}
