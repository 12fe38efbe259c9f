// Stand-in for the Paper API.
package org.bukkit;

public enum Material {
    AIR, DIAMOND, DIRT, FARMLAND, GRAY_DYE, LIME_DYE;

    public boolean isAir() { return this == AIR; }
}
