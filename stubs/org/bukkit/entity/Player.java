// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.PlayerInventory;

/** An online player; what the player is sent is printed with the player's name. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location();
    private float walkSpeed = 0.2f;
    private double health = 20;

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /** plugin.yml defines no permissions, and one it does not define is given to op players only. */
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + name + "] sound " + sound);
    }

    public void playEffect(Location location, Effect effect, int data) {
        server.print("[" + name + "] effect " + effect);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public double getHealth() {
        return health;
    }

    /** At 0 the player dies and respawns with full health. */
    public void setHealth(double health) {
        this.health = health;
        if (health <= 0) {
            server.getPluginManager().callEvent(new PlayerDeathEvent(this));
            this.health = 20;
        }
    }

    public void damage(double amount) {
        setHealth(Math.max(0, health - amount));
    }
}
