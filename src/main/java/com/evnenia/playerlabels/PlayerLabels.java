/*
 * Sets up the plugin on server start. It picks the first rank client whose backing plugin is
 * loaded, reports that choice to a metrics graph, then creates and enables the matching
 * ClientManager. After that it registers the scoreboard listener and builds labels for players
 * already online. The static plugin field is set first because the other classes reach the manager
 * through it.
 */
package com.evnenia.playerlabels;

import com.google.common.base.Joiner;
import com.evnenia.playerlabels.rank.ClientManager;
import com.evnenia.playerlabels.rank.RankClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class PlayerLabels extends JavaPlugin {

    /**
     * Set at the start of onEnable; ScoreboardManager and the client classes read the manager
     * through it.
     */
    public static PlayerLabels plugin;

    /**
     * Tag placed before messages sent to operators: green "PL", a white colon, then a color reset.
     */
    public static final String PREFIX = "" + ChatColor.GREEN + "PL" + ChatColor.WHITE + ": " + ChatColor.RESET;

    // Stuff to get the client
    private RankClient client;
    private ClientManager clientManager;

    @Override
    public void onEnable() {
        PlayerLabels.plugin = this;

        // Make sure we are using a supported rank client
        if (!checkDependencies()) {
            // Gathers each RankClient's plugin name so the log shows which permission plugins
            // would be accepted.
            List<String> supportedTypes = new ArrayList<>();
            for (RankClient loopClient : RankClient.values()) {
                supportedTypes.add(loopClient.getPluginName());
            }

            getLogger().severe("Failed to load due to no permission client present");
            getLogger().severe("The supported types are " + Joiner.on(", ").join(supportedTypes));
            // Returning here leaves client unset, so no manager or listener is created.
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // Check for any updates
        new Updater(this, 92231, this.getFile(), Updater.UpdateType.DEFAULT, true);

        // Enable metrics
        try {
            Metrics metrics = new Metrics(this);
            // There is one plotter per RankClient. Each reports 1 only for the client chosen in
            // checkDependencies and 0 otherwise.
            final Metrics.Graph clientUsedGraph = metrics.createGraph("Rank Client Used");
            for (final RankClient loopClient : RankClient.values()) {
                clientUsedGraph.addPlotter(new Metrics.Plotter(loopClient.getPluginName()) {
                    @Override
                    public int getValue() {
                        if (client.equals(loopClient)) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            metrics.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A metrics failure only logs a warning, and enabling continues.
            getLogger().warning("Failed to start Metrics");
        }

        // Finally start the client
        try {
            // Builds the manager from the class the chosen RankClient supplies, which needs an
            // accessible no-argument constructor.
            clientManager = client.getClazz().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }

        clientManager.enable();
        getLogger().info("Using " + client.getPluginName() + " as the permissions manager");

        getServer().getPluginManager().registerEvents(new ScoreboardManager(), this);

        // Players already online receive no join event, so each one is given a board and added to
        // the others here.
        for (Player player : Bukkit.getOnlinePlayers()) {
            ScoreboardManager.generate(player);
            ScoreboardManager.addPlayer(player);
        }
    }

    /**
     * Tries the RankClient constants in declaration order and keeps the first whose plugin is
     * loaded. If two supported plugins are present, the earlier constant wins.
     */
    private boolean checkDependencies() {
        for (RankClient loopClient : RankClient.values()) {
            Plugin plugin = getServer().getPluginManager().getPlugin(loopClient.getPluginName());
            if (plugin != null) {
                client = loopClient;
                return true;
            }
        }

        return false;
    }

    public ClientManager getClientManager() {
        return clientManager;
    }

}
