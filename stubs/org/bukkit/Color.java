// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

public enum Color {
    AQUA, BLACK, BLUE, FUCHSIA, GRAY, GREEN, LIME, MAROON, NAVY, OLIVE, PURPLE, ORANGE, RED, SILVER, WHITE, YELLOW, TEAL
}
