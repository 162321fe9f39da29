// Stand-in for the Bukkit API: a player's slots; the player holds slot 0.
package org.bukkit.inventory;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public void setItemInHand(ItemStack stack) {
		slots[0] = stack;
	}

	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<>();
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null && slots[i].getType() == type)
				found.put(i, slots[i]);
		return found;
	}

	public boolean contains(Material type) {
		return !all(type).isEmpty();
	}

	/**
	 * Each stack goes whole into the first empty slot. Unlike Bukkit, it never merges into a
	 * partial stack of the same item.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0, i; n < stacks.length; n++)
			if ((i = Arrays.asList(slots).indexOf(null)) < 0)
				left.put(n, stacks[n]);
			else
				slots[i] = stacks[n];
		return left;
	}

	public void setItem(int index, ItemStack stack) {
		slots[index] = stack;
	}

	@Override
	public String toString() {
		return Arrays.stream(slots).filter(Objects::nonNull).collect(Collectors.toList()).toString();
	}
}
