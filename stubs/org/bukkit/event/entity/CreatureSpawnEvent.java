// Stand-in for the Paper API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    private final Entity entity;
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(Entity entity, SpawnReason spawnReason) {
        this.entity = entity;
        this.spawnReason = spawnReason;
    }

    public EntityType getEntityType() { return entity.getType(); }
    public SpawnReason getSpawnReason() { return spawnReason; }

    /**
     * Only two of Bukkit's spawn reasons exist here.
     */
    public enum SpawnReason { NATURAL, SPAWNER }
}
