/*
 * Passes each chat message and its sender to ChatBubbleManager while ConfigManager reports chat
 * bubbles as enabled.
 */
package ixnoZa.Listeners;

import io.papermc.paper.event.player.AsyncChatEvent;
import ixnoZa.Main;
import ixnoZa.Managers.ChatBubbleManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChatBubbleListener implements Listener {

    private final Main plugin;
    private final ChatBubbleManager chatBubbleManager;

    public ChatBubbleListener(Main plugin, ChatBubbleManager chatBubbleManager) {
        this.plugin = plugin;
        this.chatBubbleManager = chatBubbleManager;
    }

    @EventHandler
    public void onChat(AsyncChatEvent e) {
        if (!plugin.getConfigManager().chatBubbleEnabled()) return;
        // AsyncChatEvent may fire off the main thread, so runTask moves showBubble onto the main
        // thread, where it runs on the next tick.
        Bukkit.getScheduler().runTask(plugin, () -> chatBubbleManager.showBubble(e.getPlayer(), e.message()));
    }
}
