/*
 * Keeps one scoreboard per online player. On each board, a team named after every player carries
 * that player's rank prefix and suffix. Joining builds the joiner's board and adds the joiner's
 * team to every stored board, and quitting removes that team and the joiner's board. Rank and info
 * events rewrite one player's team text on all boards, and a client reload rebuilds every board
 * from scratch.
 */
package com.evnenia.playerlabels;

import com.evnenia.playerlabels.event.ClientReloadEvent;
import com.evnenia.playerlabels.event.PlayerInfoChangeEvent;
import com.evnenia.playerlabels.event.PlayerRankChangeEvent;
import com.evnenia.playerlabels.rank.ClientManager;
import com.evnenia.playerlabels.rank.InfoChangeType;
import com.evnenia.playerlabels.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardManager implements Listener {

    // List of scoreboards
    private static Map<Player, Scoreboard> scoreboards = new HashMap<>();

    /**
     * Creates one team per online player, reusing any team that already has that name. With inform
     * true, an oversize label is reported and cleared. The board is stored and shown only after
     * all teams are set.
     */
    public static void generate(Player player) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        for (Player loopPlayer : Bukkit.getOnlinePlayers()) {
            Team team = scoreboard.getTeam(loopPlayer.getName());
            if (team == null) {
                team = scoreboard.registerNewTeam(loopPlayer.getName());
            }
            team.setPrefix(getPrefix(loopPlayer, true));
            team.setSuffix(getSuffix(loopPlayer, true));
            team.addPlayer(loopPlayer);
        }

        scoreboards.put(player, scoreboard);
        player.setScoreboard(scoreboard);
    }

    /**
     * Adds or refreshes the player's team on every stored board. inform is false so a long label
     * that generate already reported is not reported twice.
     */
    public static void addPlayer(Player player) {
        for (Player loopPlayer : scoreboards.keySet()) {
            Scoreboard scoreboard = scoreboards.get(loopPlayer);

            Team team = scoreboard.getTeam(player.getName());
            if (team == null) {
                team = scoreboard.registerNewTeam(player.getName());
            }
            team.setPrefix(getPrefix(player, false));
            team.setSuffix(getSuffix(player, false));
            team.addPlayer(player);
        }
    }

    private static void removePlayer(Player player) {
        for (Scoreboard scoreboard : scoreboards.values()) {
            Team team = scoreboard.getTeam(player.getName());
            team.removePlayer(player);
            team.unregister();
        }
        scoreboards.remove(player);
    }

    /**
     * Computes the label once and applies it on every board. PREFIX falls through because
     * getPrefix builds the color into the prefix.
     */
    private static void updatePlayer(Player player, InfoChangeType type) {
        String prefix = getPrefix(player, true);
        String suffix = getSuffix(player, true);

        for (Scoreboard scoreboard : scoreboards.values()) {
            Team team = scoreboard.getTeam(player.getName());
            switch (type) {
                case PREFIX:
                    // Note: We are intentional and that means no breaks as COLOR will do prefix
                case COLOR:
                    team.setPrefix(prefix);
                    break;
                case SUFFIX:
                    team.setSuffix(suffix);
                    break;
                case ALL:
                    team.setPrefix(prefix);
                    team.setSuffix(suffix);
                    break;
            }
        }
    }

    /**
     * Combines the raw prefix with the name color. Example: "&c[Admin]" with AQUA becomes
     * "§c[Admin] §r§b", which is 14 characters. A raw value made only of color codes, or an empty
     * one, is returned as is.
     */
    private static String getPrefix(Player player, boolean inform) {
        ClientManager clientManager = PlayerLabels.plugin.getClientManager();

        // Get the users prefix
        String raw = clientManager.getPrefix(player);

        // Include the color as part of the prefix
        ChatColor color = clientManager.getColor(player);

        // Make sure it's not all color codes
        if (!ChatColor.stripColor(raw).equals("")) {
            // Translate
            String output = ChatColor.translateAlternateColorCodes('&', raw);
            // We need to append the color at the end ensure the name gets colored properly
            output += " " + ChatColor.RESET + color;

            // Above 32 characters the team gets an empty prefix. Example: "&6" plus 30 letters
            // translates to 32 characters, and the space, reset and color bring it to 37.
            if (output.length() > 32) {
                if (inform) {
                    player.sendMessage(ChatColor.RED + "Sorry, we were unable to set your prefix since it's too long!");
                    Utils.alertOperators(PlayerLabels.PREFIX + ChatColor.RED + "Sorry, we were unable to set " + ChatColor.WHITE + player.getName() + ChatColor.RED + "'s prefix since it's too long!", player);
                    PlayerLabels.plugin.getLogger().warning("Unable to set " + player.getName() + "'s prefix since it's too long");
                    // Clearing goes through the manager, so the rank plugin's stored prefix is
                    // emptied as well.
                    clientManager.setPrefix(player, "");
                }
                return "";
            }

            return output;
        }
        return raw;
    }

    /**
     * The leading space and reset stop the prefix's name color from running into the suffix.
     * Example: "&7[VIP]" becomes " §r§7[VIP]", which is 10 characters. The 32-character rule works
     * as in getPrefix.
     */
    private static String getSuffix(Player player, boolean inform) {
        ClientManager clientManager = PlayerLabels.plugin.getClientManager();

        // Get the user's suffix
        String raw = clientManager.getSuffix(player);

        if (!ChatColor.stripColor(raw).equals("")) {
            // Translate
            String output = ChatColor.translateAlternateColorCodes('&', raw);
            // We need to append the reset at the beginning reset any colors
            output = " " + ChatColor.RESET + output;

            if (output.length() > 32) {
                if (inform) {
                    player.sendMessage(ChatColor.RED + "Sorry, we were unable to set your suffix since it's too long!");
                    Utils.alertOperators(PlayerLabels.PREFIX + ChatColor.RED + "Sorry, we were unable to set " + ChatColor.WHITE + player.getName() + ChatColor.RED + "'s suffix since it's too long!", player);
                    PlayerLabels.plugin.getLogger().warning("Unable to set " + player.getName() + "'s suffix since it's too long");
                    clientManager.setSuffix(player, "");
                }
                return "";
            }
            return output;
        }
        return raw;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        generate(e.getPlayer());
        // Adds the joiner's team to every viewer's board; generate has just stored the joiner's
        // own board.
        addPlayer(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        removePlayer(e.getPlayer());
    }

    @EventHandler
    public void onRankChange(PlayerRankChangeEvent e) {
        // A rank change can alter both prefix and suffix, so everything is refreshed.
        updatePlayer(e.getPlayer(), InfoChangeType.ALL);
    }

    @EventHandler
    public void onInfoChange(PlayerInfoChangeEvent e) {
        updatePlayer(e.getPlayer(), e.getType());
    }

    @EventHandler
    public void onClientReload(ClientReloadEvent e) {
        // Old boards are dropped, and every online player's board is rebuilt from the reloaded
        // data.
        scoreboards.clear();
        for (Player player : Bukkit.getOnlinePlayers()) {
            generate(player);
        }
    }

}
