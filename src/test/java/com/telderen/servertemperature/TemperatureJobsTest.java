/*
 * Runs each job of the mod end to end through TestWorld's Fabric start, server ticks and chat
 * commands: writing the config, the boss bar, effects and damage at extremes, the debug breakdown,
 * toggle, set, reset, reload, the global and per-dimension switches, and dropping bars on respawn
 * or leave. Plains results are checked against PLAINS, whose comment gives the climate and
 * time-of-day shares. Config edits go through TestWorld.config, which reloads at once, and
 * restoreConfig rewrites the defaults after each test.
 */
package com.telderen.servertemperature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** По тесту на каждую работу мода, через его точку входа, события и команды. */
class TemperatureJobsTest {
    /** Равнины: климат lerp(0.7, 0.2*82+15.7, 0.8*43-6.5) = 29.16, время суток на тике 1 = -0.426. */
    static final float PLAINS = 28.734f;

    @AfterEach
    void restoreConfig() {
        TestWorld.resetConfig();
    }

    @Test
    void startWritesConfigAndRegistersCommand() {
        String config = TestWorld.DEFAULT_CONFIG;
        // Counts lines that, after stripping indentation, are a quoted key, = and a value, so
        // comment lines and section headers are left out: the default file holds 88 settings.
        assertEquals(88, config.lines().filter(line -> line.strip().matches("\"[^\"]+\" = .+")).count());
        assertTrue(config.contains("#Главный переключатель системы температуры.\n\"включено\" = true"));
        assertTrue(config.contains("\"блокиДоМаксимума\" = [\"minecraft:lava\"]"));
        TestWorld world = new TestWorld();
        // A debug reply proves the entry point registered the temperature command.
        assertEquals("--- Температура: модификаторы ---", world.run(world.player, "temperature debug").get(0));
    }

    @Test
    void tickShowsTemperatureOnBossBar() {
        TestWorld world = new TestWorld();
        assertEquals(PLAINS, world.temperature(), 0.01f);
        assertEquals("Температура: 28.7°C", world.bar().getName().getString());
        // Green at plains temperature; later tests see yellow at 55 and red at 65.
        assertEquals(BossEvent.BossBarColor.GREEN, world.bar().getColor());
        // Progress is (t + 25.3) / 123, so 28.734 gives about 0.439.
        assertEquals((PLAINS + 25.3f) / 123.0f, world.bar().getProgress(), 0.001f);
    }

