/*
 * Keeps explosions from breaking blocks at or above the configured height by emptying the block
 * list of entity and block explosions, while the blast itself still goes off.
 */
package ixnoZa.Listeners;

import ixnoZa.Managers.ConfigManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class BlastProtectionListener implements Listener {

    private final ConfigManager cfg;

    public BlastProtectionListener(ConfigManager cfg) {
        this.cfg = cfg;
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        // Only the explosion's centre is tested: with a threshold of 256, a blast centred at y 255
        // still breaks blocks above 256.
        if (event.getLocation().getBlockY() >= cfg.tntBlastY()) {
            event.blockList().clear();
        }
    }

    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {
        if (event.getBlock().getY() >= cfg.tntBlastY()) {
            event.blockList().clear();
        }
    }
}
