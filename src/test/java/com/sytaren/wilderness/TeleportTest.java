/*
 * Runs the WildernessTP wild command against the Bukkit stubs: each test gets a fresh Server over
 * a temporary folder, edits WildernessTP/config.yml by text replacement and reloads it with
 * wreload, then runs commands as a player and checks the colour-stripped replies and the player's
 * position. Time moves only through BukkitRunnable.tick, at twenty ticks per second.
 */
package com.sytaren.wilderness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TeleportTest {

	private static final String TELEPORTED = "You are in the wild!";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final World world = new World();
	private final Player steve = new Player("Steve", new Location(this.world, 0, 64, 0));
	private Server server;

	@Before
	public void start() throws Exception {
		// A new Server for each test loads the plug-in again, so no cooldown or edited config
		// carries over from another test.
		this.server = new Server(this.folder.getRoot());
	}

	private String run(CommandSender sender, String command) {
		// Cleared first so the reply holds only this command's messages.
		sender.messages.clear();
		this.server.dispatchCommand(sender, command);
		return ChatColor.stripColor(String.join("", sender.messages));
	}

	private void config(String from, String to) throws Exception {
		Path file = this.folder.getRoot().toPath().resolve("WildernessTP/config.yml");
		Files.write(file, new String(Files.readAllBytes(file)).replace(from, to).getBytes());
		assertEquals("Configuration file for WildernessTP reloaded!", run(new CommandSender(), "wreload"));
	}

	@Test
	public void wildLandsOnTheSurface() throws Exception {
		config(" 30", " 0");
		config("maxOnZAxis: 5000", "maxOnZAxis: 1");
		assertEquals(TELEPORTED, run(this.steve, "wild"));
		// With the z range limited to 1 the player stays at z 0, and the stub world is stone up to
		// y 63, so the surface is y 64.
		assertEquals(0, this.steve.location.z);
		assertEquals(64, this.steve.location.y);
		for (int tick = 0; tick < 20; tick++) {
			BukkitRunnable.tick();
		}
		assertEquals(TELEPORTED, run(this.steve, "wild"));
	}

	@Test
	public void wildWaitsOutTheCooldown() throws Exception {
		config(" 30", " 3725");
		run(this.steve, "wild");
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds.
		assertEquals("You must wait 01 Hours, 02 Minutes, 05 Seconds", run(this.steve, "wild"));
		// Starts at 1, so 74499 ticks pass and one second's worth remains; the next tick completes
		// 3725 times 20.
		for (int tick = 1; tick < 3725 * 20; tick++) {
			BukkitRunnable.tick();
		}
		assertEquals("You must wait 01 Seconds", run(this.steve, "wild"));
		BukkitRunnable.tick();
		assertEquals(TELEPORTED, run(this.steve, "wild"));
	}

	@Test
	public void overrideOrCooldownOffSkipsTheCooldown() throws Exception {
		config("maxOnXAxis: 5000\nmaxOnZAxis: 5000", "maxOnXAxis: 8\nmaxOnZAxis: 1");
		for (int x = 0; x < 7; x++) {
			this.world.blocks.put(x + " 62 0", Material.WATER);
		}
		this.steve.permissions.add("wilderness.tp.override");
		assertEquals(TELEPORTED + TELEPORTED, run(this.steve, "wild") + run(this.steve, "wild"));
		// Water sits at y 62 in columns 0 to 6, and the player is expected in column 7.
		assertEquals(7, this.steve.location.x);
		this.steve.permissions.clear();
		// With the permission gone, turning the cooldown off also lets back-to-back wilds through.
		config("cooldownOn: true", "cooldownOn: false");
		assertEquals(TELEPORTED + TELEPORTED, run(this.steve, "wild") + run(this.steve, "wild"));
		assertEquals(7, this.steve.location.x);
	}

	@Test
	public void unsafeWildAvoidsLiquid() throws Exception {
		config("safeTeleport: true\n", "safeTeleport: false\nmaxOnXAxis: 1\nmaxOnZAxis: 1\n");
		for (int y = 0; y < 148; y++) {
			// Lava fills column 0 from y 0 up to y 147 while safeTeleport is off.
			this.world.blocks.put("0 " + y + " 0", Material.LAVA);
		}
		assertEquals(TELEPORTED, run(this.steve, "wild"));
		assertFalse(this.world.getBlockAt(0, this.steve.location.y - 1, 0).isLiquid());
	}
}
