// Заглушка net.minecraft.world.level.block.state.BlockState: блок со значениями своих свойств.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final boolean fullShape;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, boolean fullShape, Map<Property<?>, Object> values) {
        this.block = block;
        this.fullShape = fullShape;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, fullShape, changed);
    }

    /**
     * fullShape is copied unchanged by setValue, so properties never alter this answer; in
     * Minecraft a double slab is full.
     */
    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
        return fullShape;
    }
}
