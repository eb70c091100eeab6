package com.evnenia.playerlabels.rank;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Adapter over a rank plugin. The implementation is created reflectively with newInstance, so it
 * needs an accessible no-argument constructor.
 */
public interface ClientManager {
    void enable();

    /**
     * Gets the Prefix
     * @param player  Player
     * @return  String
     */
    public String getPrefix(Player player);

    /**
     * Gets the Suffix
     * @param player  Player
     * @return  String
     */
    public String getSuffix(Player player);

    /**
     * Gets their Color
     * @param player Player
     * @return  ChatColor
     */
    public ChatColor getColor(Player player);

    /**
     * These setters write back to the rank plugin, so implementations may see their own writes
     * arrive again as change events.
     */
    public void setPrefix(Player player, String prefix);
    public void setSuffix(Player player, String suffix);
    public void setColor(Player player, ChatColor color);
}
