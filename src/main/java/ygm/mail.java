/*
 * Plugin entry point that seeds the mail speed setting and binds both commands to an executor
 * holding this plugin for config access.
 */
package ygm;

import org.bukkit.plugin.java.JavaPlugin;

public final class mail extends JavaPlugin {
	
	public void onEnable() {
		getLogger().info("[i] mail has been enabled!");
		loadConfiguration();
		getCommand("mail").setExecutor(new mail_exec(this));
		getCommand("email").setExecutor(new mail_exec(this));
	}
	
	public void onReload(){
		reloadConfig();
		getCommand("mail").setExecutor(new mail_exec(this));
		getCommand("email").setExecutor(new mail_exec(this));
	}
	
	public void loadConfiguration() {
		String path = "sending.sendDelay";
		getConfig().addDefault(path, 11.6); //default blocks per second time of speed.  
		// Copying defaults then saving writes the speed into config.yml if it is missing.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
