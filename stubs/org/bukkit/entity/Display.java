// Stand-in for the Paper API.
package org.bukkit.entity;

public interface Display {
    enum Billboard { CENTER }
}
