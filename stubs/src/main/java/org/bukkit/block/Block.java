// Stand-in for the Bukkit API: one block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return this.type;
	}

	public boolean isLiquid() {
		return this.type.name().matches(".*(WATER|LAVA)");
	}
}
