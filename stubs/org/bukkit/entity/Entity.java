// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;

public class Entity {
    private final EntityType type;
    private final Set<String> scoreboardTags = new HashSet<>();
    private Location location;
    private boolean dead;

    public Entity(EntityType type) { this.type = type; }

    public EntityType getType() { return type; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public boolean isDead() { return dead; }
    public boolean addScoreboardTag(String tag) { return scoreboardTags.add(tag); }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void remove() {
        dead = true;
        getWorld().getEntities().remove(this);
    }
}
