// Stand-in for the Bukkit API: the settings read from a YAML file.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		return (Integer) getOrDefault(path, 0);
	}

	public String getString(String path) {
		return (String) get(path);
	}
}
