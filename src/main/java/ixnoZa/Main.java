/*
 * Acts as the plugin entry point. onEnable builds the managers, binds the me, show, discord and
 * website commands and registers the listeners, and onDisable stops LinksManager's auto messages.
 * ConfigManager is built around a CustomMessagesManager and loaded before the commands and
 * listeners that take it are made. A single ConfigEditorGUI serves both SolutionsCommand and click
 * handling. Other classes reach the shared ConfigManager and LinksManager through the getters or
 * the static instance.
 */
package ixnoZa;

import ixnoZa.Commands.LinkCommand;
import ixnoZa.Commands.ShowCommand;
import ixnoZa.Commands.SolutionsCommand;
import ixnoZa.Listeners.AntiFarmlandTrampleListener;
import ixnoZa.Listeners.BlastProtectionListener;
import ixnoZa.Listeners.ChatBubbleListener;
import ixnoZa.Listeners.CreatureControlListener;
import ixnoZa.Listeners.UpdateChecker;
import ixnoZa.Listeners.UpdateListener;
import ixnoZa.Managers.ChatBubbleManager;
import ixnoZa.Managers.ConfigManager;
import ixnoZa.Managers.CustomMessagesManager;
import ixnoZa.Managers.LinksManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    private LinksManager linksManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        instance = this;
        // Copies the bundled config.yml only when none exists yet, so edits already on disk are
        // kept.
        saveDefaultConfig();

        linksManager = new LinksManager(this);
        CustomMessagesManager customMessagesManager = new CustomMessagesManager(this);
        configManager = new ConfigManager(this, customMessagesManager);
        configManager.reload();

        ChatBubbleManager chatBubbleManager = new ChatBubbleManager(this, configManager);
        ConfigEditorGUI configEditorGUI = new ConfigEditorGUI(this);

        SolutionsCommand solutionsCommand = new SolutionsCommand(configManager, configEditorGUI);
        // Each command name must be declared in plugin.yml, as getCommand gives null for any
        // other.
        getCommand("me").setExecutor(solutionsCommand);
        getCommand("me").setTabCompleter(solutionsCommand);
        getCommand("show").setExecutor(new ShowCommand(configManager));
        LinkCommand linkCommand = new LinkCommand(linksManager);
        for (String name : List.of("discord", "website")) {
            getCommand(name).setExecutor(linkCommand);
        }

        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new AntiFarmlandTrampleListener(configManager), this);
        pluginManager.registerEvents(new BlastProtectionListener(configManager), this);
        pluginManager.registerEvents(new CreatureControlListener(configManager), this);
        // The same CustomMessagesManager passed to ConfigManager also handles events.
        pluginManager.registerEvents(customMessagesManager, this);
        pluginManager.registerEvents(new UpdateListener(this, new UpdateChecker(this)), this);
        // Registered so that its onClick sees inventory clicks; the same instance was handed to
        // SolutionsCommand above.
        pluginManager.registerEvents(configEditorGUI, this);
        pluginManager.registerEvents(new ChatBubbleListener(this, chatBubbleManager), this);
    }

    @Override
    public void onDisable() {
        linksManager.stopAutoMessages();
    }

    public static Main getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public LinksManager getLinksManager() {
        return linksManager;
    }
}
