/*
 * Adapts PermissionsEx to ClientManager: it reads and writes a user's prefix, suffix and "color"
 * option. It also turns PermissionsEx entity and system events into the plugin's rank, info and
 * reload events for ScoreboardManager. The updatingOptions list marks players whose data this
 * class just wrote, so the change event caused by that write is skipped rather than answered with
 * another refresh. enable must run before any getter or setter, because it registers the listener
 * and finds the PermissionsEx instance.
 */
package com.evnenia.playerlabels.rank.client;

import com.evnenia.playerlabels.PlayerLabels;
import com.evnenia.playerlabels.event.ClientReloadEvent;
import com.evnenia.playerlabels.event.PlayerInfoChangeEvent;
import com.evnenia.playerlabels.event.PlayerRankChangeEvent;
import com.evnenia.playerlabels.rank.ClientManager;
import com.evnenia.playerlabels.rank.InfoChangeType;
import com.evnenia.playerlabels.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import ru.tehkode.permissions.events.PermissionEntityEvent;
import ru.tehkode.permissions.events.PermissionSystemEvent;

public class PermissionsExClient implements ClientManager, Listener {

    private PermissionsEx permissionsEx;

    /**
     * Each setter call adds one entry, and each matching change event removes one. The list allows
     * duplicates, so two writes need two events before it clears.
     */
    private List<Player> updatingOptions = new ArrayList<>();

    @Override
    public void enable() {
        PlayerLabels.plugin.getServer().getPluginManager().registerEvents(this, PlayerLabels.plugin);

        permissionsEx = (PermissionsEx) Bukkit.getPluginManager().getPlugin("PermissionsEx");
        if (permissionsEx == null) {
            PlayerLabels.plugin.getLogger().warning("Unable to hook into PermissionsEx");
        }
    }

    @Override
    public String getPrefix(Player player) {
        return permissionsEx.getPermissionsManager().getUser(player).getPrefix();
    }

    @Override
    public String getSuffix(Player player) {
        return permissionsEx.getPermissionsManager().getUser(player).getSuffix();
    }

    @Override
    public ChatColor getColor(Player player) {
        // Maps the option to a ChatColor by its name in any case, so "red" gives RED. A missing or
        // empty option gives WHITE.
        String rawColor = permissionsEx.getPermissionsManager().getUser(player).getOption("color");
        if (rawColor != null && !rawColor.equals("")) {
            try {
                return ChatColor.valueOf(rawColor.toUpperCase());
            } catch (IllegalArgumentException e) {
                PlayerLabels.plugin.getLogger().warning(player.getName() + "'s color option is invalid");
                player.sendMessage(ChatColor.RED + "Sorry, we were unable to set your color since it's invalid!");
                Utils.alertOperators(PlayerLabels.PREFIX + ChatColor.WHITE + ": " + ChatColor.RED + "Sorry, we were unable to set " + ChatColor.WHITE + player.getName() + ChatColor.RED + "'s color since it's invalid!");
                setColor(player, ChatColor.WHITE);

                return ChatColor.WHITE;
            }
        }
        return ChatColor.WHITE;
    }

    @Override
    public void setPrefix(Player player, String prefix) {
        // The player is marked before the write, so onPermissionsChange skips the change event
        // this write raises.
        updatingOptions.add(player);
        permissionsEx.getPermissionsManager().getUser(player).setPrefix(prefix, null);
    }

    @Override
    public void setSuffix(Player player, String suffix) {
        updatingOptions.add(player);
        permissionsEx.getPermissionsManager().getUser(player).setSuffix(suffix, null);
    }

    @Override
    public void setColor(Player player, ChatColor color) {
        updatingOptions.add(player);
        // Stores the enum name, for example "WHITE", which getColor parses back with valueOf.
        permissionsEx.getPermissionsManager().getUser(player).setOption("color", color.name());
    }

    // Handles changes in PermissionsEx
    @EventHandler
    public void onPermissionsChange(PermissionEntityEvent e) {
        // Handle RANK and INHERITANCE changes
        if (e.getAction() == PermissionEntityEvent.Action.RANK_CHANGED || e.getAction() == PermissionEntityEvent.Action.INHERITANCE_CHANGED) {
            // IF a user triggered this
            if (e.getEntity() instanceof PermissionUser) {
                // Only user rank or inheritance changes are forwarded, and they trigger a full
                // label refresh. A group's rank change is not forwarded.
                Player player = ((PermissionUser) e.getEntity()).getPlayer();
                PlayerLabels.plugin.getServer().getPluginManager().callEvent(new PlayerRankChangeEvent(player));
            }

            // INFO represents prefix/suffix changes
            // OPTIONS represents option changes (color!)
        } else if (e.getAction() == PermissionEntityEvent.Action.INFO_CHANGED || e.getAction() == PermissionEntityEvent.Action.OPTIONS_CHANGED) {
            // If the user triggered this
            if (e.getEntity() instanceof PermissionUser) {
                Player player = ((PermissionUser) e.getEntity()).getPlayer();

                // If it was triggered by us then return and unstack it
                if (updatingOptions.contains(player)) {
                    // List.remove drops one entry, so later outside changes are forwarded again.
                    updatingOptions.remove(player);
                    return;
                }

                // Otherwise inform ScoreboardManager about the change
                PlayerLabels.plugin.getServer().getPluginManager().callEvent(new PlayerInfoChangeEvent(player, InfoChangeType.ALL));
                // If the group triggered this
            } else if (e.getEntity() instanceof PermissionGroup) {
                // If any active member of the group has a pending entry, one entry is removed and
                // the whole group change is skipped, including for other members.
                PermissionGroup group = (PermissionGroup) e.getEntity();
                // Check if the event was triggered by us and if so return
                for (PermissionUser user : group.getActiveUsers()) {
                    if (updatingOptions.contains(user.getPlayer())) {
                        updatingOptions.remove(user.getPlayer());
                        return;
                    }
                }

                // Run through all the players in the group and update them
                for (PermissionUser user : group.getActiveUsers()) {
                    // Each online member is refreshed, since a group's prefix or suffix can appear
                    // in a member's label.
                    Player player = user.getPlayer();
                    // Make sure they are online
                    if (!player.isOnline()) {
                        continue;
                    }
                    // Finally update them
                    PlayerLabels.plugin.getServer().getPluginManager().callEvent(new PlayerInfoChangeEvent(player, InfoChangeType.ALL));
                }
            }
        }
    }

    // Handles changes to the PermissionsEx system itself
    @EventHandler
    public void onSystemChange(PermissionSystemEvent e) {
        // If the system was reloaded then simply regenerate all the scoreboards
        if (e.getAction() == PermissionSystemEvent.Action.RELOADED) {
            // A full PermissionsEx reload becomes a ClientReloadEvent, which rebuilds every
            // scoreboard.
            PlayerLabels.plugin.getServer().getPluginManager().callEvent(new ClientReloadEvent());
        }
    }

}
