/*
 * Checks each modifier in the temperature chain on its own by reading the player's temperature
 * after one server tick. Many tests load ISOLATED, which pins climate to a static 0°C without
 * smoothing and turns time of day off, so a non-zero result is the share of the modifier under
 * test. Expected values are worked numbers, for example the biome part of climate as 0.8 × 43 −
 * 6.5 = 27.9. Small helpers build worlds with blocks placed relative to the player, a roof, a
 * clock time or weather, and restoreConfig puts the default config back after every test.
 */
package com.telderen.servertemperature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Правила модификаторов цепочки, каждый через тик игрока на сервере. */
class ModifierRulesTest {
    /**
     * Same biome arguments as the default TestWorld constructor; its biome part of climate is 0.8
     * × 43 − 6.5 = 27.9.
     */
    private static final Biome PLAINS = new Biome(0.8f, true);
    private static final String NO_TIME = "\"модификаторы\".\"времяСуток\" = false\n";
    /** Климат — статичные 0°C без сглаживания, время суток выключено: остаётся вклад проверяемого модификатора. */
    private static final String ISOLATED = NO_TIME + "\"статическаяТемпература\".\"включена\" = true\n"
            + "\"статическаяТемпература\".\"температура\" = 0\n\"климат\".\"сглаживаниеГрадусЗа20Тик\" = 0\n";
    /**
     * Campfires are lit in their default state, so the unlit one needs LIT cleared.
     */
    private static final BlockState UNLIT_CAMPFIRE = Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false);

    @AfterEach
    void restoreConfig() {
        TestWorld.resetConfig();
    }

    @Test
    void netherAndEndHaveFixedTemperature() {
        TestWorld nether = new TestWorld();
        nether.player.teleportTo(nether.nether, 0.5, 64, 0.5);
        assertEquals(40.0f, nether.temperature());
        TestWorld end = new TestWorld();
        end.player.teleportTo(end.end, 0.5, 64, 0.5);
        assertEquals(0.7f, end.temperature());
    }

    @Test
    void climateMixesClampedNoiseWithBiomeCooledByAltitude() {
        // Smoothing 0 and time of day off, so the first reading is the climate value itself.
        TestWorld.config(NO_TIME + "\"климат\".\"сглаживаниеГрадусЗа20Тик\" = 0");
        // A plain ChunkGenerator gives the biome part alone: 0.8 × 43 − 6.5 = 27.9, with the noise
        // 0.2 playing no part.
        assertEquals(27.9f, new TestWorld(new ChunkGenerator(), context -> 0.2, PLAINS).temperature(), 0.001f);
        // шум 5 зажат до шумМакс 1.0 (97.7°C) и смешан с биомом 27.9°C с весом 0.7
        assertEquals(48.84f, new TestWorld(new NoiseBasedChunkGenerator(), context -> 5.0, PLAINS).temperature(), 0.001f);
        TestWorld high = new TestWorld(new ChunkGenerator(), context -> 0.2, PLAINS);
        high.player.teleportTo(high.overworld, 0.5, 180, 0.5);
        // At y=180 the biome value loses 100 × 0.00125 = 0.125, so (0.8 − 0.125) × 43 − 6.5 =
        // 22.525.
        assertEquals((0.8f - 100 * 0.00125f) * 43 - 6.5f, high.temperature(), 0.001f);

        TestWorld.config(NO_TIME + "\"модификаторы\".\"климат\" = false");
        // With climate off every other share in an empty plain is zero, so the total is 0.
        assertEquals(0.0f, new TestWorld().temperature());
        TestWorld.config(NO_TIME + "\"статическаяТемпература\".\"включена\" = true");
        // Static temperature stands in for climate with its default of 28.
        assertEquals(28.0f, new TestWorld().temperature());
    }

    @Test
    void climateApproachesNewTargetAtSmoothRate() {
        TestWorld.config(NO_TIME);
        TestWorld world = new TestWorld(new ChunkGenerator(), context -> 0.2, PLAINS);
        // The first reading is taken without smoothing, even though the default rate of 5.0 per 20
        // ticks is on.
        assertEquals(27.9f, world.temperature(), 0.001f);
        world.player.teleportTo(world.overworld, 0.5, 480, 0.5);
        world.tick(20);
        // The target at y=480 is far colder, but 20 ticks move the value only the default 5
        // degrees: 27.9 − 5 = 22.9.
        assertEquals(22.9f, PlayerData.getTemperature(world.player), 0.001f);
    }

    @Test
    void roofOfSolidBlocksOrSlabsButNotLeaves() {
        // With a heating speed of 0 the roof takes the temperature from 0 straight to the house
        // value 28 on the first tick.
        TestWorld.config(ISOLATED + "\"дом\".\"скоростьНагреваГрадусЗа20Тик\" = 0");
        assertEquals(28.0f, roofed(Blocks.STONE).temperature());
        assertEquals(28.0f, roofed(Blocks.OAK_SLAB).temperature());
        // Leaves do not count as roof, while full blocks and slabs do.
        assertEquals(0.0f, roofed(Blocks.OAK_LEAVES).temperature());
        TestWorld gap = roofed(Blocks.STONE);
        // Removing one of the five roof blocks is enough to lose the house value.
        gap.place(0, 3, 1, Blocks.AIR);
        assertEquals(0.0f, gap.temperature());
    }

    @Test
    void litHeatersSpeedUpWarmingUnderRoof() {
        // Block heat is off, so a heater beside the player only changes the warming rate: 2 per 20
        // ticks with plain stone, 6 with a lit campfire, 4 with a lit furnace or magma, and an
        // unlit campfire adds nothing.
        TestWorld.config(ISOLATED + "\"модификаторы\".\"блоки\" = false");
        assertEquals(2.0f, warmedWith(Blocks.STONE.defaultBlockState()));
        assertEquals(6.0f, warmedWith(Blocks.CAMPFIRE.defaultBlockState()));
        assertEquals(2.0f, warmedWith(UNLIT_CAMPFIRE));
        assertEquals(4.0f, warmedWith(Blocks.FURNACE.defaultBlockState().setValue(BlockStateProperties.LIT, true)));
        assertEquals(4.0f, warmedWith(Blocks.MAGMA_BLOCK.defaultBlockState()));
    }

    @Test
    void timeOfDayInterpolatesBetweenFourPoints() {
        // Removing NO_TIME from ISOLATED switches time of day back on while climate stays at a
        // static 0.
        TestWorld.config(ISOLATED.replace(NO_TIME, ""));
        // The values for 20999 and 23999 lie 3/7 and 6/7 of the way along one linear rise from -15
        // to 2, so the curve is interpolated, not stepped.
        assertEquals(-15 + 17 * 6f / 7, atClock(23999), 0.001f);
        assertEquals(3.5f, atClock(3499), 0.001f);
        assertEquals(-2.5f, atClock(9499), 0.001f);
        assertEquals(-12.5f, atClock(15499), 0.001f);
        assertEquals(-15 + 17 * 3f / 7, atClock(20999), 0.001f);
    }

    @Test
    void rainSnowAndThunderOnlyUnderOpenSky() {
        TestWorld.config(ISOLATED);
        // Rain costs 8 degrees; thunder, or snow in a biome as cold as 0.1, costs 12.
        assertEquals(-8.0f, inWeather(PLAINS, false).temperature());
        assertEquals(-12.0f, inWeather(PLAINS, true).temperature());
        assertEquals(-12.0f, inWeather(new Biome(0.1f, true), false).temperature());
        // тайга (0.25) на y=200 выше снежной линии: снег, а не дождь
        TestWorld mountain = inWeather(new Biome(0.25f, true), false);
        mountain.player.teleportTo(mountain.overworld, 0.5, 200, 0.5);
        assertEquals(-12.0f, mountain.temperature());
        // A biome built with false gets no weather share even in a thunderstorm.
        assertEquals(0.0f, inWeather(new Biome(2.0f, false), true).temperature());
        TestWorld sheltered = inWeather(PLAINS, false);
        // One block two above the player hides the sky and cancels the weather share.
        sheltered.place(0, 2, 0, Blocks.STONE);
        assertEquals(0.0f, sheltered.temperature());
    }

    @Test
    void hottestAndColdestBlocksAroundAdd() {
        TestWorld.config(ISOLATED);
        assertEquals(25.0f, near(Blocks.CAMPFIRE.defaultBlockState()));
        assertEquals(0.0f, near(UNLIT_CAMPFIRE));
        // Only the hottest and coldest blocks count: torch with lava gives 30, blue ice with ice
        // gives -8, and lava with blue ice adds to 30 − 8 = 22.
        assertEquals(30.0f, near(Blocks.TORCH.defaultBlockState(), Blocks.LAVA.defaultBlockState()));
        assertEquals(-8.0f, near(Blocks.BLUE_ICE.defaultBlockState(), Blocks.ICE.defaultBlockState()));
        assertEquals(22.0f, near(Blocks.LAVA.defaultBlockState(), Blocks.BLUE_ICE.defaultBlockState()));
        TestWorld far = new TestWorld();
        // At x+4 the campfire is out of reach, while at x+2 it adds 25.
        far.place(4, 0, 0, Blocks.CAMPFIRE);
        assertEquals(0.0f, far.temperature());
    }

    @Test
    void blockStoodInOrOn() {
        TestWorld.config(ISOLATED + "\"модификаторы\".\"блоки\" = false");
        // Block heat around is off, so only the block the player stands in (dy 0) or on (dy -1)
        // counts.
        assertEquals(-8.0f, standing(0, Blocks.WATER));
        assertEquals(-30.0f, standing(0, Blocks.POWDER_SNOW));
        assertEquals(100.0f, standing(0, Blocks.LAVA));
        assertEquals(40.0f, standing(-1, Blocks.MAGMA_BLOCK));
        assertEquals(40.0f, standing(0, Blocks.MAGMA_BLOCK));
        // This list replaces the default [\"minecraft:lava\"] instead of adding to it: water now
        // reaches 100 and lava gives 0.
        TestWorld.config(ISOLATED + "\"модификаторы\".\"блоки\" = false\n\"блоки\".\"блокВнутри\".\"блокиДоМаксимума\" = [\"minecraft:water\"]");
        assertEquals(100.0f, standing(0, Blocks.WATER));
        assertEquals(0.0f, standing(0, Blocks.LAVA));
    }

    @Test
    void clampCountsInTotalWithoutOwnLine() {
        // Static climate 100 plus a campfire's 25 would be 125 before clamping.
        TestWorld.config(ISOLATED.replace("\"температура\" = 0", "\"температура\" = 100"));
        TestWorld world = new TestWorld();
        world.place(2, 0, 0, Blocks.CAMPFIRE);
        assertEquals(100.0f, world.temperature());
        List<String> debug = world.run(world.player, "temperature debug");
        assertTrue(debug.contains("Блоки: +25.0°C"));
        assertEquals("Итого: 100.0°C", debug.get(debug.size() - 1));
        // The clamp to 100 shows only in the total; debug prints no line of its own for it.
        assertTrue(debug.stream().noneMatch(line -> line.startsWith("Ограничение")));
    }

    @Test
    void armourShiftsColdAndHeatThresholds() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player;
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        // A full leather set reads as 20 degrees against cold and 10 against heat.
        assertTrue(world.run(player, "temperature debug").contains("Защита: 20°C, от жары: 10°C"));
        // -30°C с защитой 20 действует как -10°C: слабое замедление, ни урона, ни заморозки
        world.run(player, "temperature set Player -30");
        // 62 ticks outlasts tick 61, the latest first hit EffectRulesTest expects for any band.
        world.tick(62);
        assertEquals(0, player.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(20.0f, player.getHealth());
        assertEquals(0, player.getTicksFrozen());
        // 45°C с защитой от жары 10 действует как 35°C: без эффектов
        TestWorld hot = new TestWorld();
        hot.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
        hot.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        hot.run(hot.player, "temperature set Player 45");
        hot.tick(62);
        assertNull(hot.player.getEffect(MobEffects.SLOWNESS));
        assertEquals(20.0f, hot.player.getHealth());

        // With the armour modifier off, the same fully dressed player reports zero protection.
        TestWorld.config("\"модификаторы\".\"броня\" = false");
        assertTrue(world.run(player, "temperature debug").contains("Защита: 0°C, от жары: 0°C"));
    }

    /**
     * Five blocks three above the player in a plus shape, which the roof tests treat as a complete
     * roof.
     */
    private static TestWorld roofed(Block block) {
        TestWorld world = new TestWorld();
        world.place(0, 3, 0, block);
        world.place(1, 3, 0, block);
        world.place(-1, 3, 0, block);
        world.place(0, 3, 1, block);
        world.place(0, 3, -1, block);
        return world;
    }

    /** Под каменной крышей от 0°C к 28°C: сколько градусов набрано за 20 тиков с блоком рядом. */
    private static float warmedWith(BlockState heater) {
        TestWorld world = roofed(Blocks.STONE);
        world.place(1, 0, 0, heater);
        world.tick(21);
        return PlayerData.getTemperature(world.player);
    }

    private static float atClock(long clockTime) {
        TestWorld world = new TestWorld();
        // The clock is set before the first tick, so the first reading already uses that time.
        world.overworld.setOverworldClockTime(clockTime);
        return world.temperature();
    }

    private static TestWorld inWeather(Biome biome, boolean thundering) {
        TestWorld world = new TestWorld(new NoiseBasedChunkGenerator(), context -> 0.2, biome);
        // Rain is on in every case; the second argument adds thunder.
        world.overworld.setWeather(true, thundering);
        return world;
    }

    private static float near(BlockState... states) {
        TestWorld world = new TestWorld();
        for (int i = 0; i < states.length; i++) {
            // Each state goes at x+2 from the player, moving one along z per state.
            world.place(2, 0, i, states[i]);
        }
        return world.temperature();
    }

    private static float standing(int dy, Block block) {
        TestWorld world = new TestWorld();
        // dy 0 puts the block in the player's own space, -1 under the feet.
        world.place(0, dy, 0, block);
        return world.temperature();
    }
}
