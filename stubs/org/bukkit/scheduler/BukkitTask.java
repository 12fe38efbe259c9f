// Stand-in for the Paper API.
package org.bukkit.scheduler;

/**
 * A class here; Paper declares BukkitTask as an interface.
 */
public class BukkitTask {
    private final Runnable task;
    private final long period;
    private long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable task, long nextTick, long period) {
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public void cancel() { cancelled = true; }

    boolean runIfDue(long tick) {
        if (!cancelled && tick >= nextTick) {
            task.run();
            nextTick = tick + period;
            cancelled |= period <= 0;
        }
        return cancelled;
    }
}
