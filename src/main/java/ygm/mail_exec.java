/*
 * Handles the mail and email commands, which move the stack in a player's hand to another online
 * player's inventory. Both branches share the same front checks: a recipient argument, a help
 * keyword, a player sender, a single argument and an online target. Mail refuses the nether, the
 * end and recipients in another world, takes the item at once and hands delivery to a scheduler
 * task delayed by distance over the configured speed. Email skips the world checks and delivers
 * immediately, but first spends one ender pearl through consumeItem.
 */
package ygm;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class mail_exec implements CommandExecutor {
	/**
	 * Source of the sending.sendDelay value and the owner passed to the scheduler.
	 */
	private final mail plugin;
	
	public mail_exec(mail plugin) {
		this.plugin = plugin;
	}
		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("mail")) {
			// Reading args[0] throws when no arguments were given, which is how an empty command
			// is detected before args[0] is used below.
			try{
				String s = args[0];
			} catch(Exception e){
				sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to specify a recipient. Type /mail help for a list of commands. " + ChatColor.RESET);
				// Returning false makes Bukkit also print the command's usage text.
				return false;
			}
			
			//display help.
			if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "~~~~~~~~~~~~~~~~~~ MAIL HELP ~~~~~~~~~~~~~~~~~~" + ChatColor.RESET);
				sender.sendMessage("");
				sender.sendMessage(ChatColor.YELLOW + "To send mail, use the command: /mail <player>" + ChatColor.RESET);
				sender.sendMessage(ChatColor.YELLOW + "Mail takes time to send, the eq used to calculate send time is:" + ChatColor.RESET);
				sender.sendMessage(ChatColor.YELLOW + "`distanceBetweenPlayers / " + plugin.getConfig().getDouble("sending.sendDelay") + "blocks per second.`" + ChatColor.RESET);
				sender.sendMessage(ChatColor.YELLOW + "The item(s) to be sent is whatever is in your hand when you run the command." + ChatColor.RESET);
				sender.sendMessage("");
				return true;
			}
			
			//check if console
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player." + ChatColor.RESET );
				return true; 
			}
		
			Player player = (Player) sender; //make player
			
			//check for too many args
			if (args.length > 1){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "Too many arguments!" + ChatColor.RESET);
				return false;
			}
			
			//check if other player is online
			Player target = Bukkit.getServer().getPlayer(args[0]); //get reciver OBJ
			// getPlayer looks only at online players, so an offline or unknown name yields null.
			if (target == null){
				sender.sendMessage(ChatColor.RED + args[0] + " is not online!" + ChatColor.RESET); //args[0] == target name.
				return false;
			}

			//prevent shipments from the nether or the end.
			if(player.getWorld().getEnvironment() == World.Environment.NETHER){
				sender.sendMessage(ChatColor.DARK_RED + "That won't work down here..." + ChatColor.RESET);
				return true;
			}
			// Both players must share a world because Location.distance throws for locations in
			// different worlds.
			if(player.getWorld().getEnvironment() == World.Environment.THE_END || target.getWorld() != player.getWorld()){
				sender.sendMessage(ChatColor.DARK_RED + "That won't work here..." + ChatColor.RESET);
				return true;
			}
			
			//check if player trying to send AIR
			if(!(player.getItemInHand().getType() == Material.AIR)){
				float distance = (float) player.getLocation().distance(target.getLocation()); //get pDistance[double].
				
				//mail item stuff
				final PlayerInventory inventory = target.getInventory(); //get inv obj
				PlayerInventory reminventory = player.getInventory(); //get inv
				final ItemStack itemstack = player.getItemInHand(); //get item
				// The item leaves the sender immediately; until the task runs, only the captured
				// itemstack reference holds it.
				reminventory.setItemInHand(null); //remove item
				
				//account for delay
				float delaytime = distance / (float) plugin.getConfig().getDouble("sending.sendDelay"); //get time
				// Example: 116 blocks at the default 11.6 gives 10.0, rounded to 10 seconds, shown
				// as about 0.1667 minutes and scheduled as 200 ticks at 20 ticks per second.
				int seconds = Math.round(delaytime); //time to display
			     
				sender.sendMessage(ChatColor.AQUA + "Sending item: " + distance + " blocks over " + (seconds/60.0) + " minutes!" + ChatColor.RESET );
				
				//deliver the item after the delay
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					// Runs later on the server thread, using the inventory, item and target
					// captured when the command ran.
					@Override
					public void run() {
						// addItem returns the parts that did not fit, keyed by argument index;
						// each leftover is dropped at the target's feet so nothing is lost.
						for(ItemStack left : inventory.addItem(itemstack).values()) target.getWorld().dropItemNaturally(target.getLocation(), left); //delayed mail
						target.sendMessage(ChatColor.GREEN + "You recived " + ChatColor.BOLD + "" + itemstack.getType() + " x " + itemstack.getAmount() + ChatColor.RESET + ChatColor.GREEN + " from " + sender.getName() + "." + ChatColor.RESET);
						plugin.getLogger().info(sender.getName() + " mailed " + target.getDisplayName() + " item: " + itemstack.toString());
						sender.sendMessage(ChatColor.GREEN + "Thank you for using the mail system: " + target.getDisplayName() + " recived your " + ChatColor.BOLD + itemstack.getType() + " x " + itemstack.getAmount() + ChatColor.RESET);
					}
				}, 20*seconds);
				return true;
			} else {
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "YOU CANNOT SEND AIR." + ChatColor.RESET);
				return false;
			}
		}
		
