// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

public class PlayerInventory {
    private ItemStack chestplate;

    /** The item in the slot itself, so changing its meta changes what the player wears. */
    public ItemStack getChestplate() {
        return chestplate;
    }

    /** Puts a copy of the item into the slot. */
    public void setChestplate(ItemStack item) {
        chestplate = item == null ? null : item.clone();
    }
}
