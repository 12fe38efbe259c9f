// Stand-in for the Paper API.
package org.bukkit;

public enum Sound {
    ENTITY_VILLAGER_NO("entity.villager.no"), BLOCK_NOTE_BLOCK_PLING("block.note_block.pling");

    private final NamespacedKey key;

    Sound(String key) { this.key = NamespacedKey.minecraft(key); }

    public NamespacedKey getKey() { return key; }
}
