/*
 * Declares the temperature mod's common config schema on NeoForge's ModConfigSpec builder: key
 * names, defaults, allowed ranges and nested TOML sections. It also exposes every value to shared
 * code through a Config.Values adapter whose accessors hand back the spec value objects themselves
 * as suppliers. Keys are defined in textual order, first by the field initializers and then by the
 * static block, after which the builder is built into SPEC and only then is VALUES created.
 * reload() parses the TOML file itself, swaps its content into the spec's loaded config (reached
 * by reflection), corrects it against the spec and calls afterReload. The same value objects then
 * start yielding the new numbers without being recreated.
 */
package com.telderen.servertemperature.neoforge;

import com.telderen.servertemperature.Config;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;

/** Загрузка/перезагрузка значений конфига. Все геттеры тянут значения из SPEC напрямую. */
public class ConfigImpl {

    /**
     * Used only by reload, to log either success or the exception it caught.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * reload resolves this name against the FML config directory, so the file it parses is the one
     * whose content gets copied into SPEC.
     */
    private static final String CONFIG_FILE_NAME = "servertemperature-common.toml";

    /**
     * Shared by the field initializers and the static block. Static initializers run in textual
     * order, so the keys defined above the static block, before any push, land at the root of the
     * TOML. Everything defined in the block follows them. The builder is not touched after
     * build().
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // --- общее ---
    public static final ModConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Главный переключатель системы температуры.")
            .define("включено", true);

    /**
     * The lower bound of 1 keeps a zero period out of a valid config. Since 20 ticks make one
     * second, the upper bound of 1200 ticks is one minute.
     */
    public static final ModConfigSpec.IntValue UPDATE_INTERVAL = BUILDER
            .comment("Единый период (в тиках) для пересчёта температуры, обновления боссбара и плавного перехода климата. 20 тиков = 1 секунда.")
            .defineInRange("периодПересчётаТики", 20, 1, 1200);

    // --- шум ---
    public static final ModConfigSpec.DoubleValue NOISE_TEMP_MIN = BUILDER
            .comment("Нижний предел шума температуры мира (климатический параметр Overworld).")
            .defineInRange("шумМин", -0.5, -2.0, 2.0);

    /**
     * The spec checks each noise bound only against -2..2 on its own, so nothing here enforces
     * шумМин < шумМакс.
     */
    public static final ModConfigSpec.DoubleValue NOISE_TEMP_MAX = BUILDER
            .comment("Верхний предел шума температуры мира (климатический параметр Overworld).")
            .defineInRange("шумМакс", 1.0, -2.0, 2.0);

    /**
     * By the formula in the key's comment, the defaults give -0.5 * 82 + 15.7 = -25.3 and 1.0 * 82
     * + 15.7 = 97.7, which the comment rounds to -25 and 98. Because the range starts at 0, the
     * scale cannot invert the mapping.
     */
    public static final ModConfigSpec.DoubleValue NOISE_SCALE = BUILDER
            .comment("Температура = шум * масштаб + сдвиг.\nПо умолчанию: шумМин (-0.5) = -25°C, шумМакс (1.0) = 98°C.")
            .defineInRange("шумМасштаб", 82.0, 0.0, 200.0);

    /**
     * Range -200..200. It shifts every noise-derived temperature by the same amount, for example 0
     * noise maps to 15.7 with the defaults.
     */
    public static final ModConfigSpec.DoubleValue NOISE_OFFSET = BUILDER
            .comment("Добавляется к температуре из шума.")
            .defineInRange("шумСдвиг", 15.7, -200.0, 200.0);

    // --- измерения ---
    public static final ModConfigSpec.BooleanValue ENABLE_NETHER = BUILDER
            .comment("Включать ли температуру в Незере.")
            .define("включитьНезер", true);

    public static final ModConfigSpec.BooleanValue ENABLE_END = BUILDER
            .comment("Включать ли температуру в Энд-крае.")
            .define("включитьЭнд", true);

