/*
 * Reads the "Links" config section into a map of LinkData keyed by lowercased entry name, and runs
 * one repeating broadcast timer per enabled link. Each broadcast line is turned into a chat
 * component by buildMessage, which swaps every {link} placeholder for a clickable yellow button.
 * loadLinks must run before startAutoMessages, because each timer captures its LinkData object
 * when it is scheduled and keeps using it until restarted.
 */
package ixnoZa.Managers;

import ixnoZa.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class LinksManager {

    private final Main plugin;

    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacyAmpersand();

    private static final Component CLICK_HERE = Component.text("CLICK HERE", NamedTextColor.YELLOW);

    public LinksManager(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Keys are lowercased config names; getLinks hands out this live map, so callers' edits change
     * what later timers see.
     */
    private final Map<String, LinkData> links = new HashMap<>();
    /**
     * Holds every scheduled timer so stopAutoMessages can cancel them.
     */
    private final List<BukkitTask> tasks = new ArrayList<>();

    public Map<String, LinkData> getLinks() {
        return links;
    }

    public void startAutoMessages() {
        // Cancelling first means a second start or a reload never leaves duplicate timers
        // broadcasting the same link.
        stopAutoMessages();

        // Cria timers individuais para cada link ativo
        for (Map.Entry<String, LinkData> entry : links.entrySet()) {
            LinkData data = entry.getValue();

            if (!data.isEnabled() || data.getInterval() <= 0) {
                continue;
            }

            // The interval is in seconds at 20 ticks each, so 300 becomes 6000 ticks and serves as
            // both the first delay and the period.
            long ticks = data.getInterval() * 20L;

            BukkitTask task = new BukkitRunnable() { // agenda um timer individual
                @Override
                public void run() {
                    // Each run broadcasts every configured line as its own message.
                    if (data.getMessages().isEmpty()) {
                        return;
                    }

                    // envia todas as linhas configuradas para esse link.
                    for (String line : data.getMessages()) {
                        Bukkit.broadcast(buildMessage(line, data.getLink()));
                    }
                }
            }.runTaskTimer(plugin, ticks, ticks);

            tasks.add(task);
        }
    }

    public void stopAutoMessages() {
        for (BukkitTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }

    public void loadLinks() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("Links");

        if (section == null) {
            return;
        }

        // Clearing happens only after the section is found, so a missing "Links" section keeps the
        // previously loaded links.
        links.clear();

        for (String key : section.getKeys(false)) {
            ConfigurationSection s = section.getConfigurationSection(key);
            if (s == null) {
                continue;
            }

            boolean enabled = s.getBoolean("enabled");
            String link = s.getString("link", "");
            // If absent, enabled is false and the interval is 300 seconds.
            int interval = s.getInt("interval", 300);
            List<String> msgs = s.getStringList("msgs-on-cmd");

            links.put(key.toLowerCase(Locale.ROOT), new LinkData(enabled, link, interval, msgs));
        }
    }

    public static Component buildMessage(String line, String link) {
        if (line == null || line.isEmpty()) {
            return Component.empty();
        }

        // A line with its own <click: tag gets the URL inserted as plain text so that tag can use
        // it, rather than getting a button.
        if (usesCustomMiniMessageClick(line)) {
            return renderText(line.replace("{link}", link));
        }

        if (!line.contains("{link}")) {
            return renderText(line);
        }

        // split mantém a ordem: texto {link} texto permitindo botão no meio.
        String[] parts = line.split("\\{link}", -1);
        Component message = Component.empty();
        for (int i = 0; i < parts.length; i++) {
            message = message.append(renderText(parts[i]));
            if (i < parts.length - 1) {
                message = message.append(linkButton(link));
            }
        }
        return message;
    }

    /**
     * Each split part is parsed on its own, so a MiniMessage tag opened before {link} does not
     * extend past the button.
     */
    private static Component renderText(String text) {
        if (looksLikeMiniMessage(text)) {
            return MINI_MESSAGE.deserialize(text);
        }
        return LEGACY.deserialize(text);
    }

    private static Component linkButton(String link) {
        // Adventure components are immutable, so this returns a new button and the shared
        // CLICK_HERE constant stays unchanged.
        return CLICK_HERE
                .clickEvent(ClickEvent.openUrl(link))
                .hoverEvent(HoverEvent.showText(Component.text(link)));
    }

    //evita quebrar mensagens que já usam <click> manualmente.
    private static boolean usesCustomMiniMessageClick(String line) {
        return line.contains("{link}") && line.toLowerCase(Locale.ROOT).contains("<click:");
    }

    private static boolean looksLikeMiniMessage(String text) {
        // Any <tag>, </tag> or <#hex> makes the whole text MiniMessage; otherwise it is parsed
        // with & legacy colour codes.
        return text.matches(".*</?[a-zA-Z#][^>]*>.*");
    }
}
