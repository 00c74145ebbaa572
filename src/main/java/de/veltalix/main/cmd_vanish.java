/*
 * Toggles vanish for the sender or a named online player, and membership in the shared vanish list
 * of Main decides the direction. Going invisible hides the player from every online player lacking
 * system.vanish.see and notifies those who have it. Becoming visible shows the player to everyone
 * and notifies the same group. Players need system.vanish and may omit the name to toggle
 * themselves, while the console must always name a target. Players who join later are hidden by
 * the join listener in Main, which reads the same list.
 */
package de.veltalix.main;

import static de.veltalix.main.Main.prefix;
import static de.veltalix.main.Main.vanish;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd_vanish implements CommandExecutor{

	private Main plugin;
	
	public cmd_vanish(Main plugin) {
		this.plugin = plugin;
		// Registering in the constructor means that creating this object in onEnable is all the
		// wiring the command needs.
		plugin.getCommand("vanish").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(p.hasPermission("system.vanish")) {
				
				if(args.length == 0) {
					// Membership alone picks the direction, so a second call without arguments
					// undoes the first.
					if(!vanish.contains(p)) {
						p.sendMessage(prefix + " §r" + " §7Du bist nun §aunsichtbar§7!");
						vanish.add(p);
						for(Player all : Bukkit.getOnlinePlayers()) {
							if (!all.hasPermission("system.vanish.see")) {
								all.hidePlayer(p);
							} else {
								all.sendMessage(prefix + " §r" + " §7Der Spieler §e" + p.getName() + " §7ist in den Vanish-Modus §agegangen.") ;
							}
						}
						return true;
					}else {
						p.sendMessage(prefix + " §r" + " §7Du bist nun §asichtbar§7!");
						vanish.remove(p);
						for(Player all : Bukkit.getOnlinePlayers()) {
							// showPlayer is sent to every online player, including viewers who
							// never had the player hidden, so no record of who hid whom is needed.
							all.showPlayer(p);
							if (all.hasPermission("system.vanish.see")) {
								all.sendMessage(prefix + " §r" + " §7Der Spieler §e" +p.getName() + " §7ist aus dem Vanish §agegangen§7!");
							}
						}
						return true;
					}
				} else if(args.length == 1) {
					String target = args[0];
					// Bukkit.getPlayer returns null when no online player matches, which leads to
					// the not-online message below.
					Player tar = Bukkit.getPlayer(target);
					if(tar != null) {
						if(!vanish.contains(tar)) {
							tar.sendMessage(prefix + " §r" + " §7Du bist nun §aunsichtbar!");
							p.sendMessage(prefix + " §r" + " §7Der Spieler §e"+tar.getName() + " §7ist nun §aunsichtbar!");
							vanish.add(tar);
							for(Player all : Bukkit.getOnlinePlayers()) {
								if (!all.hasPermission("system.vanish.see")) {
									all.hidePlayer(tar);
								} else {
									all.sendMessage(prefix + " §r" + " §7Der Spieler §e" + tar.getName() + " §7wurde in den Vanish-Modus §agesetzt." );
								}
							}
							return true;
						}else {
							tar.sendMessage(prefix + " §r"+ "§7Du bist nun §asichtbar!");
							p.sendMessage(prefix + " §r" + " §7Der Spieler §e" + tar.getName() + " §7ist nun §asichtbar!");
							vanish.remove(tar);
							for(Player all : Bukkit.getOnlinePlayers()) {
								all.showPlayer(tar);
								if (all.hasPermission("system.vanish.see")) {
									all.sendMessage(prefix + " §r" + "§7Der Spieler §e" + tar.getName() + " §7wurde aus dem Vanish §agesetzt.");
								}
							}
							return true;
						}
					}else {
						p.sendMessage(prefix + " §r" + " §7Der Spieler §e" + args[0] + " §7ist §cnicht online!");
					}
				} else {
					p.sendMessage(prefix + " §r" + " §cBenutze: §a/Vanish (<Spieler>)");
				}
				
			} else {
				p.sendMessage(prefix + " §cDu hast keine Rechte für diesen Befehl!");
			}
		} else {

			// The console has no player of its own to toggle, so zero arguments fall through to
			// the usage line.
			if(args.length == 1) {
				String target = args[0];
				Player tar = Bukkit.getPlayer(target);
				if(tar != null) {
					if(!vanish.contains(tar)) {
						tar.sendMessage(prefix + " §r" + " §7Du bist nun §aunsichtbar!");
						sender.sendMessage(prefix + " §r" + " §7Der Spieler §e" + tar.getName() + " §7ist nun §aunsichtbar!");
						vanish.add(tar);
						for(Player all : Bukkit.getOnlinePlayers()) {
							if (!all.hasPermission("system.vanish.see")) {
								all.hidePlayer(tar);
							} else {
								all.sendMessage(prefix + " §r" + " §7Der Spieler §a"+ tar.getName() + " §7wurde in den Vanish gesetzt."); 
							}
						}
						return true;
					}else {
						tar.sendMessage(prefix + " §r" + " §7Du bist nun §asichtbar!");
						sender.sendMessage(prefix + " §r" + " §7Der Spieler §e" + tar.getName() + " §7ist nun §asichtbar!");
						vanish.remove(tar);
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.showPlayer(tar);
							if (all.hasPermission("system.vanish.see")) {
								all.sendMessage(prefix + " §r" + "§7Der Spieler §e"+ tar.getName() + " §7wurde aus dem Vanish-Modus §agesetzt.");
							}
						}
						return true;
					}
				}else {
					sender.sendMessage(prefix + " §r" + " §7Der Spieler §a"+ args[0] + " §7ist §cnicht online!");
				}
			} else {
				sender.sendMessage(prefix + " §r" + " §cBenutze: §a/Vanish <Spieler>");
			}

		}
		// Every path returns true, so Bukkit never prints the command's own usage text, and each
		// error case sends its own message instead.
		return true;
	}
	
}
