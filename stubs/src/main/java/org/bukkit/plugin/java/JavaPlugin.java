// Stand-in for the Bukkit API: a plug-in with a data folder that holds its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	public File dataFolder;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public void saveDefaultConfig() {
		this.dataFolder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(this.dataFolder, "config.yml").toPath());
		} catch (IOException e) {
			// a copy is there already: it is kept
		}
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			reloadConfig();
		}
		return this.config;
	}

	public void reloadConfig() {
		try (Reader in = new FileReader(new File(this.dataFolder, "config.yml"))) {
			this.config = new Yaml().loadAs(in, FileConfiguration.class);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
