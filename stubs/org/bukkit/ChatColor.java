// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

/** Turns into the colour code that a client shows in that colour. */
public enum ChatColor {
    GOLD('6'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
