// Stand-in for Bukkit's Scoreboard: its teams by name
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

    final Map<String, Team> teams = new HashMap<>();

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /**
     * Replaces a team of the same name; Bukkit throws.
     */
    public Team registerNewTeam(String name) {
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }
}
