// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ARMOR
}
