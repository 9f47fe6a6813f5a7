// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.block;

import org.bukkit.Material;

/** The block at a player's feet. */
public class Block {
    private Material type = Material.AIR;
    private Biome biome = Biome.PLAINS;

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Biome getBiome() {
        return biome;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }
}
