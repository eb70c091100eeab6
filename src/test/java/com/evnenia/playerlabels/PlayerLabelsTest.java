/*
 * JUnit tests that drive PlayerLabels through the test server and PermissionsEx. Each test starts
 * from setUp's fresh server with four players: alice is an op with a prefix, suffix and gold
 * colour, carol holds playerlabels.notify, and bob and dave have nothing. Changes are made in
 * PermissionsEx, through the plug-in's ClientManager or with events, and the tests then read each
 * viewer's teams, the players' messages and the server's log.
 */
package com.evnenia.playerlabels;

import com.evnenia.playerlabels.event.PlayerInfoChangeEvent;
import com.evnenia.playerlabels.rank.ClientManager;
import com.evnenia.playerlabels.rank.InfoChangeType;
import com.evnenia.playerlabels.util.Utils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.Before;
import org.junit.Test;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import static org.junit.Assert.*;

public class PlayerLabelsTest {

    private Server server;
    private PermissionManager permissions;
    private Player alice;
    private Player bob;
    private Player carol;
    private Player dave;

    @Before
    public void setUp() throws Exception {
        // ScoreboardManager keeps its scoreboards in a static map: start without the last test's
        Field scoreboards = ScoreboardManager.class.getDeclaredField("scoreboards");
        scoreboards.setAccessible(true);
        ((Map<?, ?>) scoreboards.get(null)).clear();

        server = new Server();
        PermissionsEx permissionsEx = new PermissionsEx();
        server.addPlugin("PermissionsEx", permissionsEx);
        permissions = permissionsEx.getPermissionsManager();
        alice = server.join("alice");
        alice.setOp(true);
        permissions.getUser(alice).setPrefix("&c[Admin]", null);
        permissions.getUser(alice).setSuffix("&7*", null);
        permissions.getUser(alice).setOption("color", "gold");
        bob = server.join("bob");
        carol = server.join("carol");
        carol.addPermission("playerlabels.notify");
        dave = server.join("dave");
        // PlayerLabels loads only after all four have joined, so every test also covers players
        // who were online before enable.
        server.load();
    }

    // What the viewer's scoreboard shows around the player's name, with & for the section sign
    private static String label(Player viewer, Player player) {
        Team team = viewer.getScoreboard().getTeam(player.getName());
        return (team.getPrefix() + player.getName() + team.getSuffix()).replace('\u00A7', '&');
    }

    @Test
    public void startWithPermissionsExLabelsOnlinePlayers() {
        // The label is built as the prefix, a space, a reset and the colour code, then the name,
        // then a space, a reset and the suffix; gold gives &6. bob has no prefix, suffix or colour
        // and gets a bare name.
        assertEquals("&c[Admin] &r&6alice &r&7*", label(bob, alice));
        assertEquals("bob", label(alice, bob));
        // The update check, the metrics value and the chosen permissions plug-in are logged in
        // exactly this order.
        assertEquals(Arrays.asList(
                "[PlayerLabels] INFO: Updater: project 92231 could not be checked",
                "[PlayerLabels] INFO: Metrics Rank Client Used: PermissionsEx = 1",
                "[PlayerLabels] INFO: Using PermissionsEx as the permissions manager"), server.getLog());
    }

    @Test
    public void startWithoutPermissionsExDisablesPlugin() throws Exception {
        server = new Server();
        Player erin = server.join("erin");
        server.load();
        assertEquals(Arrays.asList(
                "[PlayerLabels] SEVERE: Failed to load due to no permission client present",
                "[PlayerLabels] SEVERE: The supported types are PermissionsEx"), server.getLog());
        assertFalse(server.getPluginManager().isPluginEnabled(PlayerLabels.plugin));
        // erin was online before the load, yet got no scoreboard, because the plug-in disabled
        // itself.
        assertNull(erin.getScoreboard());
    }

    @Test
    public void joinAddsTeamsBothWays() {
        Player erin = server.join("erin");
        // A player who joins later gets teams for everyone already online, her own included, and
        // the others get a team for her.
        assertEquals("&c[Admin] &r&6alice &r&7*", label(erin, alice));
        assertEquals("erin", label(erin, erin));
        assertEquals("erin", label(bob, erin));
    }

    @Test
    public void quitRemovesTeamAndDropsScoreboard() {
        server.quit(bob);
        // Quitting unregisters bob's team from the scoreboards of the players who stay.
        assertNull(alice.getScoreboard().getTeam("bob"));
        permissions.getUser(alice).setPrefix("&e[Owner]", null);
        assertEquals("&e[Owner] &r&6alice &r&7*", label(alice, alice));
        // bob's scoreboard is no longer updated after he quits, so it keeps alice's old prefix.
        assertEquals("&c[Admin] &r&6alice &r&7*", label(bob, alice));
    }

    @Test
    public void userChangesInPermissionsExUpdateEveryScoreboard() {
        permissions.getUser(bob).setPrefix("&e[VIP]", null);
        permissions.getUser(bob).setSuffix("&d+", null);
        // Each setter fires its own PermissionsEx event; green becomes the code &a.
        permissions.getUser(bob).setOption("color", "green");
        assertEquals("&e[VIP] &r&abob &r&d+", label(alice, bob));
        // bob's own scoreboard holds his team too, so every online player's board is updated.
        assertEquals("&e[VIP] &r&abob &r&d+", label(bob, bob));
    }

