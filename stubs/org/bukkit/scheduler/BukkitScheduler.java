// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs timer tasks by ticks, 20 a second. */
public class BukkitScheduler {
    final List<BukkitRunnable> tasks = new ArrayList<>();
    long currentTick;

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Moves on one tick and runs each task that is due. */
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && task.nextTick <= currentTick) {
                task.nextTick += task.period;
                task.run();
            }
        }
    }
}
