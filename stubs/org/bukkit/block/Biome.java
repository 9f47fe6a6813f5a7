// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.block;

public enum Biome {
    PLAINS, SNOWY_PLAINS, ICE_SPIKES
}
