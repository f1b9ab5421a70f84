// Stand-in for the Bukkit API: a task that runs every so many server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private static final List<BukkitRunnable> TASKS = new ArrayList<>();
	private long wait;
	private long period;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		TASKS.add(this);
	}

	public void cancel() {
		TASKS.remove(this);
	}

	public static void tick() {
		for (BukkitRunnable task : new ArrayList<>(TASKS)) {
			if (--task.wait <= 0) {
				task.wait = task.period;
				task.run();
			}
		}
	}
}
