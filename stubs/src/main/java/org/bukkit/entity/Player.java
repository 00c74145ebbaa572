// Stand-in for a Bukkit player: exactly the permissions it was given, and the players it has hidden.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final Set<Player> hidden = new HashSet<>();

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }

    /**
     * Unlike Bukkit, op status and plugin.yml permission defaults count for nothing here.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public void hidePlayer(Player player) {
        if (player != this && hidden.add(player)) System.out.println(name + " no longer sees " + player.name);
    }

    public void showPlayer(Player player) {
        if (hidden.remove(player)) System.out.println(name + " sees " + player.name + " again");
    }

    public boolean canSee(Player player) { return !hidden.contains(player); }
}
