/*
 * Drives the plug-in end to end. Each test writes a config file, builds a new Server that loads
 * the plug-in from plugin.yml, then feeds console lines that make players join, run the command,
 * wait, click, die or tab-complete. It then checks what was printed and what the players wear.
 * Time moves only through "wait N" lines, at twenty scheduler ticks a second. Static fields on
 * Commands outlive each Server, so enable resets them before every test.
 */
package me.syntaxerror.georgenotfoundtshirtchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in in the stand-in server, as a server loads it, with players acting at its console. */
class ChallengeTest {
    /**
     * Sits in the folder Server.enable builds from target/plugins and the name in plugin.yml, so
     * the plug-in reads this file as its saved config.
     */
    private static final File CONFIG = new File("target/plugins/GeorgeNotFoundTShirtChallenge/config.yml");
    /**
     * Shared by every Server a test builds; run empties it first, so each run returns only the
     * lines its own inputs printed.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final String COMMAND = " /georgenotfoundtshirtchallenge ";
    private Server server;

    /** Writes the config file as a server owner would, then enables the plug-in on a new server. */
    private void enable(String config) throws Exception {
        Commands.running = 0;
        Commands.participants.clear();
        // Files.writeString throws when the folder is missing, so the folder is made first.
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), config);
        // Autoflush puts each printed line into the buffer at once; the constructor also makes
        // this the server Bukkit returns, which has to happen before enable.
        server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
        server.enable();
    }

    @AfterEach
    void deleteConfig() {
        CONFIG.delete();
    }

    private String run(String... lines) {
        printed.reset();
        for (String line : lines) {
            server.console(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private ItemStack shirt(String name) {
        // Reads the slot itself, so it gives null once the plug-in has taken the shirt off.
        return server.getPlayer(name).getInventory().getChestplate();
    }

    private float speed(String name) {
        return server.getPlayer(name).getWalkSpeed();
    }

    private List<String> lore(String name) {
        return shirt(name).getItemMeta().getLore();
    }

    @Test
    void enablingWritesTheDefaultsAndKeepsSavedValues() throws Exception {
        enable("timeinterval: 7\n");
        // Map equality ignores key order; the saved 7 survives while the other five keys come from
        // the bundled defaults.
        assertEquals(Map.of("timeinterval", 7, "layernotifications", true, "protectiongain", 0.5,
                "layersbeforeheatdamage", 5, "layersbeforeslowness", 10, "heatdamage", 10),
                new Yaml().load(Files.readString(CONFIG.toPath())));
    }

    @Test
    void startPutsAShirtOnEveryoneOnlineAndLayersIt() throws Exception {
        enable("timeinterval: 5\n");
        run("join Alex op", "join Bob");
        // Bob already wears a plain leather chestplate, which the challenge's shirt must replace.
        server.getPlayer("Bob").getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
        String said = run("Alex" + COMMAND + "start", "wait 6");
        assertTrue(said.contains("[Bob] §6A new layer has been equipped."), said);
        for (String name : List.of("Alex", "Bob")) {
            assertEquals("§6Shirt", shirt(name).getItemMeta().getDisplayName());
            // Lore entries 3 and 4 hold the label and the layer count.
            assertEquals(List.of("Added layers:", "1"), lore(name).subList(3, 5));
            assertEquals(0.198f, speed(name), 1e-6);
        }
    }

    @Test
    void eachLayerCountsUpAndReplacesTheArmorWithoutNotifyingWhenOff() throws Exception {
        enable("timeinterval: 1\nprotectiongain: 2\nlayernotifications: false\n");
        String said = run("join Alex op", "Alex" + COMMAND + "start", "wait 2");
        assertNotNull(((LeatherArmorMeta) shirt("Alex").getItemMeta()).getColor());
        // A single modifier here and after later layers shows that each layer replaces the armour
        // modifier instead of adding another.
        assertEquals(List.of(2.0), armor());
        said += run("wait 2");
        assertEquals("3", lore("Alex").get(4));
        assertEquals(List.of(6.0), armor());
        // Covers both runs: with notifications off, nothing at all is printed.
        assertEquals("", said);
    }

    private List<Double> armor() {
        return shirt("Alex").getItemMeta().getAttributeModifiers(Attribute.GENERIC_ARMOR).stream()
                .map(AttributeModifier::getAmount).toList();
    }

    @Test
    void heatAndSlownessStartAtTheirCountsButWaterAndColdBiomesKeepCool() throws Exception {
        enable("timeinterval: 1\nlayersbeforeheatdamage: 2\nlayersbeforeslowness: 2\nheatdamage: 50\n");
        // Bob stands in water, and Cleo and Dan stand in cold biomes; Alex keeps the default air
        // block in plains.
        run("join Alex op", "join Bob", "join Cleo", "join Dan", "stand Bob WATER PLAINS", "stand Cleo AIR SNOWY_PLAINS",
                "stand Dan AIR ICE_SPIKES", "Alex" + COMMAND + "start", "wait 3");
        assertEquals(20, server.getPlayer("Alex").getHealth());
        assertEquals(0.197f, speed("Alex"), 1e-6);
        // The fourth second brings the first heat damage, shown by the flame effect printed for
        // Alex.
        assertTrue(run("wait 1").contains("[Alex] effect MOBSPAWNER_FLAMES"));
        assertEquals(19, server.getPlayer("Alex").getHealth());
        assertEquals(0.195f, speed("Alex"), 1e-6);
        for (String name : List.of("Bob", "Cleo", "Dan")) {
            assertEquals(20, server.getPlayer(name).getHealth());
        }
    }

    @Test
    void aSecondStartKeepsOneTimerAndQuitStillWorks() throws Exception {
        enable("timeinterval: 1\n");
        // Two starts and one second must leave the speed a single start gives, so the second start
        // adds no timer.
        run("join Alex op", "Alex" + COMMAND + "start", "Alex" + COMMAND + "start", "wait 1");
        assertEquals(0.199f, speed("Alex"));
        run("Alex" + COMMAND + "quit", "wait 1");
        assertNull(shirt("Alex"));
    }

    @Test
    void stopTakesEveryShirtOffAndEndsTheLayers() throws Exception {
        enable("timeinterval: 1\n");
        run("join Alex op", "join Bob", "Alex" + COMMAND + "start", "wait 2",
                "Alex" + COMMAND + "stop", "wait 2");
        for (String name : List.of("Alex", "Bob")) {
            assertNull(shirt(name));
            assertEquals(0.2f, speed(name));
        }
    }

    @Test
    void quitTakesOnlyThatPlayerOutAndNeedsNoOp() throws Exception {
        enable("timeinterval: 1\n");
        run("join Alex op", "join Bob", "join Cleo", "Alex" + COMMAND + "start", "wait 1");
        String said = run("Alex" + COMMAND + "quit", "Bob" + COMMAND + "quit", "wait 2");
        for (String name : List.of("Alex", "Bob")) {
            assertTrue(said.contains("[" + name + "] §4You have quit the challenge."), said);
            assertNull(shirt(name));
        }
        assertEquals("2", lore("Cleo").get(4));
    }

    @Test
    void onlyPlayersMayUseTheCommandAndOnlyOpsMayStart() throws Exception {
        enable("timeinterval: 1\n");
        // Bob without arguments, the console's start and Bob's start together print just these two
        // lines, and Bob gets no shirt.
        assertEquals("[Bob] You are not allowed to use this command\n[console] Only players can use that command\n",
                run("join Bob", "Bob /georgenotfoundtshirtchallenge", "/georgenotfoundtshirtchallenge start",
                        "Bob" + COMMAND + "start", "wait 1"));
        assertNull(shirt("Bob"));
    }

    @Test
    void tabOffersTheSubcommandsForTheFirstArgumentOnly() throws Exception {
        enable("");
        // Lines split keeping trailing empty words. "tab Alex /georgenotfoundtshirtchallenge "
        // passes the single argument "", so the three subcommands come back. The same line ending
        // in "start " passes ["start", ""], two arguments, and gets none.
        assertEquals("[Alex] tab [start, stop, quit]\n[Alex] tab []\n", run("join Alex",
                "tab Alex" + COMMAND, "tab Alex" + COMMAND + "start "));
    }

    @ParameterizedTest
    @ValueSource(strings = {"click", "die"})
    void takingTheShirtOffOrDyingFailsTheChallenge(String action) throws Exception {
        enable("timeinterval: 1\n");
        run("join Alex op", "Alex" + COMMAND + "start", "wait 2");
        assertTrue(run(action + " Alex", "wait 2").contains("[Alex] §4You have failed the challenge..."));
        assertNull(shirt("Alex"));
        assertEquals(0.2f, speed("Alex"));
    }

    @Test
    void aPlayerWhoJoinsDuringTheChallengeIsLayeredFromTheNextInterval() throws Exception {
        enable("timeinterval: 1\n");
        run("join Alex op", "Alex" + COMMAND + "start", "wait 1", "join Bob");
        // Joining mid-challenge gives no shirt at once; the next interval adds him.
        assertNull(shirt("Bob"));
        run("wait 1");
        assertEquals("§6Shirt", shirt("Bob").getItemMeta().getDisplayName());
    }
}
