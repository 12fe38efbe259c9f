/*
 * Stops farmland from being trampled while the feature is enabled. Players are caught through
 * physical interaction events, which also trigger the optional chat notice and sound. Other
 * entities are caught through block-change events on farmland, which are cancelled silently.
 */
package ixnoZa.Listeners;

import ixnoZa.Managers.ConfigManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AntiFarmlandTrampleListener implements Listener {

    private final ConfigManager cfg;

    public AntiFarmlandTrampleListener(ConfigManager cfg) {
        this.cfg = cfg;
    }

    @EventHandler
    public void onFarmTrample(PlayerInteractEvent e) {
        if (!cfg.antiFarmlandEnabled()) return;
        // PHYSICAL is the action for stepping on a block, so clicks on farmland pass through
        // untouched.
        if (e.getAction() != Action.PHYSICAL) return;

        Block block = e.getClickedBlock();
        if (block == null || block.getType() != Material.FARMLAND) return;

        e.setCancelled(true);

        if (cfg.farmlandMsgEnabled()) {
            e.getPlayer().sendMessage(cfg.farmlandMsg());
        }

        if (cfg.farmlandSoundEnabled()) {
            e.getPlayer().playSound(
                    e.getPlayer().getLocation(),
                    cfg.farmlandSound(),
                    cfg.farmlandVolume(),
                    cfg.farmlandPitch()
            );
        }
    }

    @EventHandler
    public void onEntityTrample(EntityChangeBlockEvent e) {
        if (!cfg.antiFarmlandEnabled()) return;
        // Cancels any entity's change to a farmland block, not only trampling.
        if (e.getBlock().getType() == Material.FARMLAND) {
            e.setCancelled(true);
        }
    }
}
