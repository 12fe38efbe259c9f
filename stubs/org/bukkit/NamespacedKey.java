// Stand-in for the Paper API.
package org.bukkit;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey {
        // Only the key is checked here; Bukkit checks the namespace too.
        if (!key.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Invalid key: " + key);
    }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }
}