//----------------------------------------
		
		if (cmd.getName().equalsIgnoreCase("email")) {
			try{
				// Same empty-argument detection as the mail branch.
				String s = args[0];
			} catch(Exception e){
				sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to specify a recipient. Type /email help for a list of commands. " + ChatColor.RESET);
				return false;
			}
			
			//display help.
			if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "~~~~~~~~~~~~~~~~~~ EMAIL HELP ~~~~~~~~~~~~~~~~~~" + ChatColor.RESET);
				sender.sendMessage("");
				sender.sendMessage(ChatColor.YELLOW + "To send expidited mail, use the command: /email <player>" + ChatColor.RESET);
				sender.sendMessage(ChatColor.YELLOW + "Email isnt free, and costs one ENDER_PEARL to send." + ChatColor.RESET);
				sender.sendMessage("" + ChatColor.RESET);
				return false;
			}
		
			//check if console
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command can only be run by a player." + ChatColor.RESET );
				sender.sendMessage("" + ChatColor.RESET);
				return true; 
			}
		
			Player player = (Player) sender; //make player
			
			//check for too many args
			if (args.length > 1){
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "Too many arguments!" + ChatColor.RESET);
				return false;
			}
			
			//check if other player is online
			Player target = Bukkit.getServer().getPlayer(args[0]); //get reciver OBJ
			if (target == null){
				sender.sendMessage(ChatColor.BOLD + args[0] + " is not online!"); //args[0] == target name.
				return false;
			}
			
			//check if player trying to send AIR
			if(!(player.getItemInHand().getType() == Material.AIR)){
				//mail item stuff
				PlayerInventory inventory = target.getInventory(); //get inv obj
				PlayerInventory reminventory = player.getInventory(); //get inv
				ItemStack itemstack;
			
				//check for ender pearl
				if (player.getInventory().contains(Material.ENDER_PEARL)){
					// The pearl is taken before the held item is read, so when the hand itself
					// holds pearls the sent stack may be one smaller.
					consumeItem(player, 1, Material.ENDER_PEARL); //remove item
					itemstack = player.getItemInHand(); //get item
					// Unlike mail there is no delay or world check; the item is moved and reported
					// within this call.
					reminventory.setItemInHand(null); //remove item
					for(ItemStack left : inventory.addItem(itemstack).values()) target.getWorld().dropItemNaturally(target.getLocation(), left);
					target.sendMessage(ChatColor.GREEN + "You recived " + ChatColor.BOLD + "" + itemstack.getType() + " x " + itemstack.getAmount() + ChatColor.RESET + ChatColor.GREEN + " from " + sender.getName() + "." + ChatColor.RESET);
					plugin.getLogger().info(sender.getName() + " emailed " + target.getDisplayName() + " item: " + itemstack.toString());
					sender.sendMessage(ChatColor.GREEN + "Thank you for using the email system: " + target.getDisplayName() + " recived your " + ChatColor.BOLD + itemstack.getType() + " x " + itemstack.getAmount() + ChatColor.RESET);
					return true;
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "YOU NEED AN ENDER_PEARL TO EXPIDITE MAIL." + ChatColor.RESET);
					return true;
				}
			} else {
				sender.sendMessage(ChatColor.BOLD + "" + ChatColor.RED + "YOU CANNOT SEND AIR." + ChatColor.RESET);
				return true;
			}
		}
		// Reached only for command names other than mail and email.
		return false; 
	}

	/**
	 * Removes count items of mat across the player's slots, returning false without touching the
	 * inventory when fewer than count exist in total.
	 */
	public boolean consumeItem(Player player, int count, Material mat) {
		   // all() maps slot index to each stack of that material, so index can be written back
		   // with setItem.
		   Map<Integer,? extends ItemStack> stacks = player.getInventory().all(
		   mat);

		   int found = 0;
		   for (ItemStack stack : stacks.values())
		      found += stack.getAmount();
		   // Totalling first means removal is all-or-nothing; the email branch reaches here only
		   // after contains() found at least one pearl.
		   if (count > found)
		      return false;

		   for (Integer index : stacks.keySet()) {
		      ItemStack stack = stacks.get(index);

		      // Example: count 1 against a slot of 16 pearls removes 1 and leaves 15; against a
		      // slot of 1 it clears the slot.
		      int removed = Math.min(count, stack.getAmount());
		      count -= removed;

		      // A fully used stack is cleared by slot rather than set to amount zero.
		      if (stack.getAmount() == removed)
		        player.getInventory().setItem(index, null);
		      else
		        stack.setAmount(stack.getAmount() - removed);

		      if (count <= 0)
		         break;
		   }
		   // Sends the changed inventory to the player's client.
		   player.updateInventory();
		   return true;
		}
}