    @Test
    public void groupChangesUpdateOnlineMembers() {
        PermissionGroup group = permissions.getGroup("Member");
        group.setSuffix("&8~", null);
        permissions.getUser(carol).addGroup(group);
        // With no prefix, the label has no colour part before the name; only the inherited suffix
        // shows.
        assertEquals("carol &r&8~", label(alice, carol));

        // bob is a member who went offline
        permissions.getUser(bob).addGroup(group);
        server.quit(bob);
        // The group change reaches carol, an online member, but not bob, who has left; once a
        // prefix exists, her missing colour shows as white, &f.
        group.setPrefix("&2[M]", null);
        assertEquals("&2[M] &r&fcarol &r&8~", label(alice, carol));
    }

    @Test
    public void reloadMakesNewScoreboards() {
        Scoreboard before = alice.getScoreboard();
        // A change made only through the ClientManager leaves the scoreboard as it was.
        PlayerLabels.plugin.getClientManager().setPrefix(bob, "&5[New]");
        assertEquals("bob", label(alice, bob));
        // reset fires the RELOADED event, after which alice holds a new scoreboard built from the
        // current values.
        permissions.reset();
        assertNotSame(before, alice.getScoreboard());
        assertEquals("&5[New] &r&fbob", label(alice, bob));
    }

    @Test
    public void tooLongPrefixAndSuffixAreCleared() {
        bob.setOp(true);
        // Two colour-code characters and thirty x's: 32 characters before any translation.
        String tooLong = "&4xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";

        permissions.getUser(bob).setPrefix(tooLong, null);
        // The plug-in clears each rejected value back to an empty string in PermissionsEx itself.
        assertEquals("", permissions.getUser(bob).getPrefix());
        permissions.getUser(bob).setSuffix(tooLong, null);
        assertEquals("", permissions.getUser(bob).getSuffix());
        assertEquals("bob", label(alice, bob));

        // bob gets two messages, the last about his suffix; alice (op) and carol (notify
        // permission) receive identical alerts, and dave gets none.
        assertEquals(2, bob.getMessages().size());
        assertTrue(bob.getMessages().get(1).endsWith("Sorry, we were unable to set your suffix since it's too long!"));
        assertEquals(alice.getMessages(), carol.getMessages());
        assertEquals(Collections.emptyList(), dave.getMessages());
        assertTrue(server.getLog().contains("[PlayerLabels] WARNING: Unable to set bob's prefix since it's too long"));

        // PlayerLabels' own clearing must not swallow the next change
        permissions.getUser(bob).setPrefix("&e[VIP]", null);
        assertEquals("&e[VIP] &r&fbob", label(alice, bob));
    }

    @Test
    public void invalidColorIsSetBackToWhiteOnce() {
        permissions.getUser(bob).setOption("color", "pink");
        permissions.getUser(bob).setPrefix("&e[VIP]", null);
        // PlayerLabels writes WHITE back into PermissionsEx in place of the unknown name pink, and
        // the label shows it as &f.
        assertEquals("WHITE", permissions.getUser(bob).getOption("color"));
        assertEquals("&e[VIP] &r&fbob", label(alice, bob));
        // Over both changes, bob, the op alice and the log each get exactly one warning.
        assertEquals(1, bob.getMessages().size());
        assertEquals(1, alice.getMessages().size());
        assertEquals(1, server.getLog().stream().filter(line -> line.contains("bob's color option is invalid")).count());
    }

    @Test
    public void clientManagerAndInfoChangeTypes() {
        ClientManager clientManager = PlayerLabels.plugin.getClientManager();
        clientManager.setSuffix(bob, "&d+");
        clientManager.setColor(bob, ChatColor.GREEN);
        assertEquals(ChatColor.GREEN, clientManager.getColor(bob));
        // Changes made through the ClientManager reach no scoreboard until a PlayerInfoChangeEvent
        // is called.
        assertEquals("bob", label(alice, bob));

        server.getPluginManager().callEvent(new PlayerInfoChangeEvent(bob, InfoChangeType.SUFFIX));
        // A SUFFIX event refreshes only the suffix part; GREEN is not shown yet.
        assertEquals("bob &r&d+", label(alice, bob));
        clientManager.setPrefix(bob, "&e[VIP]");
        // The prefix set through the ClientManager lands in PermissionsEx as given, with its &
        // codes untranslated.
        assertEquals("&e[VIP]", permissions.getUser(bob).getPrefix());
        server.getPluginManager().callEvent(new PlayerInfoChangeEvent(bob, InfoChangeType.COLOR));
        // A COLOR event rebuilds the part before the name, bringing in both the new prefix and
        // green's &a.
        assertEquals("&e[VIP] &r&abob &r&d+", label(alice, bob));
        clientManager.setPrefix(bob, "&6[Gold]");
        clientManager.setSuffix(bob, "&1-");
        server.getPluginManager().callEvent(new PlayerInfoChangeEvent(bob, InfoChangeType.PREFIX));
        // A PREFIX event leaves the suffix part alone, so &d+ stays although the suffix is now
        // &1-.
        assertEquals("&6[Gold] &r&abob &r&d+", label(alice, bob));
    }

    @Test
    public void alertOperatorsReachesOperatorsAndNotifyHolders() {
        bob.setOp(true);
        Utils.alertOperators("alert", bob);
        com.evnenia.playerlabels.Utils.Utils.alertOperators("older alert", bob);
        // Both the current Utils and the one in the older package message ops and notify holders,
        // but not bob, the player passed in, although he is an op.
        assertEquals(Arrays.asList("alert", "older alert"), alice.getMessages());
        assertEquals(alice.getMessages(), carol.getMessages());
        assertEquals(Collections.emptyList(), bob.getMessages());
        assertEquals(Collections.emptyList(), dave.getMessages());
    }
}
