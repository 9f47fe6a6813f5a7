/*
 * Runs the challenge command's start, stop and quit subcommands. Start marks the challenge as
 * running, puts every online player into the shared participants set and schedules one repeating
 * task. Every timeinterval seconds that task gives each online participant a shirt or adds a layer
 * to it: a random color, a higher lore count, armor of protectiongain times the count, and from
 * configured thresholds on, heat damage and extra slowness. Stop clears the set, cancels the
 * plugin's tasks and resets every online player, while quit removes only the sender. OtherEvents
 * reads running and changes participants when players join, die or take the shirt off.
 */
package me.syntaxerror.georgenotfoundtshirtchallenge;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Commands implements CommandExecutor {

        /**
         * Supplies the config values and owns the scheduled tasks that start and stop cancel.
         */
        GeorgeNotFoundTShirtChallenge plugin;

        public Commands(GeorgeNotFoundTShirtChallenge plugin) {
        this.plugin = plugin;
    }

        /**
         * UUIDs of current participants, shared with OtherEvents, which adds joiners and removes
         * players who fail. A set holds each player once, so a quit after a second start or a
         * rejoin takes the player out.
         */
        public static HashSet<UUID> participants = new HashSet<>();

        /**
         * Holds 1 while a challenge runs and 0 otherwise; start and stop set it, and
         * OtherEvents.onJoin reads it to add late joiners.
         */
        public static int running = 0;

        /**
         * Seventeen colors; each new layer repaints the shirt with one picked at random, which may
         * be the same as its current color.
         */
        public Color[] colors = new Color[] {
                Color.AQUA, Color.BLACK, Color.BLUE, Color.FUCHSIA, Color.GRAY, Color.GREEN, Color.LIME, Color.MAROON, Color.NAVY, Color.OLIVE,
                Color.PURPLE, Color.ORANGE, Color.RED, Color.SILVER, Color.WHITE, Color.YELLOW, Color.TEAL
        };

        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                if (sender instanceof Player) {
                        Player player = (Player) sender;
                        if (player.hasPermission("op")) {
                                if (args.length > 0) {
                                        // The three subcommands are tested one after another with
                                        // no early return; each compares the same word, so at most
                                        // one matches.
                                        if (args[0].equalsIgnoreCase("start")) {
                                                // Cancelling every task this plugin owns first stops
                                                // a second start from running two layer timers at
                                                // once.
                                                Bukkit.getScheduler().cancelTasks(plugin);
                                                running = 1;
                                                // Adds everyone online now; players who join later
                                                // are added by OtherEvents while running is 1.
                                                for (Player online : Bukkit.getOnlinePlayers()) {
                                                        participants.add(online.getUniqueId());
                                                }
                                                // The timer period is 20 ticks per second times this
                                                // value, so 30 gives 600 ticks, and the delay of 0
                                                // makes the first run happen at once.
                                                int seconds = this.plugin.getConfig().getInt("timeinterval");
                                                new BukkitRunnable() {

                                                        @Override
                                                        public void run() {
                                                            // Each run goes through all online players but acts
                                                            // only on participants, so players who quit or
                                                            // failed are left alone. The speed drop comes before
                                                            // the shirt check, so it also applies on the run
                                                            // that first equips the shirt.
                                                            for (Player online : Bukkit.getOnlinePlayers())
                                                                if (running == 1 && participants.contains(online.getUniqueId())) {
                                                                    // Each interval slows participants by 0.001 from
                                                                    // Bukkit's default of 0.2, and by 0.001 more from
                                                                    // layersbeforeslowness on.
                                                                    online.setWalkSpeed(online.getWalkSpeed() - 0.001f);
                                                                    // The notice is sent on every run, including one
                                                                    // that only equips a fresh shirt.
                                                                    if (plugin.getConfig().getBoolean("layernotifications")) {
                                                                        online.playSound(online.getLocation(), Sound.ITEM_ARMOR_EQUIP_LEATHER, 5,5);
                                                                        online.sendMessage(ChatColor.GOLD + "A new layer has been equipped.");
                                                                    }
                                                                    // A chestplate counts as the shirt only by its
                                                                    // display name; an empty chest slot or any other
                                                                    // chestplate goes to the else branch and is replaced
                                                                    // with the shirt.
                                                                    if (online.getInventory().getChestplate() != null && online.getInventory().getChestplate().getItemMeta().getDisplayName().equals("§6Shirt")) {
                                                                            // Three lore lines mean the plain shirt from
                                                                            // ItemManager with no layers yet, so this branch
                                                                            // adds the first layer.
                                                                            if (online.getInventory().getChestplate().getItemMeta().getLore().size() == 3) {
                                                                                LeatherArmorMeta meta = (LeatherArmorMeta) online.getInventory().getChestplate().getItemMeta();
                                                                                double gain = plugin.getConfig().getDouble("protectiongain");
                                                                                Random r = new Random();
                                                                                meta.setColor(colors[r.nextInt(colors.length)]);
                                                                                // The lore becomes five lines: three description
                                                                                // lines, the label at index 3 and the layer count at
                                                                                // index 4, which the other branch reads.
                                                                                List<String> lore = meta.getLore();
                                                                                lore.add("Added layers:");
                                                                                lore.add("1");
                                                                                meta.setLore(lore);
                                                                                // Removing the old armor modifier before adding the
                                                                                // new one leaves only one on the shirt; without
                                                                                // this, each layer's value would stack on the ones
                                                                                // before it.
                                                                                meta.removeAttributeModifier(Attribute.GENERIC_ARMOR);
                                                                                // First-layer armor is gain times one, matching the
                                                                                // formula the later branch uses.
                                                                                AttributeModifier armor = new AttributeModifier(UUID.randomUUID(), "generic.armor", gain, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
                                                                                meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armor);
                                                                                online.getInventory().getChestplate().setItemMeta(meta);
                                                                            } else {
                                                                                    LeatherArmorMeta meta = (LeatherArmorMeta) online.getInventory().getChestplate().getItemMeta();
                                                                                    double gain = plugin.getConfig().getDouble("protectiongain");
                                                                                    Random r = new Random();
                                                                                    meta.setColor(colors[r.nextInt(colors.length)]);
                                                                                    List<String> lore = meta.getLore();
                                                                                    // Reads the count at index 4, so a shirt that
                                                                                    // reaches this branch must have at least five lore
                                                                                    // lines; Integer.parseInt throws if that line is not
                                                                                    // a plain integer.
                                                                                    int numint = Integer.parseInt(lore.get(4));
                                                                                    // Index 4 is the last line, so removing it and
                                                                                    // appending puts the new count back at index 4; for
                                                                                    // example 3 is replaced by 4.
                                                                                    lore.remove(4);
                                                                                    lore.add(Integer.toString(numint + 1));
                                                                                    meta.setLore(lore);
                                                                                    meta.removeAttributeModifier(Attribute.GENERIC_ARMOR);
                                                                                    // Armor follows the new count. With gain 0.5 and a
                                                                                    // stored count of 3, the lore becomes 4 and armor is
                                                                                    // 2.0.
                                                                                    AttributeModifier armor = new AttributeModifier(UUID.randomUUID(), "generic.armor", gain * (numint + 1), AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
                                                                                    meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armor);
                                                                                    online.getInventory().getChestplate().setItemMeta(meta);
                                                                                    // Both thresholds are compared with numint, the
                                                                                    // count before this run's increment. A threshold of
                                                                                    // 5 therefore first triggers on the run that raises
                                                                                    // the count from 5 to 6.
                                                                                    int heatstart = plugin.getConfig().getInt("layersbeforeheatdamage");
                                                                                    int slowstart = plugin.getConfig().getInt("layersbeforeslowness");
                                                                                    if (numint >= heatstart) {
                                                                                        // Water and snowy or icy biomes keep the player cool
                                                                                        if (!online.getLocation().getBlock().getType().equals(Material.WATER)) {
                                                                                            if (!online.getLocation().getBlock().getBiome().toString().contains("SNOW") &&
                                                                                                    !online.getLocation().getBlock().getBiome().toString().contains("ICE")) {
                                                                                                double heat = plugin.getConfig().getDouble("heatdamage");
                                                                                                // Heat damage is heatdamage divided by 100, times
                                                                                                // the stored count; 50 with a stored count of 4
                                                                                                // deals 0.5 times 4, which is 2.0.
                                                                                                online.damage((heat / 100) * numint);
                                                                                                online.playEffect(online.getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    if (numint >= slowstart) {
                                                                                        online.setWalkSpeed(online.getWalkSpeed() - 0.001f);
                                                                                    }
                                                                                }
                                                                    } else {
                                                                        // Puts the shared shirt item in the chest slot; the
                                                                        // next run finds three lore lines and adds the first
                                                                        // layer.
                                                                        online.getInventory().setChestplate(ItemManager.Shirt);
                                                                    }
                                                                }
                                                            }
                                                    }.runTaskTimer(plugin, 0L, 20L * seconds);
                                                }
                                        // Stop resets every online player, not only participants:
                                        // walk speed goes back to the default 0.2 and the chest
                                        // slot is emptied, removing whatever chestplate was there.
                                        if (args[0].equalsIgnoreCase("stop")) {
                                                running = 0;
                                                participants.clear();
                                                Bukkit.getScheduler().cancelTasks(plugin);
                                                for (Player online : Bukkit.getOnlinePlayers()) {
                                                        online.setWalkSpeed(0.2f);
                                                        online.getInventory().setChestplate(null);
                                                        }
                                                }
                                        // Quit takes only the sender out of the set and empties
                                        // their chest slot; the timer keeps running for everyone
                                        // else.
                                        if (args[0].equalsIgnoreCase("quit")) {
                                                participants.remove(player.getUniqueId());
                                                player.sendMessage(ChatColor.DARK_RED + "You have quit the challenge.");
                                                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 5, 5);
                                                player.getInventory().setChestplate(null);
                                        }
                                }
                            } else {
                                // Non-ops can reach only quit; an empty argument list gets the
                                // refusal message.
                                if (args.length > 0) {
                                if (args[0].equalsIgnoreCase("quit")) {
                                    participants.remove(player.getUniqueId());
                                    player.sendMessage(ChatColor.DARK_RED + "You have quit the challenge.");
                                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 5, 5);
                                    player.getInventory().setChestplate(null);
                                }
                            } else {
                                    sender.sendMessage("You are not allowed to use this command");
                            }
                        }
                } else {
                        sender.sendMessage("Only players can use that command");
                }

                return true;
            }
        }
