// Stand-in for the Bukkit server: online players, console, and one plug-in's commands and listeners.
// Its main is the host: it enables the plug-in named in plugin.yml, then reads console lines.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final ConsoleCommandSender console = new ConsoleCommandSender();
    private static Map<String, Player> players;
    private static Map<String, PluginCommand> commands;
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }

    public static ConsoleCommandSender getConsoleSender() { return console; }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    /**
     * Exact, case-sensitive lookup here; a Bukkit server also matches a case-insensitive name
     * prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }

    public static PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public static JavaPlugin start() throws Exception {
        players = new LinkedHashMap<>();
        commands = new HashMap<>();
        pluginManager = new PluginManager();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        System.out.println("Unknown command: " + words[0]);
        return false;
    }

    /** "join NAME [PERMISSION ...]", "quit NAME", "NAME: COMMAND [ARG ...]" or "COMMAND [ARG ...]". */
    public static void line(String line) {
        List<String> words = List.of(line.trim().split(" +"));
        String first = words.get(0), rest = String.join(" ", words.subList(1, words.size()));
        if (first.equals("join") && !rest.isEmpty()) {
            Player player = new Player(words.get(1), new HashSet<>(words.subList(2, words.size())));
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (first.equals("quit")) {
            // The player leaves the online map before the quit event fires, whereas Bukkit still
            // lists a quitting player to quit handlers.
            pluginManager.callEvent(new PlayerQuitEvent(players.remove(rest)));
        } else if (first.endsWith(":")) {
            String name = first.substring(0, first.length() - 1);
            Player player = getPlayer(name);
            if (player == null) System.out.println(name + " is not online");
            else dispatchCommand(player, rest);
        } else if (!first.isEmpty()) {
            dispatchCommand(console, line.trim());
        }
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) line(in.nextLine());
        plugin.onDisable();
    }
}
