/*
 * Shows a nine-slot inventory with one dye per boolean config path in SETTINGS, lime when on and
 * gray when off, and flips a path when its slot is clicked. The class is its own InventoryHolder,
 * which is how onClick spots its own inventories. Each click saves config.yml, reloads
 * ConfigManager and reopens a rebuilt inventory that shows the new state.
 */
package ixnoZa;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigEditorGUI implements InventoryHolder, Listener {

    /**
     * A setting's list index is its slot both when the inventory is built and when it is clicked,
     * and the inventory has nine slots, so nine entries at most.
     */
    private static final List<String> SETTINGS = List.of(
            "anti-farmland-trample.enabled",
            "anti-farmland-trample.message.enabled",
            "anti-farmland-trample.sound.enabled",
            "anti-phantom",
            "anti-enderman-grief",
            "chat-bubble.enabled",
            "show.show-command",
            "track-updates"
    );

    private final Main plugin;

    public ConfigEditorGUI(Main plugin) {
        this.plugin = plugin;
    }

    public void open(Player player) {
        player.openInventory(getInventory());
    }

    @Override
    public Inventory getInventory() {
        Inventory inventory = Bukkit.createInventory(this, 9, Component.text("MoreEssentials Config", NamedTextColor.GOLD));
        for (int i = 0; i < SETTINGS.size(); i++) {
            boolean on = plugin.getConfig().getBoolean(SETTINGS.get(i));
            ItemStack item = new ItemStack(on ? Material.LIME_DYE : Material.GRAY_DYE);
            ItemMeta meta = item.getItemMeta();
            meta.displayName(Component.text(SETTINGS.get(i) + ": " + (on ? "ON" : "OFF"), on ? NamedTextColor.GREEN : NamedTextColor.GRAY));
            item.setItemMeta(meta);
            inventory.setItem(i, item);
        }
        return inventory;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // This is the top inventory of the view, so clicks in the player's own inventory below are
        // cancelled too.
        if (!(e.getInventory().getHolder() instanceof ConfigEditorGUI)) return;
        e.setCancelled(true);

        int slot = e.getRawSlot();
        // Raw slots 0 to 8 are the top inventory. With eight settings, the empty raw slot 8 and
        // the player's slots from 9 up return here.
        if (slot < 0 || slot >= SETTINGS.size()) return;

        String setting = SETTINGS.get(slot);
        plugin.getConfig().set(setting, !plugin.getConfig().getBoolean(setting));
        plugin.saveConfig();
        plugin.getConfigManager().reload();

        open((Player) e.getWhoClicked());
    }
}
