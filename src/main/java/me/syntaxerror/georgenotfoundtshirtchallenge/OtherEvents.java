/*
 * Listens for three events that keep the shared participants set in step with the challenge.
 * Clicking the shirt in an armor slot and dying both count as failing: the chest slot is emptied,
 * the player gets a message and a sound, leaves the set and goes back to the default walk speed of
 * 0.2. A player who joins while a challenge is running is added to the set.
 */
package me.syntaxerror.georgenotfoundtshirtchallenge;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;

public class OtherEvents implements Listener {

    @EventHandler
    public void onArmor(InventoryClickEvent event) {
        // Any click on the shirt in an armor slot fails the player, so taking the shirt off ends
        // the challenge for them; the shirt is matched only by display name.
        if (event.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
            if (event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()
                    && event.getCurrentItem().getItemMeta().getDisplayName().equals("§6Shirt")) {
                Player player = (Player) event.getWhoClicked();
                player.getInventory().setChestplate(null);
                player.sendMessage(ChatColor.DARK_RED + "You have failed the challenge...");
                player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 5, 5);
                Commands.participants.remove(player.getUniqueId());
                player.setWalkSpeed(0.2f);
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Joining players are added only while running is 1, so joins between challenges add
        // nobody.
        if (Commands.running == 1) {
            Commands.participants.add(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler
        public void onDeath(PlayerDeathEvent event) {
        // Runs on every death, with no check of running or of the participants set, so anyone who
        // dies gets the failure message and loses their chestplate.
        Player player = event.getEntity();
        player.getInventory().setChestplate(null);
        player.sendMessage(ChatColor.DARK_RED + "You have failed the challenge...");
        player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 5, 5);
        Commands.participants.remove(player.getUniqueId());
        player.setWalkSpeed(0.2f);
    }
}
