// Stand-in for Bukkit's JavaPlugin: the plug-in's main class, enabled and disabled by the host.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public void onEnable() {}

    public void onDisable() {}

    public PluginCommand getCommand(String name) { return Bukkit.getPluginCommand(name); }
}
