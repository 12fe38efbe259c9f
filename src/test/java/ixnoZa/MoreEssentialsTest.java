/*
 * Runs the plugin end to end on the stub server. Each test loads a fresh plugin into its own
 * temporary folder with an Admin player. It then dispatches commands, fires events through the
 * plugin manager and advances ticks, and checks the messages, sounds, entities and config file
 * left behind. configure saves a setting and runs /me reload as Admin, so every change also adds
 * the reload line to Admin's messages, which several endsWith checks expect.
 */
package ixnoZa;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import io.papermc.paper.event.player.AsyncChatEvent;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Collectors;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MoreEssentialsTest {
    @TempDir
    Path dir;
    Main plugin;
    World world = new World("world");
    Player admin;

    @BeforeEach
    void enable() throws Exception {
        // Loading into the per-test folder leaves a config.yml there, which
        // reloadReadsTheEditedConfigFile edits directly.
        plugin = (Main) Bukkit.load(dir.toFile());
        // me.admin unlocks the /me subcommands and me.show the /show command.
        admin = join("Admin", "me.admin", "me.show");
    }

    Player join(String name, String... permissions) {
        Player player = new Player(name, new Location(world, 0, 64, 0), permissions);
        Bukkit.join(player);
        return player;
    }

    /**
     * Renders every received message as plain text, one per line, so tests can check the latest
     * lines with endsWith.
     */
    static String text(CommandSender sender) {
        return sender.getMessages().stream().map(PlainTextComponentSerializer.plainText()::serialize).collect(Collectors.joining("\n"));
    }

    void configure(String path, Object value) {
        plugin.getConfig().set(path, value);
        plugin.saveConfig();
        // Reloading makes the plugin reread the saved file and adds a reload notice to Admin's
        // messages.
        Bukkit.dispatchCommand(admin, "me reload");
    }

    static boolean cancelled(Event event) {
        return call(event).isCancelled();
    }

    /**
     * Returns the same event so a test can see what the handlers changed, such as the cancel flag
     * or a cleared block list.
     */
    static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Can be shared across tests because the explode events copy the lists they are given.
     */
    static final Block FARMLAND = new Block(Material.FARMLAND, 64);
    static final Block DIRT = new Block(Material.DIRT, 64);

    @Test
    void reloadReadsTheEditedConfigFile() throws Exception {
        Path config = dir.resolve("config.yml");
        // The limit drops from 256 to 64 only in the file, so a blast at y 70 that breaks nothing
        // proves that reload rereads it.
        Files.writeString(config, Files.readString(config).replace("tnt-blast-y: 256", "tnt-blast-y: 64"));
        Player guest = join("Guest");
        // Guest lacks me.admin and is refused; then a bare /me gives the usage line and an unknown
        // argument gives its own reply.
        Bukkit.dispatchCommand(guest, "me reload");
        Bukkit.dispatchCommand(admin, "me");
        Bukkit.dispatchCommand(admin, "me foo");
        Bukkit.dispatchCommand(admin, "me reload");
        assertTrue(call(new EntityExplodeEvent(new Location(world, 0, 70, 0), List.of(FARMLAND))).blockList().isEmpty());
        assertTrue(text(guest).endsWith("You don't have permission."));
        assertTrue(text(admin).endsWith("Usage: /me <reload|config>\nUnknown argument. Use /me <reload|config>.\n"
                + "[MoreEssentials] Configuration reloaded successfully."));
    }

    @Test
    void configEditorFlipsASettingAndSavesIt() throws Exception {
        Bukkit.dispatchCommand(admin, "me gui");
        Inventory editor = admin.getOpenInventory();
        // A click in a 9-slot inventory with no holder stays uncancelled; only clicks in the
        // editor are cancelled.
        assertFalse(cancelled(new InventoryClickEvent(admin, new Inventory(null, 9), 3)));
        // Slot 3 switches anti-phantom from true to false. Natural phantoms then spawn, the file
        // says false, and the newly opened editor shows gray dye while the old inventory keeps
        // lime.
        assertTrue(cancelled(new InventoryClickEvent(admin, editor, 3)));
        assertFalse(cancelled(new CreatureSpawnEvent(new Entity(EntityType.PHANTOM), SpawnReason.NATURAL)));
        assertTrue(Files.readString(dir.resolve("config.yml")).contains("anti-phantom: false"));
        assertEquals(List.of(Material.LIME_DYE, Material.GRAY_DYE), List.of(editor.getItem(3).getType(), admin.getOpenInventory().getItem(3).getType()));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "me config");
        assertTrue(text(Bukkit.getConsoleSender()).endsWith("Only players can use the config editor."));
    }

    @Test
    void tabCompletesSubCommandsForAdminsOnly() {
        Command me = plugin.getCommand("me");
        // Suggestions come sorted and include the editor and gui aliases; the prefix match ignores
        // case, so RE gives reload.
        assertEquals(List.of("config", "editor", "gui", "reload"), me.tabComplete(admin, "me", new String[]{""}));
        assertEquals(List.of("reload"), me.tabComplete(admin, "me", new String[]{"RE"}));
        assertEquals(List.of(), me.tabComplete(join("Guest"), "me", new String[]{""}));
    }

    @Test
    void showBroadcastsTheHeldItemExceptToBypassAndBlockedWorlds() {
        Player viewer = join("Viewer");
        Player bypass = join("Bypass", "me.bypass.show");
        Player nether = join("Nether");
        // This world name differs in case from the configured world_nether, yet the player is
        // still left out.
        nether.teleport(new Location(new World("World_Nether"), 0, 64, 0));
        configure("show.dont-broadcast-worlds", List.of("world_nether"));
        // A stack of 3 diamonds is expected to appear as x3 Diamond in the broadcast.
        admin.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 3));
        Bukkit.dispatchCommand(admin, "show");
        assertTrue(text(viewer).endsWith("Admin is holding x3 Diamond"));
        assertNotNull(viewer.getMessages().get(viewer.getMessages().size() - 1).hoverEvent());
        assertFalse(text(bypass).contains("holding") || text(nether).contains("holding"));
    }

    @Test
    void showRefusesWhatItCannotShow() {
        Player guest = join("Guest");
        Bukkit.dispatchCommand(guest, "show");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "show");
        // Admin's hand holds AIR by default, so this gets the not-holding reply.
        Bukkit.dispatchCommand(admin, "show");
        configure("show.show-command", false);
        Bukkit.dispatchCommand(admin, "show");
        assertTrue(text(guest).endsWith("You don't have permission."));
        assertTrue(text(Bukkit.getConsoleSender()).endsWith("Only players can use this command."));
        assertTrue(text(admin).endsWith("You are not holding any item.\n[MoreEssentials] Configuration reloaded successfully.\nThis feature is disabled."));
    }

    @Test
    void linkCommandsSendTheirLinesWithAButton() {
        Bukkit.dispatchCommand(admin, "discord");
        Bukkit.dispatchCommand(admin, "website");
        // The second-last message is the Discord line; its second child is the button that carries
        // the open-URL click.
        assertEquals(ClickEvent.openUrl("https://discord.gg/example"), admin.getMessages().get(admin.getMessages().size() - 2).children().get(1).clickEvent());
        assertTrue(text(admin).endsWith("Join our Discord: CLICK HERE\nVisit our website: CLICK HERE"));
        // Turning discord off and deleting the whole website entry both lead to the disabled
        // reply.
        configure("Links.discord.enabled", false);
        configure("Links.website", null);
        Bukkit.dispatchCommand(admin, "discord");
        Bukkit.dispatchCommand(admin, "website");
        assertTrue(text(admin).endsWith("This command is disabled.\nThis command is disabled."));
    }

    @Test
    void linksAreBroadcastEveryInterval() throws Exception {
        // An interval of 1 fires after 20 ticks: nothing at tick 19, then the Discord line at tick
        // 20.
        configure("Links.discord.interval", 1);
        Bukkit.tick(19);
        assertFalse(text(admin).contains("Discord"));
        Bukkit.tick(1);
        assertTrue(text(admin).endsWith("Join our Discord: CLICK HERE"));
    }

    @Test
    void farmlandIsNotTrampled() {
        assertTrue(cancelled(new PlayerInteractEvent(admin, Action.PHYSICAL, FARMLAND)));
        assertFalse(cancelled(new PlayerInteractEvent(admin, Action.RIGHT_CLICK_BLOCK, FARMLAND)));
        // Zombies are stopped from changing farmland but not dirt.
        assertTrue(cancelled(new EntityChangeBlockEvent(new Entity(EntityType.ZOMBIE), FARMLAND)));
        assertFalse(cancelled(new EntityChangeBlockEvent(new Entity(EntityType.ZOMBIE), DIRT)));
        assertTrue(text(admin).endsWith("You cannot trample farmland!"));
        // Sounds so far: the default villager no, then PLING by its enum name, then villager no
        // again when the name is unknown. The namespaced name is never played because sound is
        // turned off before the next trample.
        configure("anti-farmland-trample.sound.name", "BLOCK_NOTE_BLOCK_PLING");
        call(new PlayerInteractEvent(admin, Action.PHYSICAL, FARMLAND));
        configure("anti-farmland-trample.sound.name", "NOT_A_SOUND");
        call(new PlayerInteractEvent(admin, Action.PHYSICAL, FARMLAND));
        configure("anti-farmland-trample.sound.name", "minecraft:block.note_block.pling");
        configure("anti-farmland-trample.sound.enabled", false);
        call(new PlayerInteractEvent(admin, Action.PHYSICAL, FARMLAND));
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO, Sound.BLOCK_NOTE_BLOCK_PLING, Sound.ENTITY_VILLAGER_NO), admin.getSounds());
    }

    @Test
    void explosionsAtOrAboveTheLimitBreakNoBlocks() {
        // Default limit 256: an explosion at y 256 clears its block list and one at 255 keeps it;
        // block explosions use the source block's y.
        assertTrue(call(new EntityExplodeEvent(new Location(world, 0, 256, 0), List.of(FARMLAND))).blockList().isEmpty());
        assertFalse(call(new EntityExplodeEvent(new Location(world, 0, 255, 0), List.of(FARMLAND))).blockList().isEmpty());
        assertTrue(call(new BlockExplodeEvent(new Block(Material.DIRT, 300), List.of(FARMLAND))).blockList().isEmpty());
    }

    @Test
    void naturalPhantomsAndEndermanGriefAreStopped() {
        // Only naturally spawning phantoms are cancelled; spawner phantoms and natural zombies
        // pass.
        assertTrue(cancelled(new CreatureSpawnEvent(new Entity(EntityType.PHANTOM), SpawnReason.NATURAL)));
        assertFalse(cancelled(new CreatureSpawnEvent(new Entity(EntityType.PHANTOM), SpawnReason.SPAWNER)));
        assertFalse(cancelled(new CreatureSpawnEvent(new Entity(EntityType.ZOMBIE), SpawnReason.NATURAL)));
        assertTrue(cancelled(new EntityChangeBlockEvent(new Entity(EntityType.ENDERMAN), DIRT)));
    }

    @Test
    void customMessagesReplaceJoinLeaveDeathAndKill() {
        Player bob = join("Bob");
        Bukkit.quit(bob);
        assertTrue(text(admin).endsWith("Bob joined the server!\nBob left the server."));
        // Death messages are legacy text with section color codes; once a killer is set, the kill
        // format is used.
        assertEquals("§eBob §7died.", call(new PlayerDeathEvent(bob, "Bob died")).getDeathMessage());
        bob.setKiller(admin);
        assertEquals("§cAdmin §7killed §eBob§7.", call(new PlayerDeathEvent(bob, "Bob was slain")).getDeathMessage());
    }

    @Test
    void chatBubbleFollowsThePlayerUntilItExpiresOrThePlayerLeaves() throws Exception {
        configure("chat-bubble.duration", 40);
        Player bob = join("Bob");
        call(new AsyncChatEvent(admin, Component.text("hello")));
        call(new AsyncChatEvent(bob, Component.text("hi")));
        // Bubbles exist only after a tick has run; entity 0 is Admin's hello bubble.
        Bukkit.tick(1);
        TextDisplay bubble = (TextDisplay) world.getEntities().get(0);
        assertEquals(Component.text("hello"), bubble.text());
        // Bob's bubble goes when he quits. Admin's move to y 70 is followed: after 20 ticks the
        // bubble sits at 72.35, which is 2.35 above the player.
        Bukkit.quit(bob);
        admin.teleport(new Location(world, 0, 70, 0));
        Bukkit.tick(20);
        assertEquals(List.of(bubble), world.getEntities());
        assertEquals(72.35, bubble.getLocation().getY(), 1e-9);
        // Sixty-one ticks after the chat, past the 40-tick duration, the bubble is dead and gone
        // from the world.
        Bukkit.tick(40);
        assertTrue(bubble.isDead() && world.getEntities().isEmpty());
        // With bubbles disabled, a chat spawns nothing.
        configure("chat-bubble.enabled", false);
        call(new AsyncChatEvent(admin, Component.text("hello")));
        Bukkit.tick(1);
        assertTrue(world.getEntities().isEmpty());
    }

    String updateNotice(String latest, boolean op) throws Exception {
        // Loaded by reflection because that class sits in the unnamed package, which a named
        // package cannot import. Port 0 lets the system pick a free port, and the given latest
        // version is listed ahead of 0.9.0.
        HttpServer modrinth = (HttpServer) Class.forName("ModrinthStandIn").getMethod("start", int.class, String[].class)
                .invoke(null, 0, new String[]{latest, "0.9.0"});
        configure("update-check-url", "http://localhost:" + modrinth.getAddress().getPort() + "/v2/project/more-essential/version");
        configure("track-updates", true);
        // A new player whose op flag decides whether it is owed the notice.
        Player player = new Player("Op", new Location(world, 0, 64, 0));
        player.setOp(op);
        Bukkit.join(player);
        // The ticks give the update check and the join notice time to happen before the server
        // stops.
        Bukkit.tick(40);
        modrinth.stop(0);
        return text(player);
    }

    @Test
    void opsAreToldOfANewerVersion() throws Exception {
        // The installed version is 1.0.0, so 1.1.0 brings the notice for an op; an equal version
        // or a non-op player gets none.
        assertTrue(updateNotice("1.1.0", true).endsWith("Current Version of MoreEssentials: 1.0.0\n"
                + "[MoreEssentials] Latest Version of MoreEssentials: 1.1.0\n[MoreEssentials] Download: https://modrinth.com/plugin/more-essential"));
        assertFalse(updateNotice("1.0.0", true).contains("update"));
        assertFalse(updateNotice("1.1.0", false).contains("update"));
    }
}
