// Stand-in for the Paper API.
package org.bukkit;

import java.util.*;
import java.util.function.Consumer;
import org.bukkit.entity.Entity;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * The live list is returned, unlike Paper, which gives a new copy on each call.
     */
    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<? super T> function) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            function.accept(entity);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
