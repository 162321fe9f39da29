// Stand-in for the Bukkit API: the static door to the running server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
