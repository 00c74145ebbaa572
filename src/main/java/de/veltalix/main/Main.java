package de.veltalix.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

    public static String prefix = "§7[§6System§7]";
    /**
     * Shared by the join listener and the vanish command, and membership decides which way the
     * command toggles. Entries are removed by the command and on quitting.
     */
    public static ArrayList<Player> vanish = new ArrayList<Player>();

    @Override
    public void onEnable() {
        new cmd_vanish(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender().sendMessage("§4lul");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§4bye");
    }
    
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// Players with the join permission are vanished automatically: they are hidden from
		// everyone lacking the see permission, and those who have it are told instead.
		if(p.hasPermission("system.vanish.join")) {
			p.sendMessage(prefix + " §7Du wurdest automatisch in den Vanish-Modus §agesetzt!");
			vanish.add(p);
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(!all.hasPermission("system.vanish.see")) {
					all.hidePlayer(p);
				}else {
					all.sendMessage(prefix + " §7Der Spieler §e" + p.getName() + " §7ist in den Vanish-Modus §agegangen§7!");
				}
			}
		}
		
		// Players without the see permission must not see anyone already vanished
		if (!p.hasPermission("system.vanish.see")) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(vanish.contains(all)) {
					p.hidePlayer(all);
				}
			}
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		vanish.remove(e.getPlayer());
	}
	
}
