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

	/** Empties every slot that holds a stack equal to this one. */
	public void remove(ItemStack stack) {
		for (int i = 0; i < slots.length; i++)
			if (stack.equals(slots[i]))
				slots[i] = null;
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks)
			for (int i = 0; i < slots.length; i++)
				if (slots[i] == null) {
					slots[i] = stack;
					break;
				}
	}

	public void setItem(int index, ItemStack stack) {
		slots[index] = stack;
	}

	@Override
	public String toString() {
		return Arrays.stream(slots).filter(Objects::nonNull).collect(Collectors.toList()).toString();
	}
}
