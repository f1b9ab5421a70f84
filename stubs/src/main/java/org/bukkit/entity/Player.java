// Stand-in for the Bukkit API: a player in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public final String name;
	public Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public World getWorld() {
		return this.location.world;
	}

	/**
	 * Bukkit's teleport also fires an event and returns a boolean.
	 */
	public void teleport(Location location) {
		this.location = location;
		System.out.println(this.name + " teleported to " + location.x + " " + location.y + " " + location.z);
	}
}
