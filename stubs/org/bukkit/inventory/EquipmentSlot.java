// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

public enum EquipmentSlot {
    CHEST
}
