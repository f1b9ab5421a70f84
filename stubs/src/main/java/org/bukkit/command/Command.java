// Stand-in for the Bukkit API: a command that a plug-in owns.
package org.bukkit.command;

public class Command {
}
