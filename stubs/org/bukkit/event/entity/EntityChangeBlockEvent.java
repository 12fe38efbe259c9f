// Stand-in for the Paper API.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {
    private final Entity entity;
    private final Block block;

    public EntityChangeBlockEvent(Entity entity, Block block) {
        this.entity = entity;
        this.block = block;
    }

    public EntityType getEntityType() { return entity.getType(); }
    public Block getBlock() { return block; }
}
