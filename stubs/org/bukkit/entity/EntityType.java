// Stand-in for the Paper API.
package org.bukkit.entity;

public enum EntityType { PLAYER, ZOMBIE, PHANTOM, ENDERMAN, TEXT_DISPLAY }
