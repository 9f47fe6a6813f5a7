package me.syntaxerror.georgenotfoundtshirtchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, as a server loads it, with players acting at its console. */
class ChallengeTest {
    private static final File CONFIG = new File("target/plugins/GeorgeNotFoundTShirtChallenge/config.yml");
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    /** Writes the config file as a server owner would, then enables the plug-in on a new server. */
    private void enable(String config) throws Exception {
        Commands.compare = 0;
        Commands.array.clear();
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), config);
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
        return server.getPlayer(name).getInventory().getChestplate();
    }

    @Test
    void startPutsTheShirtOnAndLayersIt() throws Exception {
        enable("timeinterval: 5\n");
        run("join Alex op", "Alex /georgenotfoundtshirtchallenge start", "wait 6");
        assertEquals("§6Shirt", shirt("Alex").getItemMeta().getDisplayName());
        assertEquals(List.of("Added layers:", "1"), shirt("Alex").getItemMeta().getLore().subList(3, 5));
    }
}
