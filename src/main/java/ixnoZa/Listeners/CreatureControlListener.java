/*
 * Cancels two kinds of mob events behind separate config switches: phantoms spawning naturally,
 * and any block change caused by an enderman.
 */
package ixnoZa.Listeners;

import ixnoZa.Managers.ConfigManager;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class CreatureControlListener implements Listener {

    private final ConfigManager configManager;

    public CreatureControlListener(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @EventHandler
    public void onPhantomSpawn(CreatureSpawnEvent e) {
        if (!configManager.antiPhantom()) return;
        if (e.getEntityType() == EntityType.PHANTOM &&
                e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEndermanGrief(EntityChangeBlockEvent e) {
        if (!configManager.antiEndermanGrief()) return;
        // Covers both picking up and placing blocks, since each fires this event for the enderman.
        if (e.getEntityType() == EntityType.ENDERMAN) {
            e.setCancelled(true);
        }
    }
}
