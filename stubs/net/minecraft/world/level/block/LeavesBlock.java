// Заглушка net.minecraft.world.level.block.LeavesBlock: листва (полная коллизия).
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock() {
        super(true);
    }
}
