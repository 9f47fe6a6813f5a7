// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.event.inventory;

public class InventoryType {

    public enum SlotType {
        ARMOR
    }
}
