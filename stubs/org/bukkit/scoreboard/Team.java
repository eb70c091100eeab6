// Stand-in for Bukkit's Team: prefix, suffix and players shown around their names
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    private final Set<Player> players = new HashSet<>();
    private String prefix = "";
    private String suffix = "";

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public void unregister() {
        // Only drops it from the map; Bukkit's team then throws on any further use.
        scoreboard.teams.remove(name);
    }
}
