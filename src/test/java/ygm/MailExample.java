package ygm;

import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The start: does the host's part on the stand-in server of stubs/ for one exchange of /mail and /email. */
public class MailExample {
	public static void main(String[] args) throws Exception {
		Server server = new Server(Files.createTempDirectory("plugins").toFile());
		server.loadPlugin();
		World world = new World(World.Environment.NORMAL);
		Player alice = server.join(new Player("Alice", world, new Location(0, 64, 0)));
		Player bob = server.join(new Player("Bob", world, new Location(231, 64, 0)));
		alice.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 5));
		alice.getInventory().setItem(1, new ItemStack(Material.ENDER_PEARL, 1));
		server.dispatchCommand(alice, "mail help");
		server.dispatchCommand(alice, "mail Bob");
		server.getScheduler().tick(20 * 20); // 231 blocks at 11.6 a second
		alice.getInventory().setItem(0, new ItemStack(Material.COBBLESTONE, 32));
		server.dispatchCommand(alice, "email Bob");
		System.out.println("Alice holds " + alice.getInventory() + ", Bob holds " + bob.getInventory());
	}
}
