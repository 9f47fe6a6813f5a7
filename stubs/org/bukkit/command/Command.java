// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.command;

public abstract class Command {
}
