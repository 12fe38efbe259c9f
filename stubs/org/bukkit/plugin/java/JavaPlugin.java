// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private Path configFile;
    private FileConfiguration config;

    public final void init(File dataFolder, PluginDescriptionFile description) {
        this.configFile = dataFolder.toPath().resolve("config.yml");
        this.description = description;
    }

    public void onEnable() {}
    public void onDisable() {}
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public PluginDescriptionFile getDescription() { return description; }
    public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }
    /**
     * Stays null until reloadConfig runs, unlike Bukkit, which loads it on the first call.
     */
    public FileConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try {
            // Unlike Bukkit, the jar's config.yml is not attached as defaults.
            config = new FileConfiguration(Files.readString(configFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile, config.saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
