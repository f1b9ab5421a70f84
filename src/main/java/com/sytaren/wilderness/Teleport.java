/*
 * Adds a /wild command that teleports the sending player to a random X/Z point within configured
 * bounds, and a /wreload command that reloads the config. Cooldowns live in two player-keyed maps:
 * the command fills them after a teleport when cooldowns apply, and a once-per-second timer task
 * empties them. Config values are read on each command, so a reload takes effect at once.
 */
package com.sytaren.wilderness;

import java.util.HashMap;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Teleport extends JavaPlugin implements Listener {

	/**
	 * Seconds left on each player's cooldown; a player has a key only while a cooldown is running.
	 */
	private HashMap<Player, Integer> cooldownTime;
	/**
	 * The countdown task for each player; it removes its own entry when the time reaches zero.
	 */
	private HashMap<Player, BukkitRunnable> cooldownTask;

	public void onDisable() {

	}

	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
		this.cooldownTime = new HashMap<>();
		this.cooldownTask = new HashMap<>();
	}

	/**
	 * Console senders leave p null, so /wild does nothing for them, but /wreload still works.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		final Player p = sender instanceof Player ? (Player) sender : null;

		final Random r = new Random();

		if (label.equalsIgnoreCase("wild") && p != null) {
					// While a cooldown runs, the player only gets the time left and is not
					// teleported.
					if (this.cooldownTime.containsKey(p)) {
						// For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so the
						// full three-part message is sent. 125 seconds gives the minutes form, and
						// 45 gives the seconds-only form.
						int hours = this.cooldownTime.get(p) / 3600;
						int minutes = this.cooldownTime.get(p) % 3600 / 60;
						int seconds = this.cooldownTime.get(p) % 60;

						if ((hours == 0) && (minutes != 0)) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You must wait &4"
									+ String.format("%02d Minutes, %02d Seconds", new Object[] { minutes, seconds })));
						} else {
							if ((hours == 0) && (minutes == 0)) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You must wait &4"
										+ String.format("%02d Seconds", new Object[] { seconds })));
							} else {

								p.sendMessage(ChatColor.translateAlternateColorCodes('&',
										"&6You must wait &4"
												+ String.format("%02d Hours, %02d Minutes, %02d Seconds",
														new Object[] { hours, minutes, seconds })));
							}
						}
					}

					else {
						// Cooldowns apply only when cooldownOn is true and the sender lacks the
						// override permission. Anyone else falls through to the teleport path at
						// 128, which starts no cooldown.
						if (!this.cooldownTime.containsKey(p) && !sender.hasPermission("wilderness.tp.override")
								&& getConfig().getBoolean("cooldownOn") == true) {
							// nextInt gives a value from 0 up to one less than the bound and
							// throws if the bound is zero or less, so targets lie in the positive
							// X/Z quarter.
							int rX = r.nextInt(getConfig().getInt("maxOnXAxis"));
							int rZ = r.nextInt(getConfig().getInt("maxOnZAxis"));

							if (getConfig().getBoolean("safeTeleport") == true) {
								int rY = p.getWorld().getHighestBlockYAt(rX, rZ);
								Location tp = new Location(p.getWorld(), rX, rY, rZ);
								p.teleport(tp);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										getConfig().getString("teleportMsg")));
								this.cooldownTime.put(p, Integer.valueOf(getConfig().getInt("cooldown")));

								// The timer first runs after 20 ticks and then every 20 ticks, so
								// it takes one second off the cooldown each time.
								this.cooldownTask.put(p, new BukkitRunnable() {
									public void run() {
										Teleport.this.cooldownTime.put(p,
												Integer.valueOf(((Integer) Teleport.this.cooldownTime.get(p))
														.intValue() - 1));

										// At zero, both map entries are cleared and the task
										// cancels itself, so the next /wild goes ahead.
										if (Teleport.this.cooldownTime.get(p) <= 0) {
											Teleport.this.cooldownTime.remove(p);
											Teleport.this.cooldownTask.remove(p);
											cancel();
										}
									}

								});
								this.cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
								return true;
							} else {
								// Picks a height from 0 to 149 and checks the block one below it.
								int rY = r.nextInt(150);
								Location tp = new Location(p.getWorld(), rX, rY, rZ);
								Location belowLoc = new Location(p.getWorld(), rX, rY - 1, rZ);
								Block below = belowLoc.getBlock();
								if (below.isLiquid() == false) {
									p.teleport(tp);
								} else {
									this.cooldownTask.remove(p);
									// Runs the command again as the player, drawing a new random
									// spot each time the block below is a fluid.
									Bukkit.dispatchCommand(p, "wild");
									return true;
								}
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
										getConfig().getString("teleportMsg")));
								this.cooldownTime.put(p, Integer.valueOf(getConfig().getInt("cooldown")));

								this.cooldownTask.put(p, new BukkitRunnable() {
									public void run() {
										Teleport.this.cooldownTime.put(p,
												Integer.valueOf(((Integer) Teleport.this.cooldownTime.get(p))
														.intValue() - 1));

										if (Teleport.this.cooldownTime.get(p) <= 0) {
											Teleport.this.cooldownTime.remove(p);
											Teleport.this.cooldownTask.remove(p);
											cancel();
										}
									}

								});
								this.cooldownTask.get(p).runTaskTimer(this, 20L, 20L);
								return true;
							}
						}
						int rX = r.nextInt(getConfig().getInt("maxOnXAxis"));
						int rZ = r.nextInt(getConfig().getInt("maxOnZAxis"));

						if (getConfig().getBoolean("safeTeleport") == true) {
							int rY = p.getWorld().getHighestBlockYAt(rX, rZ);
							Location tp = new Location(p.getWorld(), rX, rY, rZ);
							// Checks the block two below the highest block at that column, and
							// retries on lava or water.
							Location belowLoc = new Location(p.getWorld(), rX, rY - 2, rZ);
							Block below = belowLoc.getBlock();
							if (below.getType().equals(Material.LAVA) || below.getType().equals(Material.STATIONARY_LAVA)
									|| below.getType().equals(Material.WATER)
									|| below.getType().equals(Material.STATIONARY_WATER)) {
								this.cooldownTask.remove(p);
								Bukkit.dispatchCommand(p, "wild");
								return true;
							} else {
								p.teleport(tp);
							}
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									getConfig().getString("teleportMsg")));
						} else {
							// Here the height is random and no block is checked.
							int rY = r.nextInt(150);
							Location tp = new Location(p.getWorld(), rX, rY, rZ);
							p.teleport(tp);
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									getConfig().getString("teleportMsg")));
						}
					}
		}
		// Nothing checks the sender or any permission here, so any sender can reload.
		if (label.equalsIgnoreCase("wreload")) {
			reloadConfig();
			sender.sendMessage("Configuration file for WildernessTP reloaded!");
		}
		// Always returns true, so the server never prints the command's usage text.
		return true;
	}
}
