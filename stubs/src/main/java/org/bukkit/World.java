// Stand-in for the Bukkit API: a world and its kind; keeps the stacks dropped in it.
package org.bukkit;

import java.util.*;

import org.bukkit.inventory.ItemStack;

public class World {
	public enum Environment { NORMAL, NETHER, THE_END }

	private final Environment environment;
	public final List<ItemStack> dropped = new ArrayList<>();

	public World(Environment environment) {
		this.environment = environment;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public void dropItemNaturally(Location location, ItemStack stack) {
		dropped.add(stack);
	}
}
