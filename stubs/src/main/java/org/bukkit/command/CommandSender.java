// Stand-in for the Bukkit API: whoever types a command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {

	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println(message);
	}

	/**
	 * Only added permissions count; Bukkit also grants by default and operator status.
	 */
	public boolean hasPermission(String permission) {
		return this.permissions.contains(permission);
	}
}
