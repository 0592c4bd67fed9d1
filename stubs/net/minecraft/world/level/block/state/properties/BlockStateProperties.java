// Заглушка net.minecraft.world.level.block.state.properties.BlockStateProperties: общие свойства блоков.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final Property<Boolean> LIT = new Property<>("lit");

    private BlockStateProperties() {
    }
}
