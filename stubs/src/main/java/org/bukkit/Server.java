// Stand-in for the Minecraft server: loads a plugin by its plugin.yml, runs commands, holds players; its scheduler ticks by hand.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File plugins;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long now;

	public Server(File plugins) {
		this.plugins = plugins;
		Bukkit.server = this;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(plugins, name));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((command, settings) -> commands.put(command, new Command(command, settings.get("usage"))));
		plugin.onEnable();
		return plugin;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(Player player) {
		players.put(player.getName(), player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * Returns the server itself where Bukkit returns a separate BukkitScheduler. Tasks run only
	 * when tick is called, not twenty times a second on their own.
	 */
	public Server getScheduler() {
		return this;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new AbstractMap.SimpleEntry<>(now + delay, task));
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			List<Map.Entry<Long, Runnable>> due = new ArrayList<>();
			tasks.removeIf(task -> task.getKey() <= now && due.add(task));
			due.forEach(task -> task.getValue().run());
		}
	}
}