    /**
     * An empty list is allowed. Each element must be a String accepted by validateDimension, so an
     * entry that fails identifier parsing is rejected by the spec.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_DIMENSIONS = BUILDER
            .comment("Измерения (ресурс-локации), где температура отключена, например \"minecraft:the_nether\".")
            .defineListAllowEmpty("отключённыеИзмерения", List.of(), () -> "", ConfigImpl::validateDimension);

    // --- базовые значения / модификаторы ---
    public static final ModConfigSpec.BooleanValue MOD_NOISE_ENABLED;
    /**
     * These and every field through TOP_MAGMA are blank finals. Java requires each one to be
     * assigned exactly once in the static block below, where push/pop nest them inside TOML
     * tables.
     */
    public static final ModConfigSpec.BooleanValue MOD_TIME_ENABLED;
    public static final ModConfigSpec.BooleanValue MOD_WEATHER_ENABLED;
    public static final ModConfigSpec.BooleanValue MOD_BLOCKS_ENABLED;
    public static final ModConfigSpec.BooleanValue MOD_STATE_ENABLED;
    public static final ModConfigSpec.BooleanValue MOD_ARMOR_ENABLED;
    public static final ModConfigSpec.BooleanValue STATIC_TEMP_ENABLED;
    public static final ModConfigSpec.DoubleValue STATIC_TEMP_VALUE;
    public static final ModConfigSpec.BooleanValue DAMAGE_COLD_ENABLED;
    public static final ModConfigSpec.BooleanValue DAMAGE_HEAT_ENABLED;
    public static final ModConfigSpec.BooleanValue DAMAGE_PARTICLES_ENABLED;
    public static final ModConfigSpec.DoubleValue DIMENSION_NETHER;
    public static final ModConfigSpec.DoubleValue DIMENSION_END;
    /**
     * The four climate values define how biome temperature is blended with noise and turned into
     * degrees. They live in the климат table, and the altitude pair sits in its nested высота
     * table.
     */
    public static final ModConfigSpec.DoubleValue CLIMATE_BIOME_WEIGHT;
    public static final ModConfigSpec.DoubleValue CLIMATE_SCALE;
    public static final ModConfigSpec.DoubleValue CLIMATE_OFFSET;
    public static final ModConfigSpec.DoubleValue CLIMATE_SMOOTH_RATE;
    public static final ModConfigSpec.IntValue ALTITUDE_START;
    public static final ModConfigSpec.DoubleValue ALTITUDE_COOLING;
    public static final ModConfigSpec.DoubleValue ARMOR_LEATHER_HELMET;
    public static final ModConfigSpec.DoubleValue ARMOR_LEATHER_CHESTPLATE;
    public static final ModConfigSpec.DoubleValue ARMOR_LEATHER_LEGGINGS;
    public static final ModConfigSpec.DoubleValue ARMOR_LEATHER_BOOTS;
    public static final ModConfigSpec.DoubleValue ARMOR_IRON_HELMET;
    public static final ModConfigSpec.DoubleValue ARMOR_IRON_CHESTPLATE;
    public static final ModConfigSpec.DoubleValue ARMOR_IRON_LEGGINGS;
    public static final ModConfigSpec.DoubleValue ARMOR_IRON_BOOTS;
    public static final ModConfigSpec.DoubleValue ARMOR_DIAMOND_HELMET;
    public static final ModConfigSpec.DoubleValue ARMOR_DIAMOND_CHESTPLATE;
    public static final ModConfigSpec.DoubleValue ARMOR_DIAMOND_LEGGINGS;
    public static final ModConfigSpec.DoubleValue ARMOR_DIAMOND_BOOTS;
    public static final ModConfigSpec.DoubleValue ARMOR_GOLD_HELMET;
    public static final ModConfigSpec.DoubleValue ARMOR_GOLD_CHESTPLATE;
    public static final ModConfigSpec.DoubleValue ARMOR_GOLD_LEGGINGS;
    public static final ModConfigSpec.DoubleValue ARMOR_GOLD_BOOTS;
    public static final ModConfigSpec.DoubleValue ARMOR_NETHERITE_HELMET;
    public static final ModConfigSpec.DoubleValue ARMOR_NETHERITE_CHESTPLATE;
    public static final ModConfigSpec.DoubleValue ARMOR_NETHERITE_LEGGINGS;
    public static final ModConfigSpec.DoubleValue ARMOR_NETHERITE_BOOTS;
    /**
     * The two bonuses are heat-only additions per the key comments. For example, a leather helmet
     * then gives 2 against cold and 2 + 3 = 5 against heat.
     */
    public static final ModConfigSpec.DoubleValue ARMOR_HEAT_HELMET_BONUS;
    public static final ModConfigSpec.DoubleValue ARMOR_HEAT_BOOTS_BONUS;

    // --- дом (укрытие) ---
    public static final ModConfigSpec.BooleanValue HOUSE_ENABLED;
    public static final ModConfigSpec.DoubleValue HOUSE_OPTIMAL_TEMP;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_RATE;
    public static final ModConfigSpec.IntValue HOUSE_ROOF_DISTANCE;
    public static final ModConfigSpec.IntValue HOUSE_SCAN_RADIUS;
    public static final ModConfigSpec.IntValue HOUSE_SCAN_HEIGHT;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_FURNACE;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_CAMPFIRE;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_SOUL_CAMPFIRE;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_LAVA;
    public static final ModConfigSpec.DoubleValue HOUSE_HEAT_MAGMA;