    @Test
    void extremesSlowFreezeBurnAndHurt() {
        TestWorld cold = new TestWorld();
        cold.run(cold.player, "temperature set Player -45");
        cold.tick(21);
        assertEquals(2, cold.player.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(2, cold.player.getEffect(MobEffects.MINING_FATIGUE).getAmplifier());
        assertEquals(140, cold.player.getTicksFrozen());
        assertEquals(19.0f, cold.player.getHealth());
        // Damage kinds are compared by the type string of the last damage source: freeze for cold,
        // onFire for heat.
        assertEquals("freeze", cold.player.getLastDamageSource().type());
        assertEquals(List.of(ParticleTypes.POOF), cold.overworld.getSentParticles());

        TestWorld hot = new TestWorld();
        hot.run(hot.player, "temperature set Player 65");
        hot.tick(21);
        assertTrue(hot.player.getRemainingFireTicks() > 0);
        assertEquals(19.0f, hot.player.getHealth());
        assertEquals("onFire", hot.player.getLastDamageSource().type());
        assertEquals(List.of(ParticleTypes.LAVA), hot.overworld.getSentParticles());
        assertEquals(BossEvent.BossBarColor.RED, hot.bar().getColor());
    }

    @Test
    void debugPrintsEachShareAndTotal() {
        TestWorld world = new TestWorld();
        world.tick(1);
        List<String> lines = world.run(world.player, "temperature debug");
        // Each share is rounded on its own, while the total comes from the unrounded sum: 29.16 −
        // 0.426 = 28.734 prints as 28.7, not the 28.8 the rounded shares would give.
        assertEquals(List.of("--- Температура: модификаторы ---", "Измерение: +0.0°C", "Климат: +29.2°C", "Дом: +0.0°C",
                "Время суток: -0.4°C", "Погода: +0.0°C", "Блоки: +0.0°C", "Состояние: +0.0°C",
                "Защита: 0°C, от жары: 0°C", "Итого: 28.7°C"), lines);
    }

    @Test
    void toggleRemovesBarAndEffectsThenBringsThemBack() {
        TestWorld world = new TestWorld();
        world.run(world.player, "temperature set Player -45");
        world.tick(21);
        assertEquals(List.of("Температура для игрока Player выключена"), world.run(world.player, "temperature toggle Player"));
        // While off, 40 ticks remove the bar and thaw the player, and health stays at 19, so no
        // further hits land.
        world.tick(40);
        assertNull(world.bar());
        assertEquals(0, world.player.getTicksFrozen());
        assertEquals(19.0f, world.player.getHealth());

        assertEquals(List.of("Температура для игрока Player включена"), world.run(world.player, "temperature toggle Player"));
        // The pinned -45 survives the toggle, so one period after switching back on, the bar and
        // 140 frozen ticks return.
        world.tick(20);
        assertEquals("Температура: -45.0°C", world.bar().getName().getString());
        assertEquals(140, world.player.getTicksFrozen());
    }

    @Test
    void setOverridesAndRefusesOutOfRange() {
        TestWorld world = new TestWorld();
        assertEquals(List.of("Установлена температура игрока Player: 55.0°C"), world.run(world.player, "temperature set Player 55"));
        assertEquals(55.0f, world.temperature());
        assertEquals(BossEvent.BossBarColor.YELLOW, world.bar().getColor());
        // The range message comes from the argument type, so 150 is refused before the command
        // runs and 55 stays pinned through the next recalculation.
        assertEquals(List.of("The number must be between -100.0 and 100.0, found 150.0"), world.run(world.player, "temperature set Player 150"));
        world.tick(20);
        assertEquals(55.0f, PlayerData.getTemperature(world.player));
    }

    @Test
    void resetReturnsToComputedTemperature() {
        TestWorld world = new TestWorld();
        world.run(world.player, "temperature set Player -45");
        world.tick(20);
        assertEquals(List.of("Температура игрока Player сброшена"), world.run(world.player, "temperature reset Player"));
        // Reset drops the pin; one tick later the computed plains value is back, within 0.1.
        world.tick(1);
        assertEquals(PLAINS, PlayerData.getTemperature(world.player), 0.1f);
    }

    @Test
    void reloadAppliesEditedFile() {
        TestWorld world = new TestWorld();
        assertEquals(PLAINS, world.temperature(), 0.01f);
        // String.replace changes every matching occurrence in the file, not just the first.
        String edited = TestWorld.DEFAULT_CONFIG
                .replace("\"включена\" = false", "\"включена\" = true")
                .replace("\"температура\" = 28.0", "\"температура\" = 50")
                .replace("\"времяСуток\" = true", "\"времяСуток\" = false")
                .replace("\"сглаживаниеГрадусЗа20Тик\" = 5.0", "\"сглаживаниеГрадусЗа20Тик\" = 0");
        // TestWorld.config has already reloaded the file; the command is checked here for its
        // reply.
        TestWorld.config(edited);
        assertEquals(List.of("Конфиг перезагружен"), world.run(world.player, "temperature reload"));
        world.tick(20);
        assertEquals(50.0f, PlayerData.getTemperature(world.player));
        // ошибка в начале файла оставляет прежние значения, а не значения по умолчанию
        TestWorld.config(edited.replace("\"периодПересчётаТики\" = 20", "\"периодПересчётаТики\" = 2O"));
        // No reload command is run: TestWorld.config reloaded the file itself, and 2O with a
        // letter O is not a number.
        world.tick(20);
        assertEquals(50.0f, PlayerData.getTemperature(world.player));
        // вне диапазона -100..100 — значение по умолчанию 28, а не 500
        TestWorld.config(edited.replace("\"температура\" = 50", "\"температура\" = 500"));
        world.tick(20);
        assertEquals(28.0f, PlayerData.getTemperature(world.player));
    }

    @Test
    void globalSwitchAndDisabledDimensionsTurnItOff() {
        TestWorld world = new TestWorld();
        world.tick(1);
        assertNotNull(world.bar());
        // Missing keys fall back to defaults, so this file turns off only the global switch.
        TestWorld.config("\"включено\" = false");
        world.tick(1);
        assertNull(world.bar());

        // Writing a new file puts включено back to its default, true; only the Nether switch and
        // the End entry stay off.
        TestWorld.config("\"включитьНезер\" = false\n\"отключённыеИзмерения\" = [\"minecraft:the_end\"]");
        world.player.teleportTo(world.nether, 0.5, 64, 0.5);
        world.tick(40);
        assertNull(world.bar());
        world.player.teleportTo(world.end, 0.5, 64, 0.5);
        world.tick(40);
        assertNull(world.bar());
        world.player.teleportTo(world.overworld, 0.5, 64, 0.5);
        world.tick(20);
        assertNotNull(world.bar());
    }

    @Test
    void leavingOrRespawningDropsBar() {
        TestWorld world = new TestWorld();
        world.tick(1);
        // respawn returns a new player object; world.player still refers to the old one, whose bar
        // is gone.
        ServerPlayer respawned = world.server.respawn(world.player);
        assertNull(world.bar());
        world.tick(1);
        assertEquals(1, respawned.getBossBars().size());
        // Leaving the server clears the bars of the player who left.
        world.server.removePlayer(respawned);
        assertTrue(respawned.getBossBars().isEmpty());
    }
}
