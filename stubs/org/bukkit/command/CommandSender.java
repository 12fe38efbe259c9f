// Stand-in for the Paper API.
package org.bukkit.command;

import java.util.List;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public interface CommandSender extends Audience {
    String getName();
    boolean hasPermission(String name);
    List<Component> getMessages();

    default void sendMessage(String message) { sendMessage(LegacyComponentSerializer.legacySection().deserialize(message)); }

    @Override
    default void sendMessage(Component message) {
        getMessages().add(message);
        System.out.println("[" + getName() + "] " + PlainTextComponentSerializer.plainText().serialize(message));
    }
}
