/*
 * Handles the admin command, where the first argument picks either a config reload or the config
 * editor GUI, and both need the admin permission. Reload goes through the shared config manager
 * and the editor opens through the injected GUI. Tab completion offers the four sub-command words
 * only to senders who hold that permission.
 */
package ixnoZa.Commands;

import ixnoZa.ConfigEditorGUI;
import ixnoZa.Managers.ConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class SolutionsCommand implements CommandExecutor, TabCompleter {

    private static final List<String> SUB_COMMANDS = List.of("reload", "config", "editor", "gui");

    private final ConfigManager config;
    private final ConfigEditorGUI configEditorGUI;

    public SolutionsCommand(ConfigManager config, ConfigEditorGUI configEditorGUI) {
        this.config = config;
        this.configEditorGUI = configEditorGUI;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length < 1) {
            sender.sendMessage("§cUsage: /me <reload|config>");
            return true;
        }

        // Lowercased so "RELOAD" and "Reload" match; "editor" and "gui" are accepted as aliases of
        // "config", though the usage text names only reload and config.
        String subCommand = args[0].toLowerCase();

        switch (subCommand) {
            case "reload" -> handleReload(sender);
            case "config", "editor", "gui" -> handleConfigEditor(sender);
            default -> sender.sendMessage("§cUnknown argument. Use /me <reload|config>.");
        }

        return true;
    }

    private void handleReload(CommandSender sender) {
        if (!sender.hasPermission("me.admin")) {
            sender.sendMessage("§cYou don't have permission.");
            return;
        }

        // Re-reads the config file and everything ConfigManager derives from it before the
        // confirmation is sent.
        config.reload();

        sender.sendMessage(
                "§6[MoreEssentials] §eConfiguration reloaded successfully."
        );
    }

    private void handleConfigEditor(CommandSender sender) {
        if (!sender.hasPermission("me.admin")) {
            sender.sendMessage("§cYou don't have permission.");
            return;
        }

        // open takes a Player, so a console sender that has the permission still stops here with
        // its own refusal.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cOnly players can use the config editor.");
            return;
        }

        configEditorGUI.open(player);
    }

    @Override
    public List<String> onTabComplete(
            CommandSender sender,
            Command command,
            String alias,
            String[] args
    ) {
        if (!sender.hasPermission("me.admin")) return Collections.emptyList();

        if (args.length == 1) {
            List<String> out = new ArrayList<>();
            // Prefix match ignoring case: "re" yields ["reload"], and an empty argument yields all
            // four, which the sort orders as config, editor, gui, reload.
            StringUtil.copyPartialMatches(args[0], SUB_COMMANDS, out);
            Collections.sort(out);
            return out;
        }

        return Collections.emptyList();
    }
}
