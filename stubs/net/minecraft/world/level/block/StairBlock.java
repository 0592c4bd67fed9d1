// Заглушка net.minecraft.world.level.block.StairBlock: ступенька (неполная коллизия).
package net.minecraft.world.level.block;

public class StairBlock extends Block {
    public StairBlock() {
        super(false);
    }
}
