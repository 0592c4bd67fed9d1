// Заглушка net.minecraft.world.level.block.CampfireBlock: костёр, по умолчанию зажжён.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
    public static final Property<Boolean> LIT = BlockStateProperties.LIT;

    public CampfireBlock() {
        super(false, Map.of(LIT, true));
    }
}
