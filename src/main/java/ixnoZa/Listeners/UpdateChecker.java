/*
 * Looks up the newest published version over HTTP without blocking and compares it with the
 * plugin's own version. checkAsync sends the request and returns at once. The response callback
 * stores the first version_number in the body. Until that callback has run, and again after a
 * failed check, getLatestVersion gives null and isUpdateAvailable gives false.
 */
package ixnoZa.Listeners;

import ixnoZa.Main;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateChecker {

    /**
     * Captures the quoted value of a "version_number" key; find() takes the first in the body, so
     * with [{"version_number":"1.1.0"},{"version_number":"0.9.0"}] the result is 1.1.0.
     */
    private static final Pattern VERSION_NUMBER = Pattern.compile("\"version_number\"\\s*:\\s*\"([^\"]+)\"");

    private final Main plugin;
    /**
     * Volatile because the HTTP client's callback thread writes it while other threads read it.
     */
    private volatile String latestVersion;

    public UpdateChecker(Main plugin) {
        this.plugin = plugin;
    }

    public void checkAsync() {
        HttpRequest request = HttpRequest.newBuilder(URI.create(plugin.getConfigManager().updateCheckUrl())).build();
        HttpClient.newHttpClient().sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    // Throwing sends a non-200 reply to exceptionally, which logs it and clears
                    // the version.
                    if (response.statusCode() != HttpURLConnection.HTTP_OK) throw new IllegalStateException("HTTP " + response.statusCode());
                    Matcher matcher = VERSION_NUMBER.matcher(response.body());
                    latestVersion = matcher.find() ? matcher.group(1) : null;
                })
                .exceptionally(e -> {
                    plugin.getLogger().warning("Could not check for updates: " + e.getMessage());
                    latestVersion = null;
                    return null;
                });
    }

    public boolean isUpdateAvailable() {
        // Any text that differs from the installed version counts, older or newer; null means no
        // update.
        return latestVersion != null && !latestVersion.equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
