// Stand-in for a Minecraft server with the Bukkit API, which no reachable registry serves: it loads
// the plug-in from plugin.yml as a server does, and its console acts out what players do (README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final CommandSender console;
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private File pluginFolder;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
        this.console = message -> print("[console] " + message);
        Bukkit.setServer(this);
    }

    /** Enables the plug-in, carries out each line of standard input, and disables it at the end. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(server.out);
            }
        }
        server.disable();
    }

    /** Creates the class that plugin.yml names as main, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        // Keeps the data folder under target/plugins rather than a server's own plugins folder.
        pluginFolder = new File("target/plugins", (String) description.get("name"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand());
        }
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
    }

    public File getPluginFolder() {
        return pluginFolder;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Gives a copied list, not the live view of online players that Bukkit returns.
     */
    public List<Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Matches the exact name and throws when no such player is online, where Bukkit's getPlayer
     * returns null.
     */
    public Player getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name + " is online"));
    }

    /** Carries out one console line, as README.md lists them. */
    public void console(String line) {
        String[] words = line.split(" ", -1);
        Player player = List.of("click", "stand", "die", "show", "tab").contains(words[0]) ? getPlayer(words[1]) : null;
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                players.add(player = new Player(this, words[1], words.length > 2 && words[2].equals("op")));
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "wait" -> {
                // Time passes only while a wait line runs, at twenty ticks a second as on a
                // server, which ticks on its own; "wait 3" runs 60 ticks.
                for (int tick = 0; tick < Integer.parseInt(words[1]) * 20; tick++) {
                    scheduler.tick();
                }
            }
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(player, InventoryType.SlotType.ARMOR,
                    player.getInventory().getChestplate()));
            case "stand" -> {
                player.getLocation().getBlock().setType(Material.valueOf(words[2]));
                player.getLocation().getBlock().setBiome(Biome.valueOf(words[3]));
            }
            case "die" -> player.setHealth(0);
            case "show" -> show(player);
            case "tab" -> print("[" + words[1] + "] tab " + command(words[2]).tabComplete(player, words[2].substring(1),
                    Arrays.copyOfRange(words, 3, words.length)));
            default -> {
                int at = words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? console : getPlayer(words[0]);
                command(words[at]).execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
            }
        }
    }

    private PluginCommand command(String typed) {
        PluginCommand command = getPluginCommand(typed.substring(1));
        if (!typed.startsWith("/") || command == null) {
            throw new IllegalArgumentException("Unknown command " + typed);
        }
        return command;
    }

    private void show(Player player) {
        print(player.getName() + ": walk speed " + player.getWalkSpeed() + ", health " + player.getHealth());
        ItemStack item = player.getInventory().getChestplate();
        ItemMeta meta = item == null ? null : item.getItemMeta();
        print(player.getName() + (meta == null ? ": no chestplate" : ": " + item.getType() + " \"" + meta.getDisplayName()
                + "\", colour " + (meta instanceof LeatherArmorMeta leather ? leather.getColor() : null) + ", lore "
                + meta.getLore() + ", armor " + meta.getAttributeModifiers(Attribute.GENERIC_ARMOR).stream()
                .map(AttributeModifier::getAmount).toList()));
    }
}