    // --- время суток, погода, блоки ---
    public static final ModConfigSpec.DoubleValue TIME_DAY;
    public static final ModConfigSpec.DoubleValue TIME_NOON;
    public static final ModConfigSpec.DoubleValue TIME_NIGHT;
    public static final ModConfigSpec.DoubleValue TIME_MIDNIGHT;
    public static final ModConfigSpec.DoubleValue WEATHER_RAIN;
    public static final ModConfigSpec.DoubleValue WEATHER_SNOW;
    public static final ModConfigSpec.DoubleValue WEATHER_THUNDER;
    public static final ModConfigSpec.IntValue BLOCK_SCAN_RADIUS;
    public static final ModConfigSpec.DoubleValue HOT_CAMPFIRE;
    public static final ModConfigSpec.DoubleValue HOT_SOUL_CAMPFIRE;
    public static final ModConfigSpec.DoubleValue HOT_FIRE;
    public static final ModConfigSpec.DoubleValue HOT_SOUL_FIRE;
    public static final ModConfigSpec.DoubleValue HOT_LAVA;
    public static final ModConfigSpec.DoubleValue HOT_MAGMA;
    public static final ModConfigSpec.DoubleValue HOT_TORCH;
    public static final ModConfigSpec.DoubleValue HOT_SOUL_TORCH;
    public static final ModConfigSpec.DoubleValue HOT_LANTERN;
    public static final ModConfigSpec.DoubleValue HOT_SOUL_LANTERN;
    public static final ModConfigSpec.DoubleValue HOT_GLOWSTONE;
    public static final ModConfigSpec.DoubleValue HOT_JACK_O_LANTERN;
    public static final ModConfigSpec.DoubleValue COLD_ICE;
    public static final ModConfigSpec.DoubleValue COLD_PACKED_ICE;
    public static final ModConfigSpec.DoubleValue COLD_BLUE_ICE;
    public static final ModConfigSpec.DoubleValue INSIDE_WATER;
    public static final ModConfigSpec.DoubleValue INSIDE_POWDER_SNOW;
    /**
     * Holds block identifiers as plain strings. validateBlockId checks only their syntax, not
     * whether such a block is registered.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> MAX_INSIDE_BLOCKS;
    public static final ModConfigSpec.DoubleValue TOP_MAGMA;

    static {
        // Every push opens a nested table for the keys defined after it, so this key's path is
        // модификаторы.климат. Each push must be matched by a pop, otherwise later keys nest under
        // the wrong table.
        BUILDER.push("модификаторы");
        MOD_NOISE_ENABLED = BUILDER.comment("Включать ли модификатор климата (шум/биом).").define("климат", true);
        MOD_TIME_ENABLED = BUILDER.comment("Включать ли модификатор времени суток.").define("времяСуток", true);
        MOD_WEATHER_ENABLED = BUILDER.comment("Включать ли модификатор погоды.").define("погода", true);
        MOD_BLOCKS_ENABLED = BUILDER.comment("Включать ли модификатор блоков (горячие/холодные вокруг игрока).").define("блоки", true);
        MOD_STATE_ENABLED = BUILDER.comment("Включать ли модификатор состояния (в чём/на чём стоит игрок).").define("состояние", true);
        MOD_ARMOR_ENABLED = BUILDER.comment("Включать ли защиту от температуры брони.").define("броня", true);
        BUILDER.pop();

        BUILDER.push("статическаяТемпература");
        // Defaults to false, so the climate path stays in use unless the server opts in. The value
        // below is only meaningful when this flag is true.
        STATIC_TEMP_ENABLED = BUILDER.comment("Использовать статическую температуру вместо климата.\nНа неё также влияют остальные модификаторы (время суток, погода, блоки и т.д.).").define("включена", false);
        STATIC_TEMP_VALUE = BUILDER.comment("Значение статической температуры, если она включена.")
                .defineInRange("температура", 28.0, -100.0, 100.0);
        BUILDER.pop();

        BUILDER.push("урон");
        DAMAGE_COLD_ENABLED = BUILDER.comment("Наносить ли урон от холода.").define("уронОтХолода", true);
        DAMAGE_HEAT_ENABLED = BUILDER.comment("Наносить ли урон от жары.").define("уронОтЖары", true);
        DAMAGE_PARTICLES_ENABLED = BUILDER.comment("Показывать ли частицы (lava/poof) при уроне от температуры.").define("частицыУрона", true);
        BUILDER.pop();

        BUILDER.push("измерения");
        // Range -100..100. Per the key comments, noise, time and weather modifiers do not apply in
        // these two dimensions, so these bases stand in for the climate value there.
        DIMENSION_NETHER = BUILDER.comment("Базовая температура в Незере. Модификаторы шума, времени суток и погоды там не действуют.")
                .defineInRange("незер", 40.0, -100.0, 100.0);
        DIMENSION_END = BUILDER.comment("Базовая температура в Энд-крае. Модификаторы шума, времени суток и погоды там не действуют.")
                .defineInRange("энд", 0.7, -100.0, 100.0);
        BUILDER.pop();

        BUILDER.push("климат");
        CLIMATE_BIOME_WEIGHT = BUILDER.comment("Вес ванильной биомной температуры (с учётом высоты) при смешивании с шумом.\n0 = только шум, 1 = только биом (точное совпадение со снегом ванили).")
                .defineInRange("весБиома", 0.7, 0.0, 1.0);
        CLIMATE_SCALE = BUILDER.comment("Биомная температура -> градусы: T = биом * масштаб + сдвиг.\nПо умолчанию снежная линия (0.15) = 0°C, равнины (0.8) = 28°C.")
                .defineInRange("масштаб", 43.0, -200.0, 200.0);
        CLIMATE_OFFSET = BUILDER.comment("Сдвиг биомной температуры (см. масштаб).")
                .defineInRange("сдвиг", -6.5, -200.0, 200.0);
        // Range 0..100 degrees per 20 ticks, where 0 turns smoothing off. At the default 5, a
        // 20-degree climate change takes 4 × 20 = 80 ticks to settle.
        CLIMATE_SMOOTH_RATE = BUILDER.comment("Плавный переход температуры ТОЛЬКО для климата: градусов за 20 тиков,\nкогда игрок переходит из одного климата в другой (например, с гор в пустыню).\n0 = мгновенно (сглаживание выключено).")
                .defineInRange("сглаживаниеГрадусЗа20Тик", 5.0, 0.0, 100.0);
        // Nested push inside климат: the keys below get paths like климат.высота.старт. The two
        // pops that follow close высота and then климат, in that order.
        BUILDER.push("высота");
        ALTITUDE_START = BUILDER.comment("Y, начиная с которой температура биома снижается с высотой (как в ванили Biome.getTemperature).")
                .defineInRange("старт", 80, -64, 1024);
        // Worked from the key comment: taiga 0.25 must drop 0.1, and 0.1 / 0.00125 = 80 blocks
        // above start 80 gives y = 160. Grove 0.3 must drop 0.15, which is 120 blocks, giving y =
        // 200.
        ALTITUDE_COOLING = BUILDER.comment("Охлаждение в биомных единицах на каждый блок выше старта (ваниль: 0.00125).\nТайга (0.25) достигает снежной линии на y=160, grove (0.3) на y=200.")
                .defineInRange("охлаждениеНаБлок", 0.00125, 0.0, 1.0);
        BUILDER.pop();
        BUILDER.pop();

        BUILDER.push("броня");
        // All armor values share the range 0..100 degrees. Per the comment, helmets and boots
        // count against both cold and heat, while chestplates and leggings count only against
        // cold.
        ARMOR_LEATHER_HELMET = BUILDER.comment("Кожаный шлем: защита от холода и жары в градусах.\nШлемы и ботинки защищают и от холода, и от жары; нагрудники и штаны - только от холода.\nНапример, защита 20 убирает эффекты холода до -20°C (пороги сдвигаются на -20).")
                .defineInRange("кожаныйШлем", 2.0, 0.0, 100.0);
        ARMOR_LEATHER_CHESTPLATE = BUILDER.comment("Кожаный нагрудник: защита от холода в градусах.")
                .defineInRange("кожаныйНагрудник", 10.0, 0.0, 100.0);
        ARMOR_LEATHER_LEGGINGS = BUILDER.comment("Кожаные штаны: защита от холода в градусах.")
                .defineInRange("кожаныеШтаны", 5.0, 0.0, 100.0);
        ARMOR_LEATHER_BOOTS = BUILDER.comment("Кожаные ботинки: защита от холода и жары в градусах.")
                .defineInRange("кожаныеБотинки", 3.0, 0.0, 100.0);
        ARMOR_IRON_HELMET = BUILDER.comment("Железный шлем: защита от холода и жары в градусах.")
                .defineInRange("железныйШлем", 1.0, 0.0, 100.0);
        ARMOR_IRON_CHESTPLATE = BUILDER.comment("Железный нагрудник: защита от холода в градусах.")
                .defineInRange("железныйНагрудник", 3.0, 0.0, 100.0);
        ARMOR_IRON_LEGGINGS = BUILDER.comment("Железные штаны: защита от холода в градусах.")
                .defineInRange("железныеШтаны", 2.0, 0.0, 100.0);
        ARMOR_IRON_BOOTS = BUILDER.comment("Железные ботинки: защита от холода и жары в градусах.")
                .defineInRange("железныеБотинки", 1.0, 0.0, 100.0);
        ARMOR_DIAMOND_HELMET = BUILDER.comment("Алмазный шлем: защита от холода и жары в градусах.")
                .defineInRange("алмазныйШлем", 1.0, 0.0, 100.0);
        ARMOR_DIAMOND_CHESTPLATE = BUILDER.comment("Алмазный нагрудник: защита от холода в градусах.")
                .defineInRange("алмазныйНагрудник", 3.0, 0.0, 100.0);
        ARMOR_DIAMOND_LEGGINGS = BUILDER.comment("Алмазные штаны: защита от холода в градусах.")
                .defineInRange("алмазныеШтаны", 2.0, 0.0, 100.0);
        ARMOR_DIAMOND_BOOTS = BUILDER.comment("Алмазные ботинки: защита от холода и жары в градусах.")
                .defineInRange("алмазныеБотинки", 1.0, 0.0, 100.0);
        ARMOR_GOLD_HELMET = BUILDER.comment("Золотой шлем: защита от холода и жары в градусах.")
                .defineInRange("золотойШлем", 1.0, 0.0, 100.0);
        ARMOR_GOLD_CHESTPLATE = BUILDER.comment("Золотой нагрудник: защита от холода в градусах.")
                .defineInRange("золотойНагрудник", 3.0, 0.0, 100.0);
        ARMOR_GOLD_LEGGINGS = BUILDER.comment("Золотые штаны: защита от холода в градусах.")
                .defineInRange("золотыеШтаны", 2.0, 0.0, 100.0);
        ARMOR_GOLD_BOOTS = BUILDER.comment("Золотые ботинки: защита от холода и жары в градусах.")
                .defineInRange("золотыеБотинки", 1.0, 0.0, 100.0);
        ARMOR_NETHERITE_HELMET = BUILDER.comment("Незеритовый шлем: защита от холода и жары в градусах.")
                .defineInRange("незеритовыйШлем", 1.0, 0.0, 100.0);
        ARMOR_NETHERITE_CHESTPLATE = BUILDER.comment("Незеритовый нагрудник: защита от холода в градусах.")
                .defineInRange("незеритовыйНагрудник", 3.0, 0.0, 100.0);
        ARMOR_NETHERITE_LEGGINGS = BUILDER.comment("Незеритовые штаны: защита от холода в градусах.")
                .defineInRange("незеритовыеШтаны", 2.0, 0.0, 100.0);
        ARMOR_NETHERITE_BOOTS = BUILDER.comment("Незеритовые ботинки: защита от холода и жары в градусах (как у алмаза).")
                .defineInRange("незеритовыеБотинки", 1.0, 0.0, 100.0);
        ARMOR_HEAT_HELMET_BONUS = BUILDER.comment("Дополнительная защита от жары для всех шлемов (прибавляется к значению шлема).")
                .defineInRange("бонусЖарыШлем", 3.0, 0.0, 100.0);
        ARMOR_HEAT_BOOTS_BONUS = BUILDER.comment("Дополнительная защита от жары для всех ботинок (прибавляется к значению ботинок).")
                .defineInRange("бонусЖарыБотинки", 2.0, 0.0, 100.0);
        BUILDER.pop();

        BUILDER.push("дом");
        // By the formula stated in this key's comment, a lit campfire at its default power 2.0
        // would multiply the base rate of 2 degrees per 20 ticks by 1 + 2 = 3, giving 6.
        HOUSE_ENABLED = BUILDER.comment("Нормализация температуры под крышей (укрытие).\nЕсли игрок под крышей, температура плавно идёт к оптимальной.\nОбогреватели (печка, костёр и т.д.) ускоряют этот процесс (множитель 1+мощность).")
                .define("включено", true);
        HOUSE_OPTIMAL_TEMP = BUILDER.comment("Оптимальная температура под крышей. К ней стремится температура.")
                .defineInRange("оптимальнаяТемпература", 28.0, -100.0, 100.0);
        // Range 0..100, where 0 is described as an instant jump to the optimal temperature rather
        // than a rate.
        HOUSE_HEAT_RATE = BUILDER.comment("Базовая скорость нагрева/нормализации: градусов за 20 тиков, пока температура не достигнет оптимальной.\n0 = мгновенно (скачок к оптимальной).")
                .defineInRange("скоростьНагреваГрадусЗа20Тик", 2.0, 0.0, 100.0);
        // Range 1..128 blocks above the player. Walls are not part of the check described by the
        // comment, only a roof within this height.
        HOUSE_ROOF_DISTANCE = BUILDER.comment("Максимальная высота крыши (в блоках) над игроком, чтобы считаться под крышей.\nСтены не требуются — защищает любое пространство под крышей, размер дома не важен.")
                .defineInRange("максимумВысотаКрыши", 20, 1, 128);
        // Both scan bounds start at 1, so the heater scan area can never be empty. The block scan
        // below, by contrast, allows a radius of 0.
        HOUSE_SCAN_RADIUS = BUILDER.comment("Сторона квадрата сканирования обогревателей вокруг игрока (в блоках).")
                .defineInRange("радиусСканаТепла", 6, 1, 16);
        HOUSE_SCAN_HEIGHT = BUILDER.comment("Высота сканирования обогревателей вокруг игрока (в блоках, вверх/вниз).")
                .defineInRange("высотаСканаТепла", 3, 1, 16);
        HOUSE_HEAT_FURNACE = BUILDER.comment("Мощность зажжённой печки (коптильни/плавильни): ускоряет нагрев под крышей. 0 = не учитывать.")
                .defineInRange("нагревПечки", 1.0, 0.0, 100.0);
        HOUSE_HEAT_CAMPFIRE = BUILDER.comment("Мощность зажжённого костра: ускоряет нагрев под крышей.")
                .defineInRange("нагревКостёр", 2.0, 0.0, 100.0);
        HOUSE_HEAT_SOUL_CAMPFIRE = BUILDER.comment("Мощность зажжённого костра душ: ускоряет нагрев под крышей.")
                .defineInRange("нагревКостёрДуш", 1.0, 0.0, 100.0);
        HOUSE_HEAT_LAVA = BUILDER.comment("Мощность лавы: ускоряет нагрев под крышей.")
                .defineInRange("нагревЛава", 2.0, 0.0, 100.0);
        HOUSE_HEAT_MAGMA = BUILDER.comment("Мощность магмы: ускоряет нагрев под крышей.")
                .defineInRange("нагревМагма", 1.0, 0.0, 100.0);
        BUILDER.pop();

        BUILDER.push("времяСуток");
        // The four values are tied to the tick marks named in their comments: 1000, 6000, 13000
        // and 18000. Each may be negative, within -100..100.
        TIME_DAY = BUILDER.comment("День (тики 1000). Добавляется к температуре из шума.")
                .defineInRange("день", 2.0, -100.0, 100.0);
        TIME_NOON = BUILDER.comment("Полдень (тики 6000). Добавляется к температуре из шума.")
                .defineInRange("полдень", 5.0, -100.0, 100.0);
        TIME_NIGHT = BUILDER.comment("Ночь (тики 13000). Добавляется к температуре из шума.")
                .defineInRange("ночь", -10.0, -100.0, 100.0);
        TIME_MIDNIGHT = BUILDER.comment("Полночь (тики 18000). Добавляется к температуре из шума.")
                .defineInRange("полночь", -15.0, -100.0, 100.0);
        BUILDER.pop();

        BUILDER.push("погода");
        WEATHER_RAIN = BUILDER.comment("Идёт дождь. Добавляется к температуре из шума.")
                .defineInRange("дождь", -8.0, -200.0, 200.0);
        WEATHER_SNOW = BUILDER.comment("Идёт снег. Добавляется к температуре из шума (снежные биомы и высота).")
                .defineInRange("снег", -12.0, -200.0, 200.0);
        // Per the comment, thunder replaces rain or snow rather than adding to them, so with the
        // defaults stormy weather is -12 and not -20 or -24.
        WEATHER_THUNDER = BUILDER.comment("Идёт гроза. Добавляется к температуре из шума (заменяет дождь/снег).")
                .defineInRange("гроза", -12.0, -200.0, 200.0);
        BUILDER.pop();

        BUILDER.push("блоки");
        // Range 0..16. Unlike the house scan radius, 0 is allowed here.
        BLOCK_SCAN_RADIUS = BUILDER.comment("Радиус сканирования блоков вокруг игрока (в блоках).")
                .defineInRange("радиусСкана", 3, 0, 16);
        BUILDER.push("горячиеБлоки");
        // Hot block values are bounded to 0..200, so a hot block can add heat but can never cool.
        HOT_CAMPFIRE = BUILDER.comment("Костёр.").defineInRange("костёр", 25.0, 0.0, 200.0);
        HOT_SOUL_CAMPFIRE = BUILDER.comment("Костёр душ.").defineInRange("костёрДуш", 25.0, 0.0, 200.0);
        HOT_FIRE = BUILDER.comment("Огонь.").defineInRange("огонь", 25.0, 0.0, 200.0);
        HOT_SOUL_FIRE = BUILDER.comment("Огонь душ.").defineInRange("огоньДуш", 25.0, 0.0, 200.0);
        HOT_LAVA = BUILDER.comment("Лава.").defineInRange("лава", 30.0, 0.0, 200.0);
        HOT_MAGMA = BUILDER.comment("Магма.").defineInRange("магма", 20.0, 0.0, 200.0);
        HOT_TORCH = BUILDER.comment("Факел.").defineInRange("факел", 3.0, 0.0, 200.0);
        HOT_SOUL_TORCH = BUILDER.comment("Факел душ.").defineInRange("факелДуш", 3.0, 0.0, 200.0);
        HOT_LANTERN = BUILDER.comment("Фонарь.").defineInRange("фонарь", 3.0, 0.0, 200.0);
        HOT_SOUL_LANTERN = BUILDER.comment("Фонарь душ.").defineInRange("фонарьДуш", 3.0, 0.0, 200.0);
        HOT_GLOWSTONE = BUILDER.comment("Светокамень.").defineInRange("светокамень", 3.0, 0.0, 200.0);
        HOT_JACK_O_LANTERN = BUILDER.comment("Светильник-тыква.").defineInRange("светильникТыква", 3.0, 0.0, 200.0);
        BUILDER.pop();
        BUILDER.push("холодныеБлоки");
        // Cold block values are capped at 0 from above, mirroring the hot blocks, so ice can only
        // cool.
        COLD_ICE = BUILDER.comment("Лёд.").defineInRange("лёд", -4.0, -200.0, 0.0);
        COLD_PACKED_ICE = BUILDER.comment("Плотный лёд.").defineInRange("плотныйЛёд", -6.0, -200.0, 0.0);
        COLD_BLUE_ICE = BUILDER.comment("Синий лёд.").defineInRange("синийЛёд", -8.0, -200.0, 0.0);
        BUILDER.pop();
        BUILDER.push("блокВнутри");
        // Both inside values allow either sign, within -200..200.
        INSIDE_WATER = BUILDER.comment("Игрок находится внутри воды.").defineInRange("вода", -8.0, -200.0, 200.0);
        INSIDE_POWDER_SNOW = BUILDER.comment("Игрок находится внутри рыхлого снега.").defineInRange("рыхлыйСнег", -30.0, -200.0, 200.0);
        // Defaults to a single entry, minecraft:lava. Each added entry must pass validateBlockId.
        // Per the comment, being inside a listed block drives temperature to the maximum instead
        // of adding an offset.
        MAX_INSIDE_BLOCKS = BUILDER.comment("Блоки, при нахождении внутри которых температура поднимается до максимума (100°C), например \"minecraft:lava\".")
                .defineListAllowEmpty("блокиДоМаксимума", List.of("minecraft:lava"), () -> "", ConfigImpl::validateBlockId);
        BUILDER.pop();
        BUILDER.push("стоитНа");
        // Range -200..200. Its path is блоки.стоитНа.магма, distinct from the hot-block key
        // блоки.горячиеБлоки.магма, so the two magma values are set separately.
        TOP_MAGMA = BUILDER.comment("Игрок стоит на магме.").defineInRange("магма", 40.0, -200.0, 200.0);
        BUILDER.pop();
        // Closes блоки, the outermost table still open, which leaves the push/pop stack balanced
        // before build.
        BUILDER.pop();

        // Must run after the last define, because keys defined afterwards would not be part of the
        // built spec. Assigning SPEC here is legal before its declaration because it is a plain
        // assignment to a blank static final.
        SPEC = BUILDER.build();

        // Created after SPEC. Values keeps no state of its own; its accessors read the static
        // fields only when called.
        VALUES = new Values();
    }

    /** Статический спек конфига. */
    public static final ModConfigSpec SPEC;

