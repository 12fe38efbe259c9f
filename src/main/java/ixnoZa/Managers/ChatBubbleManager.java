/*
 * Shows chat text as a floating text display above a player and keeps it there. The map holds at
 * most one bubble per player. A repeating task, started from the constructor, moves each bubble to
 * its owner's head and removes bubbles whose owner left, whose entity died or whose time ran out.
 * The task period is read once at construction, so later reloads of the config do not change it.
 */
package ixnoZa.Managers;

import ixnoZa.Main;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Display;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.scheduler.BukkitRunnable;

public class ChatBubbleManager {

    private final Main plugin;
    private final ConfigManager configManager;
    private final Map<UUID, BubbleData> activeBubbles = new HashMap<>();

    public ChatBubbleManager(Main plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;

        startGlobalFollowTask();
    }

    public void showBubble(Player player, Component text) {
        // Replacing first keeps the one-bubble-per-player rule, and the previous entity is removed
        // from the world, not just forgotten.
        removeBubble(player.getUniqueId());

        // Sits 2.35 blocks above the feet, the same offset the follow task uses, so the first
        // update does not shift the bubble.
        Location loc = player.getLocation().clone().add(0, 2.35, 0);

        TextDisplay display = player.getWorld().spawn(
                loc,
                TextDisplay.class,
                td -> {
                    td.text(text);
                    td.setBillboard(Display.Billboard.CENTER);
                    td.setSeeThrough(true);
                    td.setShadowed(true);
                    td.setDefaultBackground(false);
                    td.setLineWidth(200);
                }
        );

        display.addScoreboardTag("chat-bubble");

        long duration = configManager.chatBubbleDuration();
        // Duration is in ticks, converted at 50 ms per tick: the default 200 becomes 10,000 ms, or
        // ten seconds.
        long expireAt = System.currentTimeMillis() + duration * 50L;

        activeBubbles.put(player.getUniqueId(), new BubbleData(display, expireAt));
    }

    private void startGlobalFollowTask() {

        new BukkitRunnable() {
            @Override
            public void run() {

                if (activeBubbles.isEmpty()) return;

                long now = System.currentTimeMillis();

                Iterator<Map.Entry<UUID, BubbleData>> it = activeBubbles.entrySet().iterator();

                while (it.hasNext()) {

                    Map.Entry<UUID, BubbleData> entry = it.next();

                    UUID uuid = entry.getKey();
                    BubbleData data = entry.getValue();

                    Player player = Bukkit.getPlayer(uuid);

                    // Removes the entity as well as the map entry, so no display is left standing
                    // in the world.
                    if (player == null
                            || !player.isOnline()
                            || data.display.isDead()
                            || now >= data.expireAt) {

                        data.display.remove();
                        // Removal goes through the iterator so the map can shrink while it is
                        // walked without a concurrent modification error.
                        it.remove();
                        continue;
                    }

                    Location head = player.getLocation().clone().add(0, 2.35, 0);
                    data.display.teleport(head);
                }
            }
        }.runTaskTimer(plugin, 0L, configManager.chatBubbleUpdateInterval());
    }

    public void removeBubble(UUID uuid) {
        BubbleData old = activeBubbles.remove(uuid);
        if (old != null) {
            old.display.remove();
        }
    }

    private static class BubbleData {

        private final TextDisplay display;
        private final long expireAt;

        private BubbleData(TextDisplay display, long expireAt) {
            this.display = display;
            this.expireAt = expireAt;
        }
    }
}
