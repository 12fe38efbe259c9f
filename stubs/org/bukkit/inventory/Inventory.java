// Stand-in for the Paper API.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
