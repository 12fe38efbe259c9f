/*
 * Replaces join, quit, kill and death messages with random lines from pools in the config.
 * loadMessages fills one pool per key under messages, plus a lowercased should-edit list. Each
 * event handler acts only when its type is in that list; it then picks a random line, fills the
 * placeholders and translates ampersand colour codes. loadMessages must run before events can
 * change anything, since both collections start empty.
 */
package ixnoZa.Managers;

import ixnoZa.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CustomMessagesManager implements Listener {

    private final Main plugin;

    public CustomMessagesManager(Main plugin) {
        this.plugin = plugin;
    }

    private final Map<String, List<String>> messagePool = new HashMap<>();
    List<String> ShouldEditMsgs = new ArrayList<>();
    public void loadMessages() {

        FileConfiguration config = plugin.getConfig();

        ConfigurationSection section =
                config.getConfigurationSection("messages");

        // With no messages section, the pools and the should-edit list both keep whatever the
        // previous load left.
        if (section == null) return;

        messagePool.clear();

        for (String key : section.getKeys(false)) {

            // should-edit is the switch list, not a pool, so it is kept out of the random choice.
            if (key.equalsIgnoreCase("should-edit")) continue;

            List<String> list =
                    config.getStringList("messages." + key);

            // Keys with empty lists get no pool, so getRandomMessage returns null for them.
            if (list.isEmpty()) continue;

            // Pools are stored and looked up in lowercase, so "Join" and "join" in the file refer
            // to the same type.
            messagePool.put(key.toLowerCase(), list);
        }

        ShouldEditMsgs.clear();

        for (String s : config.getStringList("messages.should-edit")) {

            if (!s.isBlank()) {
                ShouldEditMsgs.add(s.toLowerCase());
            }
        }
    }

    public String getRandomMessage(String type) {

        List<String> list = messagePool.get(type.toLowerCase());

        if (list == null || list.isEmpty()) return null;

        int index = ThreadLocalRandom.current().nextInt(list.size());

        return list.get(index);
    }

    /**
     * A null message becomes an empty string, which the handlers then set as the event message.
     * {player} and {killer} both take the first player and {victim} takes the second; a missing
     * player gives an empty name.
     */
    public String format(String message, Player player, Player target) {

        if (message == null) return "";

        return message
                .replace("{player}", player != null ? player.getName() : "")
                .replace("{killer}", player != null ? player.getName() : "")
                .replace("{victim}", target != null ? target.getName() : "");
    }

    /*
     TRACK JOIN
    */

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        if (!ShouldEditMsgs.contains("join")) return;

        String msg = getRandomMessage("join");

        msg = format(msg, event.getPlayer(), null);

        msg = ChatColor.translateAlternateColorCodes('&', msg);

        event.setJoinMessage(msg);
    }

    /*
     TRACK KILL & DEATH
    */

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {

        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        // With a killer, the kill pool is used, with the killer as {player} and {killer} and the
        // victim as {victim}. Otherwise the death pool is used, with the victim as {player}.
        if (killer != null) {

            if (!ShouldEditMsgs.contains("kill")) return;

            String msg = getRandomMessage("kill");

            msg = format(msg, killer, victim);

            msg = ChatColor.translateAlternateColorCodes('&', msg);

            event.setDeathMessage(msg);

        } else {

            if (!ShouldEditMsgs.contains("death")) return;

            String msg = getRandomMessage("death");

            msg = format(msg, victim, null);

            msg = ChatColor.translateAlternateColorCodes('&', msg);

            event.setDeathMessage(msg);
        }
    }

    /*
     TRACK LEAVE
    */

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        if (!ShouldEditMsgs.contains("leave")) return;

        String msg = getRandomMessage("leave");

        msg = format(msg, event.getPlayer(), null);

        msg = ChatColor.translateAlternateColorCodes('&', msg);

        event.setQuitMessage(msg);
    }

}
