// Stand-in for the Bukkit API: the kinds of block.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA
}
