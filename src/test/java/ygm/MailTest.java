/*
 * Checks the mail plugin on the stub server. Each test starts with a fresh temporary plugins
 * folder and the plugin loaded from plugin.yml. Alice holds five diamonds at the origin, and Bob
 * stands 231 blocks east in her world with an empty inventory. Commands go through
 * dispatchCommand, delayed sends run only when the tests tick the scheduler, and results are read
 * from inventories, dropped stacks and the lines each sender was told.
 */
package ygm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MailTest {
	@TempDir
	File plugins;
	Server server;
	mail plugin;
	Player alice, bob;
	CommandSender console = new CommandSender("CONSOLE");
	/**
	 * Several tests use this very object as the stack that moves between players. The stub
	 * ItemStack has no equals, so assertEquals on it checks identity.
	 */
	ItemStack diamonds = new ItemStack(Material.DIAMOND, 5);

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins);
		plugin = (mail) server.loadPlugin();
		alice = join("Alice", World.Environment.NORMAL, diamonds);
		bob = server.join(new Player("Bob", alice.getWorld(), new Location(231, 64, 0)));
	}

	/**
	 * Each call makes a new world, so only Bob, who reuses Alice's world, shares a world with her.
	 * Slot 0 is the hand.
	 */
	Player join(String name, World.Environment environment, ItemStack hand) {
		Player player = server.join(new Player(name, new World(environment), new Location(0, 64, 0)));
		player.getInventory().setItem(0, hand);
		return player;
	}

	void told(CommandSender sender, String text) {
		// Searches all told lines joined as one list string, and shows the expected text if the
		// check fails.
		assertTrue(sender.messages.toString().contains(text), text);
	}

	@Test
	void enableWritesTheDefaultAndKeepsAValueSet() throws Exception {
		Path config = plugins.toPath().resolve("mail/config.yml");
		assertTrue(new String(Files.readAllBytes(config)).contains("sendDelay: 11.6"));
		Files.write(config, "sending:\n  sendDelay: 20\n".getBytes());
		// Enables the plugin a second time on the same folder, to show that a value already in the
		// file is not overwritten.
		new Server(plugins).loadPlugin();
		assertTrue(new String(Files.readAllBytes(config)).contains("sendDelay: 20"));
	}

	@Test
	void helpTellsTheRateAndThePrice() {
		server.dispatchCommand(console, "mail help");
		told(console, "distanceBetweenPlayers / 11.6blocks per second.");
		server.dispatchCommand(alice, "email help");
		told(alice, "costs one ENDER_PEARL to send");
	}

	@Test
	void mailDeliversAfterTheDelay() {
		alice.getInventory().setItem(1, diamonds);
		server.dispatchCommand(alice, "mail Bob");
		assertEquals("[ItemStack{DIAMOND x 5}]", alice.getInventory().toString());
		told(alice, "Sending item: 231.0 blocks over 0.3333333333333333 minutes!");
		// The 231 blocks take 0.333… minutes, which is 20 seconds, so delivery is due at 20 × 20 =
		// 400 ticks and not one tick before.
		server.getScheduler().tick(20 * 20 - 1);
		assertFalse(bob.getInventory().contains(Material.DIAMOND));
		server.getScheduler().tick(1);
		assertEquals(diamonds, bob.getItemInHand());
		told(bob, "DIAMOND x 5§r§a from Alice");
		told(alice, "Bob recived your");
	}

	@Test
	void emailPaysOnePearlAndDeliversAtOnce() {
		alice.getInventory().setItem(1, new ItemStack(Material.ENDER_PEARL, 3));
		alice.getInventory().setItem(2, diamonds);
		server.dispatchCommand(alice, "email Bob");
		// The hand stack has left slot 0, and one of the three pearls was spent.
		assertEquals("[ItemStack{ENDER_PEARL x 2}, ItemStack{DIAMOND x 5}]", alice.getInventory().toString());
		assertEquals(diamonds, bob.getItemInHand());
		told(bob, "DIAMOND x 5§r§a from Alice");
		told(alice, "Bob recived your");
		// Filling slots 1 to 35 leaves all 36 of Bob's slots full, so both the instant send and
		// the delayed send must end up in his world's dropped list.
		for (int i = 1; i < 36; i++)
			bob.getInventory().setItem(i, diamonds);
		for (String command : new String[] { "email Bob", "mail Bob" }) {
			alice.getInventory().setItem(0, diamonds);
			server.dispatchCommand(alice, command);
		}
		server.getScheduler().tick(20 * 20);
		assertEquals(Arrays.asList(diamonds, diamonds), bob.getWorld().dropped);
	}

	@Test
	void consumeItemTakesAcrossStacksOrNothing() {
		alice.getInventory().setItem(1, new ItemStack(Material.ENDER_PEARL, 3));
		alice.getInventory().setItem(2, new ItemStack(Material.ENDER_PEARL, 16));
		// Three pearls come from the first stack, which empties it, and two from the sixteen,
		// which leaves 14.
		assertTrue(new mail_exec(plugin).consumeItem(alice, 5, Material.ENDER_PEARL));
		String left = "[ItemStack{DIAMOND x 5}, ItemStack{ENDER_PEARL x 14}]";
		assertEquals(left, alice.getInventory().toString());
		// Fifteen is more than the 14 held, so no pearl may be taken.
		assertFalse(new mail_exec(plugin).consumeItem(alice, 15, Material.ENDER_PEARL));
		assertEquals(left, alice.getInventory().toString());
	}

	@Test
	void onReloadReadsTheChangedFile() throws Exception {
		Files.write(plugins.toPath().resolve("mail/config.yml"), "sending:\n  sendDelay: 5\n".getBytes());
		plugin.onReload();
		server.dispatchCommand(alice, "mail help");
		told(alice, "distanceBetweenPlayers / 5.0blocks per second.");
	}

	@Test
	void refusalsTellWhyAndMoveNothing() {
		Player nell = join("Nell", World.Environment.NETHER, diamonds), enda = join("Enda", World.Environment.THE_END, diamonds);
		// Nell and Enda stand in the nether and the end, Carl never joined, and Bob's empty hand
		// reads as AIR.
		Object[][] cases = { { alice, "mail", "specify a recipient" }, { console, "mail Bob", "only be run by a player" },
			{ alice, "mail Bob Carl", "Too many arguments!" }, { alice, "email Carl", "Carl is not online!" }, { alice, "mail Nell", "won't work here..." },
			{ nell, "mail Bob", "won't work down here..." }, { enda, "mail Bob", "won't work here..." },
			{ bob, "mail Alice", "YOU CANNOT SEND AIR." }, { alice, "email Bob", "YOU NEED AN ENDER_PEARL" } };
		for (Object[] refused : cases) {
			server.dispatchCommand((CommandSender) refused[0], (String) refused[1]);
			told((CommandSender) refused[0], (String) refused[2]);
		}
		// A minute of ticks gives any wrongly scheduled send time to run before the checks.
		server.getScheduler().tick(20 * 60);
		for (Player player : new Player[] { alice, nell, enda })
			assertEquals(diamonds, player.getItemInHand());
		assertEquals("[]", bob.getInventory().toString());
	}
}
