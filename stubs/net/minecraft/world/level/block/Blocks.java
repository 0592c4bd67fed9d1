// Заглушка net.minecraft.world.level.block.Blocks: блоки, которые называет мод, плюс камень, листва и плита.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false));
    public static final Block STONE = register("stone", new Block(true));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock());
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock());
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock());
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new CampfireBlock());
    public static final Block FIRE = register("fire", new Block(false));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(false));
    public static final Block LAVA = register("lava", new Block(false));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(true));
    public static final Block TORCH = register("torch", new Block(false));
    public static final Block WALL_TORCH = register("wall_torch", new Block(false));
    public static final Block SOUL_TORCH = register("soul_torch", new Block(false));
    public static final Block SOUL_WALL_TORCH = register("soul_wall_torch", new Block(false));
    public static final Block LANTERN = register("lantern", new Block(false));
    public static final Block SOUL_LANTERN = register("soul_lantern", new Block(false));
    public static final Block GLOWSTONE = register("glowstone", new Block(true));
    /**
     * No FACING property here, unlike Minecraft's jack o'lantern.
     */
    public static final Block JACK_O_LANTERN = register("jack_o_lantern", new Block(true));
    public static final Block ICE = register("ice", new Block(true));
    public static final Block PACKED_ICE = register("packed_ice", new Block(true));
    public static final Block BLUE_ICE = register("blue_ice", new Block(true));
    public static final Block WATER = register("water", new Block(false));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(false));
    /**
     * Only LIT is defined; Minecraft's furnace, smoker and blast furnace also carry FACING.
     */
    public static final Block FURNACE = register("furnace", new Block(true, Map.of(BlockStateProperties.LIT, false)));
    public static final Block SMOKER = register("smoker", new Block(true, Map.of(BlockStateProperties.LIT, false)));
    public static final Block BLAST_FURNACE = register("blast_furnace", new Block(true, Map.of(BlockStateProperties.LIT, false)));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
    }
}
