// Stand-in for the Paper API.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final List<Player> players = new CopyOnWriteArrayList<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static BukkitScheduler scheduler;
    private static PluginManager pluginManager;
    private static ConsoleCommandSender console;

    public static Collection<Player> getOnlinePlayers() { return players; }
    public static Player getPlayer(UUID id) { return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static ConsoleCommandSender getConsoleSender() { return console; }
    public static Command getPluginCommand(String name) { return commands.get(name); }
    /**
     * The title is dropped in this stub, unlike Paper, which shows it atop the inventory.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, Component title) { return new Inventory(holder, size); }

    public static int broadcast(Component message) {
        players.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    public static int broadcastMessage(String message) { return broadcast(LegacyComponentSerializer.legacySection().deserialize(message)); }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Host operations, which the Paper API has no call for: load the plug-in, a player joins or quits, ticks pass.
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File dataFolder) throws ReflectiveOperationException {
        players.clear();
        commands.clear();
        scheduler = new BukkitScheduler();
        pluginManager = new PluginManager();
        console = new ConsoleCommandSender();
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder, new PluginDescriptionFile(yml));
        plugin.onEnable();
        return plugin;
    }

    public static void join(Player player) {
        players.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
        pluginManager.callEvent(event);
        broadcastMessage(event.getJoinMessage());
    }

    public static void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player);
        broadcastMessage(event.getQuitMessage());
    }

    public static void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(50);
            scheduler.tick();
        }
    }
}
