// Stand-in for the Paper API.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, 0); }
    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0); }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : tasks) {
            if (task.runIfDue(currentTick)) tasks.remove(task);
        }
    }
}