    /**
     * The single adapter instance handed out by config().
     */
    private static final Values VALUES;

    /**
     * Private constructor; the class is used only through its static members.
     */
    private ConfigImpl() {}

    /**
     * Returns the same instance on every call. Callers that read getAsDouble or similar each time
     * see reloaded values, while a number copied once stays stale.
     */
    public static Config.Values config() {
        return VALUES;
    }

    /** Перечитывает конфиг с диска, не пересоздавая спек. Значения в SPEC обновляются на месте. */
    public static void reload() {
        // Resolved on each call, so the file is always looked up in the current config directory.
        Path path = FMLPaths.CONFIGDIR.get().resolve(CONFIG_FILE_NAME);
        try {
            // Fetched before the file is opened, so a reflection failure aborts the reload before
            // anything is read or changed.
            CommentedConfig loaded = currentLoadedConfig();
            CommentedConfig parsed;
            // The reader is closed when this block ends. A missing or unreadable file throws here
            // and is handled by the catch below.
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                parsed = new TomlParser().parse(reader);
            }
            // Значения заменяются только после успешного разбора: ошибка в файле оставляет прежние.
            loaded.clear();
            // Clearing before putAll means keys removed from the file do not survive from the
            // previous load. The correct call then restores any missing or invalid entries from
            // the spec.
            loaded.putAll(parsed);
            // Corrects the loaded config in place against the spec's ranges, validators and
            // defaults, so values out of range or missing in the file are replaced according to
            // the spec.
            SPEC.correct(loaded);
            // Lets the spec's value objects drop any value they cached from before, so their next
            // read goes to the replaced config.
            SPEC.afterReload();
            LOGGER.info("Конфиг перезагружен");
        } catch (Exception e) {
            // One catch covers IO, TOML parse, reflection and correction failures alike. The error
            // is logged and reload returns without rethrowing.
            LOGGER.error("Не удалось перезагрузить конфиг", e);
        }
    }

    // Поле loadedConfig в ModConfigSpec закрыто, поэтому достаём его через рефлексию.
    private static CommentedConfig currentLoadedConfig() throws ReflectiveOperationException {
        // Looked up by name on ModConfigSpec itself. If no such field exists, NoSuchFieldException
        // propagates as a ReflectiveOperationException into reload's catch.
        Field field = ModConfigSpec.class.getDeclaredField("loadedConfig");
        field.setAccessible(true);
        // Casts the field's content to ILoadedConfig and takes its CommentedConfig. reload mutates
        // exactly this object, which is the one the spec's values read from.
        return ((IConfigSpec.ILoadedConfig) field.get(SPEC)).config();
    }

    private static boolean validateDimension(Object obj) {
        // Returns false for any non-String element and for strings Identifier.tryParse rejects,
        // for example one with uppercase letters. Such list entries fail validation.
        return obj instanceof String s && Identifier.tryParse(s) != null;
    }

    private static boolean validateBlockId(Object obj) {
        // Same check as validateDimension. It accepts any well-formed identifier, whether or not a
        // block with that id exists.
        return obj instanceof String s && Identifier.tryParse(s) != null;
    }

    /** Облегчённые suppliers, всегда читающие актуальное значение из SPEC. */
    private static final class Values implements Config.Values {
        /**
         * Each accessor returns the spec value object itself, which acts as the supplier, rather
         * than its current value. Reads therefore reflect the latest correction and reload.
         */
        @Override public BooleanSupplier enabled() { return ENABLED; }

        /**
         * Returns the IntValue bounded to 1..1200, so the interval callers read is never below one
         * tick.
         */
        @Override public IntSupplier updateInterval() { return UPDATE_INTERVAL; }

        @Override public DoubleSupplier noiseTempMin() { return NOISE_TEMP_MIN; }

        @Override public DoubleSupplier noiseTempMax() { return NOISE_TEMP_MAX; }

        @Override public DoubleSupplier noiseScale() { return NOISE_SCALE; }

        @Override public DoubleSupplier noiseOffset() { return NOISE_OFFSET; }

        @Override public BooleanSupplier enableNether() { return ENABLE_NETHER; }

        @Override public BooleanSupplier enableEnd() { return ENABLE_END; }

        @Override
        public Supplier<List<? extends String>> disabledDimensions() {
            // Returns the spec list value. Calling get on it yields the current list, in which
            // each element passed validateDimension.
            return DISABLED_DIMENSIONS;
        }

        @Override public BooleanSupplier modNoiseEnabled() { return MOD_NOISE_ENABLED; }

        @Override public BooleanSupplier modTimeEnabled() { return MOD_TIME_ENABLED; }

        @Override public BooleanSupplier modWeatherEnabled() { return MOD_WEATHER_ENABLED; }

        @Override public BooleanSupplier modBlocksEnabled() { return MOD_BLOCKS_ENABLED; }

        @Override public BooleanSupplier modStateEnabled() { return MOD_STATE_ENABLED; }

        @Override public BooleanSupplier modArmorEnabled() { return MOD_ARMOR_ENABLED; }

        @Override public BooleanSupplier staticTempEnabled() { return STATIC_TEMP_ENABLED; }

        /**
         * Only this value's supplier is returned; whether it applies depends on the caller
         * checking staticTempEnabled.
         */
        @Override public DoubleSupplier staticTempValue() { return STATIC_TEMP_VALUE; }

        @Override public BooleanSupplier damageColdEnabled() { return DAMAGE_COLD_ENABLED; }

        @Override public BooleanSupplier damageHeatEnabled() { return DAMAGE_HEAT_ENABLED; }

        @Override public BooleanSupplier damageParticlesEnabled() { return DAMAGE_PARTICLES_ENABLED; }

        @Override public DoubleSupplier dimensionNether() { return DIMENSION_NETHER; }

        @Override public DoubleSupplier dimensionEnd() { return DIMENSION_END; }

        @Override public DoubleSupplier climateBiomeWeight() { return CLIMATE_BIOME_WEIGHT; }

        @Override public DoubleSupplier climateScale() { return CLIMATE_SCALE; }

        @Override public DoubleSupplier climateOffset() { return CLIMATE_OFFSET; }

        @Override public DoubleSupplier climateSmoothRate() { return CLIMATE_SMOOTH_RATE; }

        @Override public IntSupplier altitudeStart() { return ALTITUDE_START; }

        @Override public DoubleSupplier altitudeCooling() { return ALTITUDE_COOLING; }

        @Override public DoubleSupplier armorLeatherHelmet() { return ARMOR_LEATHER_HELMET; }

        @Override public DoubleSupplier armorLeatherChestplate() { return ARMOR_LEATHER_CHESTPLATE; }

        @Override public DoubleSupplier armorLeatherLeggings() { return ARMOR_LEATHER_LEGGINGS; }

        @Override public DoubleSupplier armorLeatherBoots() { return ARMOR_LEATHER_BOOTS; }

        @Override public DoubleSupplier armorIronHelmet() { return ARMOR_IRON_HELMET; }

        @Override public DoubleSupplier armorIronChestplate() { return ARMOR_IRON_CHESTPLATE; }

        @Override public DoubleSupplier armorIronLeggings() { return ARMOR_IRON_LEGGINGS; }

        @Override public DoubleSupplier armorIronBoots() { return ARMOR_IRON_BOOTS; }

        @Override public DoubleSupplier armorDiamondHelmet() { return ARMOR_DIAMOND_HELMET; }

        @Override public DoubleSupplier armorDiamondChestplate() { return ARMOR_DIAMOND_CHESTPLATE; }

        @Override public DoubleSupplier armorDiamondLeggings() { return ARMOR_DIAMOND_LEGGINGS; }

        @Override public DoubleSupplier armorDiamondBoots() { return ARMOR_DIAMOND_BOOTS; }

        @Override public DoubleSupplier armorGoldHelmet() { return ARMOR_GOLD_HELMET; }

        @Override public DoubleSupplier armorGoldChestplate() { return ARMOR_GOLD_CHESTPLATE; }

        @Override public DoubleSupplier armorGoldLeggings() { return ARMOR_GOLD_LEGGINGS; }

        @Override public DoubleSupplier armorGoldBoots() { return ARMOR_GOLD_BOOTS; }

        @Override public DoubleSupplier armorNetheriteHelmet() { return ARMOR_NETHERITE_HELMET; }

        @Override public DoubleSupplier armorNetheriteChestplate() { return ARMOR_NETHERITE_CHESTPLATE; }

        @Override public DoubleSupplier armorNetheriteLeggings() { return ARMOR_NETHERITE_LEGGINGS; }

        @Override public DoubleSupplier armorNetheriteBoots() { return ARMOR_NETHERITE_BOOTS; }

        /**
         * The heat bonuses are separate suppliers from the helmet and boot values they are meant
         * to be added to.
         */
        @Override public DoubleSupplier armorHeatHelmetBonus() { return ARMOR_HEAT_HELMET_BONUS; }

        @Override public DoubleSupplier armorHeatBootsBonus() { return ARMOR_HEAT_BOOTS_BONUS; }

        @Override public BooleanSupplier houseEnabled() { return HOUSE_ENABLED; }

        @Override public DoubleSupplier houseOptimalTemp() { return HOUSE_OPTIMAL_TEMP; }

        @Override public DoubleSupplier houseHeatRate() { return HOUSE_HEAT_RATE; }

        @Override public IntSupplier houseRoofDistance() { return HOUSE_ROOF_DISTANCE; }

        @Override public IntSupplier houseScanRadius() { return HOUSE_SCAN_RADIUS; }

        @Override public IntSupplier houseScanHeight() { return HOUSE_SCAN_HEIGHT; }

        @Override public DoubleSupplier houseHeatFurnace() { return HOUSE_HEAT_FURNACE; }

        @Override public DoubleSupplier houseHeatCampfire() { return HOUSE_HEAT_CAMPFIRE; }

        @Override public DoubleSupplier houseHeatSoulCampfire() { return HOUSE_HEAT_SOUL_CAMPFIRE; }

        @Override public DoubleSupplier houseHeatLava() { return HOUSE_HEAT_LAVA; }

        @Override public DoubleSupplier houseHeatMagma() { return HOUSE_HEAT_MAGMA; }

        @Override public DoubleSupplier timeDay() { return TIME_DAY; }

        @Override public DoubleSupplier timeNoon() { return TIME_NOON; }

        @Override public DoubleSupplier timeNight() { return TIME_NIGHT; }

        @Override public DoubleSupplier timeMidnight() { return TIME_MIDNIGHT; }

        @Override public DoubleSupplier weatherRain() { return WEATHER_RAIN; }

        @Override public DoubleSupplier weatherSnow() { return WEATHER_SNOW; }

        @Override public DoubleSupplier weatherThunder() { return WEATHER_THUNDER; }

        /**
         * Unlike houseScanRadius, this radius can be 0.
         */
        @Override public IntSupplier blockScanRadius() { return BLOCK_SCAN_RADIUS; }

        @Override public DoubleSupplier hotCampfire() { return HOT_CAMPFIRE; }

        @Override public DoubleSupplier hotSoulCampfire() { return HOT_SOUL_CAMPFIRE; }

        @Override public DoubleSupplier hotFire() { return HOT_FIRE; }

        @Override public DoubleSupplier hotSoulFire() { return HOT_SOUL_FIRE; }

        @Override public DoubleSupplier hotLava() { return HOT_LAVA; }

        @Override public DoubleSupplier hotMagma() { return HOT_MAGMA; }

        @Override public DoubleSupplier hotTorch() { return HOT_TORCH; }

        @Override public DoubleSupplier hotSoulTorch() { return HOT_SOUL_TORCH; }

        @Override public DoubleSupplier hotLantern() { return HOT_LANTERN; }

        @Override public DoubleSupplier hotSoulLantern() { return HOT_SOUL_LANTERN; }

        @Override public DoubleSupplier hotGlowstone() { return HOT_GLOWSTONE; }

        @Override public DoubleSupplier hotJackOLantern() { return HOT_JACK_O_LANTERN; }

        @Override public DoubleSupplier coldIce() { return COLD_ICE; }

        @Override public DoubleSupplier coldPackedIce() { return COLD_PACKED_ICE; }

        @Override public DoubleSupplier coldBlueIce() { return COLD_BLUE_ICE; }

        @Override public DoubleSupplier insideWater() { return INSIDE_WATER; }

        @Override public DoubleSupplier insidePowderSnow() { return INSIDE_POWDER_SNOW; }

        @Override
        public Supplier<List<? extends String>> maxInsideBlocks() {
            // Returns the spec list value, whose default holds the single entry minecraft:lava.
            // Each element passed validateBlockId.
            return MAX_INSIDE_BLOCKS;
        }

        /**
         * Maps to the стоитНа table's magma key, not to the hot-block magma value served by
         * hotMagma.
         */
        @Override public DoubleSupplier topMagma() { return TOP_MAGMA; }
    }
}
