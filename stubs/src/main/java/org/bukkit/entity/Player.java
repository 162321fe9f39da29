// Stand-in for the Bukkit API: a player online on the server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final World world;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, World world, Location location) {
		super(name);
		this.world = world;
		this.location = location;
	}

	public String getDisplayName() {
		return getName();
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
		// no client to resend the inventory to
	}
}
