// Stand-in for the Bukkit API: stone up to y 63, air above, and any blocks set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	public final Map<String, Material> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this.blocks.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STONE : Material.AIR));
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = 255;
		while (getBlockAt(x, y, z).getType() == Material.AIR) {
			y--;
		}
		return y + 1;
	}
}
