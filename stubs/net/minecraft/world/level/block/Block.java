// Заглушка net.minecraft.world.level.block.Block: блок с формой коллизии и свойствами по умолчанию.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final BlockState defaultState;

    public Block(boolean fullShape) {
        this(fullShape, Map.of());
    }

    public Block(boolean fullShape, Map<Property<?>, Object> properties) {
        this.defaultState = new BlockState(this, fullShape, properties);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
