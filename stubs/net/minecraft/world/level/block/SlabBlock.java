// Заглушка net.minecraft.world.level.block.SlabBlock: плита (коллизия в полблока).
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock() {
        super(false);
    }
}
