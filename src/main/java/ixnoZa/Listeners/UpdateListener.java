/*
 * Tells operators about a newer release when they join, if update tracking is on. A check is
 * started asynchronously and its result is read 40 ticks later on the main thread. The notice
 * appears only if the checker reports an update by then.
 */
package ixnoZa.Listeners;

import ixnoZa.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateListener implements Listener {

    private final Main plugin;
    private final UpdateChecker checker;

    public UpdateListener(Main plugin, UpdateChecker checker) {
        this.plugin = plugin;
        this.checker = checker;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        if (!p.isOp()) return;

        if (!plugin.getConfigManager().trackUpdates()) return;

        checker.checkAsync();

        // 40 ticks is two seconds at the normal 20 ticks per second.
        Bukkit.getScheduler().runTaskLater(plugin, () -> {

            if (!checker.isUpdateAvailable()) return;

            p.sendMessage("§6[MoreEssentials] §eNew update available!");
            p.sendMessage("§6[MoreEssentials] §cCurrent Version of MoreEssentials: §e" + plugin.getDescription().getVersion());
            p.sendMessage("§6[MoreEssentials] §aLatest Version of MoreEssentials: §e" + checker.getLatestVersion());
            p.sendMessage("§6[MoreEssentials] §bDownload: https://modrinth.com/plugin/more-essential");

        }, 40L);
    }
}
