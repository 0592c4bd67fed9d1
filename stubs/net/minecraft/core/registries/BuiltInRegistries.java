// Заглушка net.minecraft.core.registries.BuiltInRegistries: встроенный реестр блоков.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /**
     * Starts empty, unlike Minecraft's, which holds every vanilla block.
     */
    public static final Registry<Block> BLOCK = new Registry<>();

    private BuiltInRegistries() {
    }
}
