/*
 * Reads the plugin's config file into typed fields and serves them through getters to the
 * listeners and commands. Nothing is loaded by the constructor, so until reload runs the booleans
 * read false, the numbers zero and the references null. Reload also reloads the link entries,
 * restarts their auto messages and reloads the custom messages. It then resolves the farmland
 * sound with a fallback chain and assigns the remaining fields in order.
 */
package ixnoZa.Managers;

import ixnoZa.Main;

import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Sound;

public class ConfigManager {

    private final Main plugin;
    private final CustomMessagesManager customMessagesManager;

    private boolean trackUpdates;
    private String updateCheckUrl;
    private boolean antiFarmlandEnabled;
    private boolean farmlandMsgEnabled;
    private String farmlandMsg;
    String soundName;
    private boolean farmlandSoundEnabled;
    private Sound farmlandSound;
    private float farmlandVolume;
    private float farmlandPitch;

    private int tntBlastY;

    private boolean antiPhantom;
    private boolean antiEndermanGrief;

    private boolean chatBubbleEnabled;
    private long chatBubbleDuration;
    private long chatBubbleUpdateInterval;

    private boolean showCommand;
    private List<String> dontBroadcastWorlds;

    public ConfigManager(Main plugin, CustomMessagesManager customMessagesManager) {
        this.plugin = plugin;
        this.customMessagesManager = customMessagesManager;
    }

    public void reload() {

        // Must come first so that every later getConfig call sees the file as it now is on disk.
        plugin.reloadConfig();

        // Reaches the link manager through the static Main instance, and these calls run before
        // any field below is reassigned.
        Main.getInstance().getLinksManager().loadLinks();
        Main.getInstance().getLinksManager().startAutoMessages();
        customMessagesManager.loadMessages();

        soundName = plugin.getConfig().getString(
                "anti-farmland-trample.sound.name",
                "ENTITY_VILLAGER_NO"
        );

        Sound sound = null;
        try {
            // First tries the registry key: "ENTITY_VILLAGER_NO" becomes "entity_villager_no",
            // then "entity.villager.no", and is looked up as minecraft:entity.villager.no; an
            // invalid key throws and is ignored.
            sound = Registry.SOUNDS.get(NamespacedKey.minecraft(soundName.toLowerCase().replace("_", ".")));
        } catch (IllegalArgumentException ignored) {}
        if (sound == null) {
            try {
                // The second try treats the name as a constant name, so "entity_villager_no"
                // uppercases to ENTITY_VILLAGER_NO.
                sound = Sound.valueOf(soundName.toUpperCase());
            } catch (IllegalArgumentException ignored) {}
        }
        // The default is used only when both lookups fail, with a warning that names the bad
        // value.
        if (sound == null) {
            plugin.getLogger().warning(
                    "Invalid sound name in config: " + soundName +
                            ". Defaulting to ENTITY_VILLAGER_NO"
            );
            sound = Sound.ENTITY_VILLAGER_NO;
        }

        antiFarmlandEnabled = plugin.getConfig()
                .getBoolean("anti-farmland-trample.enabled", true);

        farmlandMsgEnabled = plugin.getConfig()
                .getBoolean("anti-farmland-trample.message.enabled", true);

        farmlandMsg = plugin.getConfig()
                .getString(
                        "anti-farmland-trample.message.text",
                        "§cYou cannot trample farmland!"
                );

        farmlandSoundEnabled = plugin.getConfig()
                .getBoolean("anti-farmland-trample.sound.enabled", true);

        farmlandSound = sound;

        // Cast to float because playSound takes float volume and pitch; both default to 1.0.
        farmlandVolume = (float) plugin.getConfig()
                .getDouble("anti-farmland-trample.sound.volume", 1.0);

        farmlandPitch = (float) plugin.getConfig()
                .getDouble("anti-farmland-trample.sound.pitch", 1.0);

        // Threshold compared against explosion heights; the default is 256.
        tntBlastY = plugin.getConfig().getInt("tnt-blast-y", 256);

        antiPhantom = plugin.getConfig().getBoolean("anti-phantom", true);
        antiEndermanGrief = plugin.getConfig().getBoolean("anti-enderman-grief", true);

        chatBubbleEnabled = plugin.getConfig()
                .getBoolean("chat-bubble.enabled", true);

        // In ticks; ChatBubbleManager multiplies it by 50 to get milliseconds.
        chatBubbleDuration = plugin.getConfig()
                .getLong("chat-bubble.duration", 200);

        showCommand = plugin.getConfig().getBoolean("show.show-command", true);

        // Lowercased here so callers can compare against lowercased world names. A missing key
        // gives an empty list, and toList makes the result unmodifiable.
        dontBroadcastWorlds = plugin.getConfig()
                .getStringList("show.dont-broadcast-worlds")
                .stream()
                .map(String::toLowerCase)
                .toList();

        // Tick period of the bubble follow task, which reads it only once, when it starts.
        chatBubbleUpdateInterval = plugin.getConfig()
                .getLong("chat-bubble.update-interval", 20L);

        // No default is given, so a missing key reads as false and update tracking stays off.
        trackUpdates = plugin.getConfig().getBoolean("track-updates");
        updateCheckUrl = plugin.getConfig().getString("update-check-url", "https://api.modrinth.com/v2/project/more-essential/version");
    }

    public boolean antiFarmlandEnabled() {
        return antiFarmlandEnabled;
    }

    public boolean farmlandMsgEnabled() {
        return farmlandMsgEnabled;
    }

    public String farmlandMsg() {
        return farmlandMsg;
    }

    public boolean trackUpdates() {
        return trackUpdates;
    }

    public String updateCheckUrl() {
        return updateCheckUrl;
    }

    public boolean farmlandSoundEnabled() {
        return farmlandSoundEnabled;
    }

    public Sound farmlandSound() {
        return farmlandSound;
    }

    public float farmlandVolume() {
        return farmlandVolume;
    }

    public float farmlandPitch() {
        return farmlandPitch;
    }

    public int tntBlastY() {
        return tntBlastY;
    }

    public boolean antiPhantom() {
        return antiPhantom;
    }

    public boolean antiEndermanGrief() {
        return antiEndermanGrief;
    }

    public boolean showCommand() {
        return showCommand;
    }

    public List<String> getDontBroadcastWorlds() {
        return dontBroadcastWorlds;
    }

    public boolean chatBubbleEnabled() {
        return chatBubbleEnabled;
    }

    public long chatBubbleDuration() {
        return chatBubbleDuration;
    }

    public long chatBubbleUpdateInterval() {
        return chatBubbleUpdateInterval;
    }
}
