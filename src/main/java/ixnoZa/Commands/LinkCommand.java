/*
 * Answers a link command by looking up its entry in the link map, refusing with a red notice when
 * the entry is missing or disabled. Otherwise it sends each configured message line, built
 * together with the entry's link, and it always reports the command as handled.
 */
package ixnoZa.Commands;

import ixnoZa.Managers.LinkData;
import ixnoZa.Managers.LinksManager;

import java.util.Locale;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LinkCommand implements CommandExecutor {

    private final LinksManager linksManager;

    public LinkCommand(LinksManager linksManager) {
        this.linksManager = linksManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Keyed on the registered command name rather than the typed label, so every alias reaches
        // the same entry.
        LinkData data = linksManager.getLinks().get(command.getName().toLowerCase(Locale.ROOT));
        if (data == null || !data.isEnabled()) {
            sender.sendMessage(Component.text("This command is disabled.", NamedTextColor.RED));
            return true;
        }
        for (String line : data.getMessages()) {
            sender.sendMessage(LinksManager.buildMessage(line, data.getLink()));
        }
        return true;
    }
}
