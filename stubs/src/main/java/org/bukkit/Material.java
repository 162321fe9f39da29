// Stand-in for the Bukkit API: kinds of item.
package org.bukkit;

public enum Material { AIR, ENDER_PEARL, DIAMOND, COBBLESTONE }
