/*
 * Holds one link entry's settings in final fields set once by the constructor: whether it is
 * enabled, its link, an interval and its message lines.
 */
package ixnoZa.Managers;

import java.util.List;

public class LinkData {
    private final boolean enabled;
    private final String link;
    private final int interval;
    private final List<String> messages;

    public LinkData(boolean enabled, String link, int interval, List<String> messages) {
        this.enabled = enabled;
        this.link = link;
        this.interval = interval;
        this.messages = messages;
    }

    public boolean isEnabled() { return enabled; }
    public String getLink() { return link; }
    public int getInterval() { return interval; }
    public List<String> getMessages() { return messages; }
}
