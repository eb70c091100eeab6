/*
 * Pairs each supported permissions plug-in's name with the ClientManager class that works with it;
 * PERMISSIONSEX is the only constant, naming PermissionsEx and PermissionsExClient.
 */
package com.evnenia.playerlabels.rank;

import com.evnenia.playerlabels.rank.client.PermissionsExClient;

public enum RankClient {
    PERMISSIONSEX("PermissionsEx", PermissionsExClient.class);

    private final String pluginName;
    private final Class<? extends ClientManager> clazz;

    RankClient(String pluginName, Class<? extends ClientManager> clazz) {
        this.pluginName = pluginName;
        this.clazz = clazz;
    }

    // Name of the permissions plugin
    public String getPluginName() {
        return pluginName;
    }

    // ClientManager that hooks into it
    public Class<? extends ClientManager> getClazz() {
        return clazz;
    }
}
