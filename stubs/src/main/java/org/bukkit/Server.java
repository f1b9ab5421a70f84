// Stand-in for the Bukkit API: loads the plug-in named in plugin.yml and runs players' commands.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final JavaPlugin plugin;
	private final Map<?, ?> commands;

	public Server(File plugins) throws Exception {
		Bukkit.server = this;
		Map<String, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		this.plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		this.commands = (Map<?, ?>) yml.get("commands");
		this.plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		// A new manager on each call, unlike Bukkit, where the server keeps a single one.
		return new PluginManager();
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		return this.commands.containsKey(words[0])
				&& this.plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Location spawn = new Location(new World(), 0, 64, 0);
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		for (long tick = System.currentTimeMillis() / 50; in.hasNext();) {
			Player player = players.computeIfAbsent(in.next(), name -> new Player(name, spawn));
			for (; tick < System.currentTimeMillis() / 50; tick++) {
				BukkitRunnable.tick();
			}
			server.dispatchCommand(player, in.nextLine().trim());
		}
	}
}
