/*
 * Provides armor protection values instead of a temperature shift: apply passes the temperature
 * through unchanged, and two static methods total the configured protection of the worn pieces.
 * Cold protection sums every armor slot, while heat protection counts only helmets and boots, each
 * adding its piece value plus a configured bonus. Both return 0 when the armor modifier is
 * disabled in config. An item that is not one of the twenty listed leather, iron, diamond, golden
 * or netherite pieces contributes nothing.
 */
package com.telderen.servertemperature.modifier;

import com.telderen.servertemperature.Config;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Броня. Не меняет температуру напрямую (apply — no-op); защита от холода и
 * жары доступна через два статических аксессора.
 */
public class ArmorModifier implements TemperatureModifier {

    @Override
    public String name() {
        return "Защита";
    }

    @Override
    public float apply(TempContext ctx, float current) {
        // Returning the input unchanged means applying this modifier never moves the temperature;
        // armor only takes effect through the two static protection methods.
        return current; // срабатывает опосредованно, не через ось температуры
    }

    /** Суммарная защита от холода по всем надетым предметам брони. */
    public static float coldProtection(ServerPlayer player) {
        // The config switch is checked before any slot is read, so when it is off the result is 0
        // no matter what is worn.
        if (!Config.MOD_ARMOR_ENABLED.getAsBoolean()) return 0F;
        float sum = 0F;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Slots that do not report isArmor, such as the hands, are skipped, so a listed armor
            // item held in a hand adds nothing.
            if (!slot.isArmor()) continue;
            Item item = player.getItemBySlot(slot).getItem();
            // For example, if the leather helmet is configured to 1 and the iron chestplate to 3,
            // wearing both gives 1 + 3 = 4.
            sum += pieceValue(item);
        }
        return sum;
    }

    /** Суммарная защита от жары: учитываются только шлем и ботинки. */
    public static float heatProtection(ServerPlayer player) {
        if (!Config.MOD_ARMOR_ENABLED.getAsBoolean()) return 0F;
        float sum = 0F;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!slot.isArmor()) continue;
            Item item = player.getItemBySlot(slot).getItem();
            // Шлем и ботинки дают бонус к жаре сверх обычной защиты.
            if (isHelmet(item)) {
                // For example, a helmet piece value of 2 plus a helmet heat bonus of 1 adds 3; a
                // worn set with helmet and boots adds both sums.
                sum += pieceValue(item) + (float) Config.ARMOR_HEAT_HELMET_BONUS.getAsDouble();
            } else if (isBoots(item)) {
                sum += pieceValue(item) + (float) Config.ARMOR_HEAT_BOOTS_BONUS.getAsDouble();
            }
        }
        return sum;
    }

    private static boolean isHelmet(Item i) {
        // Only these five materials count as a helmet here; any other head item adds no heat
        // protection, not even the bonus.
        return i == Items.LEATHER_HELMET || i == Items.IRON_HELMET || i == Items.DIAMOND_HELMET
                || i == Items.GOLDEN_HELMET || i == Items.NETHERITE_HELMET;
    }

    private static boolean isBoots(Item i) {
        // The same five-material rule applies to boots; other foot items add no heat protection.
        return i == Items.LEATHER_BOOTS || i == Items.IRON_BOOTS || i == Items.DIAMOND_BOOTS
                || i == Items.GOLDEN_BOOTS || i == Items.NETHERITE_BOOTS;
    }

    /** Защита от одного предмета по материалу и слоту; прочие предметы дают 0. */
    private static float pieceValue(Item i) {
        if (i == Items.LEATHER_HELMET) return (float) Config.ARMOR_LEATHER_HELMET.getAsDouble();
        if (i == Items.LEATHER_CHESTPLATE) return (float) Config.ARMOR_LEATHER_CHESTPLATE.getAsDouble();
        if (i == Items.LEATHER_LEGGINGS) return (float) Config.ARMOR_LEATHER_LEGGINGS.getAsDouble();
        if (i == Items.LEATHER_BOOTS) return (float) Config.ARMOR_LEATHER_BOOTS.getAsDouble();
        if (i == Items.IRON_HELMET) return (float) Config.ARMOR_IRON_HELMET.getAsDouble();
        if (i == Items.IRON_CHESTPLATE) return (float) Config.ARMOR_IRON_CHESTPLATE.getAsDouble();
        if (i == Items.IRON_LEGGINGS) return (float) Config.ARMOR_IRON_LEGGINGS.getAsDouble();
        if (i == Items.IRON_BOOTS) return (float) Config.ARMOR_IRON_BOOTS.getAsDouble();
        if (i == Items.DIAMOND_HELMET) return (float) Config.ARMOR_DIAMOND_HELMET.getAsDouble();
        if (i == Items.DIAMOND_CHESTPLATE) return (float) Config.ARMOR_DIAMOND_CHESTPLATE.getAsDouble();
        if (i == Items.DIAMOND_LEGGINGS) return (float) Config.ARMOR_DIAMOND_LEGGINGS.getAsDouble();
        if (i == Items.DIAMOND_BOOTS) return (float) Config.ARMOR_DIAMOND_BOOTS.getAsDouble();
        if (i == Items.GOLDEN_HELMET) return (float) Config.ARMOR_GOLD_HELMET.getAsDouble();
        if (i == Items.GOLDEN_CHESTPLATE) return (float) Config.ARMOR_GOLD_CHESTPLATE.getAsDouble();
        if (i == Items.GOLDEN_LEGGINGS) return (float) Config.ARMOR_GOLD_LEGGINGS.getAsDouble();
        if (i == Items.GOLDEN_BOOTS) return (float) Config.ARMOR_GOLD_BOOTS.getAsDouble();
        if (i == Items.NETHERITE_HELMET) return (float) Config.ARMOR_NETHERITE_HELMET.getAsDouble();
        if (i == Items.NETHERITE_CHESTPLATE) return (float) Config.ARMOR_NETHERITE_CHESTPLATE.getAsDouble();
        if (i == Items.NETHERITE_LEGGINGS) return (float) Config.ARMOR_NETHERITE_LEGGINGS.getAsDouble();
        if (i == Items.NETHERITE_BOOTS) return (float) Config.ARMOR_NETHERITE_BOOTS.getAsDouble();
        // Empty slots and every unlisted item reach this fallback and count as 0.
        return 0F;
    }
}
