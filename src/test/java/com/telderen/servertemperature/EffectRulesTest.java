/*
 * Checks what a player's temperature does to them once the set command pins it: slowness levels,
 * when damage first lands, frozen ticks, who may run the changing subcommands, and how bad config
 * values are handled. Each test builds fresh TestWorld instances, so player state never carries
 * over. The config file and the values loaded from it are shared static state, so any test that
 * edits them relies on restoreConfig to write the defaults back afterwards.
 */
package com.telderen.servertemperature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telderen.servertemperature.neoforge.ConfigImpl;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Уровни эффектов, полосы урона, заморозка, права на команды и ошибки конфига. */
class EffectRulesTest {

    /**
     * JUnit runs this after every test, failing ones included, so an edited config never leaks
     * into the next test.
     */
    @AfterEach
    void restoreConfig() {
        TestWorld.resetConfig();
    }

    @Test
    void effectLevelsFollowBands() {
        // Paired by index with amplifiers: -5 and 40 are the first values with slowness, at
        // amplifier 0; -28 and 50 give 1; -40 and 60 give 2; -4.9 and 39.9 give none, which the
        // loop records as -1.
        float[] temperatures = {-4.9f, -5, -28, -40, 39.9f, 40, 50, 60};
        int[] amplifiers = {-1, 0, 1, 2, -1, 0, 1, 2};
        for (int i = 0; i < temperatures.length; i++) {
            // 21 ticks is one more than the default recalculation period of 20 ticks written in
            // the config.
            TestWorld world = settled(temperatures[i], 21);
            MobEffectInstance slowness = world.player.getEffect(MobEffects.SLOWNESS);
            assertEquals(amplifiers[i], slowness == null ? -1 : slowness.getAmplifier(), "at " + temperatures[i]);
        }
    }

    @Test
    void damageIntervalsFollowBands() {
        // The first hit lands on tick 21, 41 or 61, sooner the further the band is from mild; -15
        // and 45 are the edges, and -14.9 or 44.9 never hurt within the helper's 100 ticks.
        assertEquals(21, ticksToFirstDamage(-40, 20));
        assertEquals(41, ticksToFirstDamage(-28, 20));
        assertEquals(61, ticksToFirstDamage(-15, 20));
        assertEquals(61, ticksToFirstDamage(45, 20));
        assertEquals(-1, ticksToFirstDamage(-14.9f, 20));
        assertEquals(-1, ticksToFirstDamage(44.9f, 20));
    }

    @Test
    void moderateBandsSpareLowHealthOnly() {
        // At 6 health the mild bands (-20 and 47) do not hurt, yet 6.5 health at -20 is hit on
        // tick 61, and the harsher band at -30 hits even at 6.
        assertEquals(-1, ticksToFirstDamage(-20, 6));
        assertEquals(-1, ticksToFirstDamage(47, 6));
        assertEquals(61, ticksToFirstDamage(-20, 6.5f));
        assertEquals(41, ticksToFirstDamage(-30, 6));
    }

    @Test
    void creativeAndSwitchedOffDamageHurtNobody() {
        TestWorld creative = new TestWorld();
        creative.player.setGameMode(GameType.CREATIVE);
        creative.run(creative.player, "temperature set Player -45");
        creative.tick(100);
        assertEquals(20.0f, creative.player.getHealth());

        // Only these two keys are written and every other key takes its default, so heat at 65
        // still costs one health point, but no damage particles are sent.
        TestWorld.config("\"урон\".\"уронОтХолода\" = false\n\"урон\".\"частицыУрона\" = false");
        assertEquals(-1, ticksToFirstDamage(-45, 20));
        TestWorld hot = settled(65, 21);
        assertEquals(19.0f, hot.player.getHealth());
        assertTrue(hot.overworld.getSentParticles().isEmpty());
    }

    @Test
    void spectatorHasNoTemperature() {
        TestWorld world = new TestWorld();
        world.player.setGameMode(GameType.SPECTATOR);
        world.tick(1);
        assertNull(world.bar());
    }

