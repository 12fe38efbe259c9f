// Stand-in for the Paper API.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;

public class TextDisplay extends Entity implements Display {
    private Component text;

    public TextDisplay() { super(EntityType.TEXT_DISPLAY); }

    public Component text() { return text; }
    public void text(Component text) { this.text = text; }
    /**
     * These setters do nothing here, unlike Paper, which applies them.
     */
    public void setBillboard(Billboard billboard) {}
    public void setSeeThrough(boolean seeThrough) {}
    public void setShadowed(boolean shadowed) {}
    public void setDefaultBackground(boolean defaultBackground) {}
    public void setLineWidth(int width) {}
}
