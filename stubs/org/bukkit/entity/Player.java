// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends Entity implements HumanEntity, CommandSender {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<Component> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private boolean op;
    private Player killer;
    private Inventory openInventory;

    public Player(String name, Location location, String... permissions) {
        super(EntityType.PLAYER);
        this.name = name;
        this.permissions = Set.of(permissions);
        teleport(location);
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    /**
     * Ignores op status, unlike Bukkit, where ops also pass permissions whose default is op.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    public PlayerInventory getInventory() { return inventory; }
    public List<Component> getMessages() { return messages; }
    public List<Sound> getSounds() { return sounds; }
    /**
     * Only records the sound; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    public Inventory getOpenInventory() { return openInventory; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
}
