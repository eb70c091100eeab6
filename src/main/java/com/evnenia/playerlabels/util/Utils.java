package com.evnenia.playerlabels.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {

    /**
     * Sends a message to all online operators and players with the notify permission
     * @param message message the operators will receive
     */
    public static void alertOperators(String message) {
        for (Player target : Bukkit.getOnlinePlayers()) {
            // Operators receive the message even when the notify permission is denied to them.
            if (target.isOp() || target.hasPermission("playerlabels.notify")) target.sendMessage(message);
        }
    }

    /**
     * Sends a message to all online operators and players with the notify permission, except the specified player
     * @param message message the operators will receive
     * @param except player that won't receive the message
     */
    public static void alertOperators(String message, Player except) {
        for (Player target : Bukkit.getOnlinePlayers()) {
            // equals is called on the online target, so passing null as except excludes no one and
            // everyone eligible is notified.
            if (!target.equals(except) && (target.isOp() || target.hasPermission("playerlabels.notify"))) target.sendMessage(message);
        }
    }
}
