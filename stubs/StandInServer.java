// Stand-in for the Minecraft server's start: loads MoreEssentials from plugin.yml into run/plugins/MoreEssentials, lets one
// op player join and runs each line of standard input as that player's command, followed by one second of ticks.
import java.io.File;
import java.util.Scanner;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = Bukkit.load(new File("run/plugins/MoreEssentials"));
        Player player = new Player("Steve", new Location(new World("world"), 0, 64, 0), "me.admin", "me.show");
        player.setOp(true);
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 3));
        Bukkit.join(player);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().replaceFirst("^/", "");
            if (!Bukkit.dispatchCommand(player, line)) System.out.println("Unknown command: " + line);
            Bukkit.tick(20);
        }
        Bukkit.quit(player);
        plugin.onDisable();
    }
}
