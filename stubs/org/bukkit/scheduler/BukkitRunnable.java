// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    JavaPlugin plugin;
    long nextTick;
    long period;

    /** Runs the task after delay ticks, at the earliest the next one, and then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        BukkitScheduler scheduler = Bukkit.getScheduler();
        this.plugin = plugin;
        this.nextTick = scheduler.currentTick + Math.max(1, delay);
        this.period = Math.max(1, period);
        scheduler.tasks.add(this);
    }
}
