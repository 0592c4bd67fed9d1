// Заглушка net.minecraft.world.item.Items: пустой слот и броня, которую знает мод.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();
    public static final Item LEATHER_HELMET = new Item();
    public static final Item LEATHER_CHESTPLATE = new Item();
    public static final Item LEATHER_LEGGINGS = new Item();
    public static final Item LEATHER_BOOTS = new Item();
    public static final Item IRON_HELMET = new Item();
    public static final Item IRON_CHESTPLATE = new Item();
    public static final Item IRON_LEGGINGS = new Item();
    public static final Item IRON_BOOTS = new Item();
    public static final Item DIAMOND_HELMET = new Item();
    public static final Item DIAMOND_CHESTPLATE = new Item();
    public static final Item DIAMOND_LEGGINGS = new Item();
    public static final Item DIAMOND_BOOTS = new Item();
    public static final Item GOLDEN_HELMET = new Item();
    public static final Item GOLDEN_CHESTPLATE = new Item();
    public static final Item GOLDEN_LEGGINGS = new Item();
    public static final Item GOLDEN_BOOTS = new Item();
    public static final Item NETHERITE_HELMET = new Item();
    public static final Item NETHERITE_CHESTPLATE = new Item();
    public static final Item NETHERITE_LEGGINGS = new Item();
    public static final Item NETHERITE_BOOTS = new Item();

    private Items() {
    }
}
