// Stand-in for the Paper API.
package org.bukkit.command;

import java.util.*;
import net.kyori.adventure.text.Component;

public class ConsoleCommandSender implements CommandSender {
    private final List<Component> messages = new ArrayList<>();

    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String name) { return true; }
    public List<Component> getMessages() { return messages; }
}
