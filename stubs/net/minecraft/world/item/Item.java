// Заглушка net.minecraft.world.item.Item: предмет.
package net.minecraft.world.item;

public class Item {
}
