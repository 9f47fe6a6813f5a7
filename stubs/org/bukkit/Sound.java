// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

public enum Sound {
    ITEM_ARMOR_EQUIP_LEATHER, ENTITY_ENDER_DRAGON_GROWL
}