    @Test
    void freezingFollowsColdButLeavesPowderSnowAlone() {
        assertEquals(100, settled(-28, 21).player.getTicksFrozen());
        assertEquals(140, settled(-40, 21).player.getTicksFrozen());

        TestWorld thawing = settled(-45, 21);
        thawing.run(thawing.player, "temperature set Player 20");
        // Once the temperature rises to 20, 40 ticks bring frozen ticks from 140 back to 0.
        thawing.tick(40);
        assertEquals(0, thawing.player.getTicksFrozen());

        TestWorld snow = new TestWorld();
        // Powder snow in the player's own block keeps the frozen ticks as they are: the 50 set
        // here survive 21 ticks at 20 degrees.
        snow.place(0, 0, 0, Blocks.POWDER_SNOW);
        snow.player.setTicksFrozen(50);
        snow.run(snow.player, "temperature set Player 20");
        snow.tick(21);
        assertEquals(50, snow.player.getTicksFrozen());
    }

    @Test
    void onlyOperatorsAndConsoleChangeTemperature() {
        TestWorld world = new TestWorld();
        // Permission level 0, against 4 for Player: every changing subcommand reads to the guest
        // as unknown, while debug still answers with its 10 lines.
        ServerPlayer guest = world.server.placeNewPlayer("Guest", 0);
        for (String command : List.of("temperature toggle Player", "temperature set Player 5", "temperature reset Player", "temperature reload")) {
            assertEquals(List.of("Unknown or incomplete command: " + command), world.run(guest, command));
        }
        assertEquals(10, world.run(guest, "temperature debug").size());
        assertEquals(List.of("No player was found: Nobody"), world.run(world.player, "temperature toggle Nobody"));
        assertTrue(PlayerData.isEnabled(world.player));
        // A command from the server's own source, with no player behind it, may still toggle.
        world.server.getCommands().performPrefixedCommand(world.server.createCommandSourceStack(), "temperature toggle Player");
        assertFalse(PlayerData.isEnabled(world.player));
    }

    @Test
    void startPutsDefaultsBackForInvalidValues() throws IOException {
        // Three kinds of bad value: out of range (5000), a dimension entry that is not a valid id,
        // and text where a boolean belongs.
        Files.writeString(TestWorld.CONFIG_FILE, TestWorld.DEFAULT_CONFIG
                .replace("\"периодПересчётаТики\" = 20", "\"периодПересчётаТики\" = 5000")
                .replace("\"отключённыеИзмерения\" = []", "\"отключённыеИзмерения\" = [\"Not An Id\"]")
                .replace("\"включитьЭнд\" = true", "\"включитьЭнд\" = \"да\""));
        // Registering the spec again is what makes these asserts hold: each bad entry reads as its
        // default and the whole file on disk is rewritten to match DEFAULT_CONFIG.
        NeoForgeConfigRegistry.INSTANCE.register("servertemperature", ModConfig.Type.COMMON, ConfigImpl.SPEC);
        assertEquals(20, Config.UPDATE_INTERVAL.getAsInt());
        assertEquals(List.of(), Config.DISABLED_DIMENSIONS.get());
        assertTrue(Config.ENABLE_END.getAsBoolean());
        assertEquals(TestWorld.DEFAULT_CONFIG, Files.readString(TestWorld.CONFIG_FILE));
    }

    @Test
    void brokenFileOnReloadKeepsServerRunningOnDefaults() {
        // The unclosed list makes the file unparsable, so the включено = false after it never
        // takes effect and the bar still shows.
        TestWorld.config("\"шумМин\" = [oops\n\"включено\" = false");
        TestWorld world = new TestWorld();
        world.tick(1);
        assertNotNull(world.bar());
    }

    /** Игрок с температурой, заданной командой set, после заданного числа тиков. */
    private static TestWorld settled(float temperature, int ticks) {
        TestWorld world = new TestWorld();
        world.run(world.player, "temperature set Player " + temperature);
        world.tick(ticks);
        return world;
    }

    /** Через сколько тиков после set игрок впервые получает урон; -1, если за 100 тиков не получил. */
    private static int ticksToFirstDamage(float temperature, float health) {
        TestWorld world = new TestWorld();
        // Health is set before the temperature so any loss is measured against this value.
        world.player.setHealth(health);
        world.run(world.player, "temperature set Player " + temperature);
        for (int tick = 1; tick <= 100; tick++) {
            world.tick(1);
            // Any drop below the starting health counts; the index is 1-based, so 21 means the hit
            // came on the 21st server tick after set.
            if (world.player.getHealth() < health) {
                return tick;
            }
        }
        // -1 means no hit in 100 ticks, well past tick 61, the latest first hit these tests
        // expect.
        return -1;
    }
}
