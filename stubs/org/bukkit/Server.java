// Stand-in for the Bukkit server (the host): players join and quit, plug-ins are added and loaded
package org.bukkit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    public Server() {
        // Each new Server replaces the static one; Bukkit refuses to set its server a second time.
        Bukkit.server = this;
    }

    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public List<String> getLog() {
        return log;
    }

    public void addPlugin(String name, JavaPlugin plugin) {
        plugin.init(this, name);
        pluginManager.addPlugin(name, plugin);
    }

    // Loads and enables the plug-in that plugin.yml names, as a server does
    public void load() throws IOException, ReflectiveOperationException {
        Properties description = new Properties();
        // Parsed with Properties, so only flat key: value lines are read, unlike Bukkit's YAML
        // loader.
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
        addPlugin(description.getProperty("name"), plugin);
        pluginManager.enablePlugin(plugin);
    }

    public Player join(String name) {
        Player player = new Player(name);
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        onlinePlayers.remove(player);
    }
}
