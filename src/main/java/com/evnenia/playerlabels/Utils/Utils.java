/*
 * Sends a chat message to each online player who is an operator or holds the playerlabels.notify
 * permission, with an overload that skips one given player.
 */
package com.evnenia.playerlabels.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {

    public static void alertOperators(String message) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.isOp() || player.hasPermission("playerlabels.notify")) {
                player.sendMessage(message);
            }
        }
    }

    public static void alertOperators(String message, Player exclude) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // An excluded operator is still skipped, and a null exclude skips no one.
            if (!player.equals(exclude) && (player.isOp() || player.hasPermission("playerlabels.notify"))) {
                player.sendMessage(message);
            }
        }
    }

}
