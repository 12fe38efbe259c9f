/*
 * Broadcasts the item in a player's main hand as a chat line whose hover shows the item. The
 * checks run in a fixed order: feature switch, player sender, permission, then a non-empty hand,
 * and each one ends the command with its own notice. The line then goes to every online player who
 * lacks the bypass permission and stands outside the blocked worlds, which includes the sender.
 */
package ixnoZa.Commands;

import ixnoZa.Managers.ConfigManager;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShowCommand implements CommandExecutor {

    private final ConfigManager configManager;

    public ShowCommand(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!configManager.showCommand()) {
            sender.sendMessage("§cThis feature is disabled.");
            return true;
        }

        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use this command.");
            return true;
        }

        if (!player.hasPermission("me.show")) {
            player.sendMessage("§cYou don't have permission.");
            return true;
        }

        ItemStack item = player.getInventory().getItemInMainHand();

        if (item.getType().isAir() || item.getAmount() <= 0) {
            player.sendMessage(Component.text("You are not holding any item.", NamedTextColor.RED));
            return true;
        }

        int amount = item.getAmount();

        // A custom display name wins; otherwise the material name is used, so DIAMOND_SWORD
        // becomes "DIAMOND SWORD" and then "Diamond Sword" in aqua.
        Component itemName = (item.hasItemMeta() && item.getItemMeta().hasDisplayName())
                ? item.displayName()
                : Component.text(capitalize(item.getType().name().replace("_", " ")), NamedTextColor.AQUA);

        // The hover event built from the stack puts the item's tooltip on the whole line, so
        // receivers can inspect it.
        Component message = Component.text(player.getName(), NamedTextColor.YELLOW)
                .append(Component.text(" is holding ", NamedTextColor.YELLOW))
                .append(Component.text("x" + amount + " ", NamedTextColor.GRAY))
                .append(itemName)
                .hoverEvent(item);

        // World names in this list are stored lowercase
        List<String> blockedWorlds = configManager.getDontBroadcastWorlds();

        Bukkit.getOnlinePlayers().forEach(p -> {
            if (p.hasPermission("me.bypass.show")) return;

            String worldName = p.getWorld().getName().toLowerCase(); // case-insensitive
            if (blockedWorlds.contains(worldName)) return;

            p.sendMessage(message);
        });

        return true;
    }

    /**
     * Keeps each word's first character unchanged and lowercases the rest, so it relies on enum
     * names already being uppercase; the trailing space is trimmed off.
     */
    private String capitalize(String text) {
        String[] parts = text.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part.charAt(0))
                    .append(part.substring(1).toLowerCase())
                    .append(" ");
        }
        return sb.toString().trim();
    }
}
