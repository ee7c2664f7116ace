// Stand-in for Minecraft 1.21.11's dedicated server, with the part of NeoForge's loader that starts
// mods. Each line of standard input runs as Player where it starts with "/", else as the console; a
// line ending in a tab prints the completions of what comes before the tab.
package net.minecraft.server;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.registries.Registries.Registry;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredRegister.RegisterEvent;

public class MinecraftServer {

	// Each mod's root, with its files
	private final Map<Path, List<String>> mods = new HashMap<>();
	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	// Player stands in the overworld, whose chunks nothing asks for.
	private final ServerPlayer player = new ServerPlayer(new ServerLevel(this, null));

	public MinecraftServer() throws Exception {
		IEventBus gameBus = BusBuilder.builder().build();
		for (var url : Collections.list(getClass().getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
			Path tomlPath = Path.of(url.toURI()), root = tomlPath.getParent().getParent();
			String toml = Files.readString(tomlPath);
			try (var files = Files.walk(root)) {
				mods.put(root, files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/')).toList());
			}
			for (String file : mods.get(root)) {
				if (!file.endsWith(".class")) continue;
				Class<?> c = Class.forName(file.replace(".class", "").replace('/', '.'), false, getClass().getClassLoader());
				Mod mod = c.getAnnotation(Mod.class);
				if (mod != null) {
					if (!toml.contains("modId=\"" + mod.value() + '"')) throw new IllegalStateException(url + " does not declare the mod of " + c);
					IEventBus modBus = BusBuilder.builder().build();
					c.getConstructor(IEventBus.class).newInstance(modBus);
					// RegisterEvent goes to each mod's own bus once, straight after its
					// constructor; NeoForge fires it once per registry, only after every mod is
					// constructed.
					modBus.post(new RegisterEvent(this));
				}
				if (c.isAnnotationPresent(EventBusSubscriber.class)) gameBus.register(c);
			}
		}
		// Once all mods have loaded, data/<ns>/dimension/<path>.json is the level <ns>:<path>.
		mods.forEach((root, files) -> files.stream().filter(file -> file.matches("data/\\w+/dimension/.+\\.json")).forEach(file -> {
			Identifier id = Identifier.parse(file.replaceAll("data/(\\w+)/dimension/(.+)\\.json", "$1:$2"));
			try {
				var json = JsonParser.parseString(Files.readString(root.resolve(file))).getAsJsonObject().getAsJsonObject("generator");
				var codec = registry(Registries.CHUNK_GENERATOR).getValue(Identifier.parse(json.get("type").getAsString()));
				if (codec == null) throw new IOException("no chunk generator type " + json.get("type"));
				levels.put(ResourceKey.create(Registries.DIMENSION, id), new ServerLevel(this, codec.decode(json)));
			} catch (Exception e) {
				// A bad dimension file is only printed and skipped here, where Minecraft stops
				// loading the world.
				System.out.println("Dimension " + id + " not loaded: " + e.getMessage());
			}
		}));
		gameBus.post(new RegisterCommandsEvent(dispatcher));
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>()); }

	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

	public ServerPlayer getPlayer() { return player; }

	// Runs one line and returns what it printed, without colour codes.
	public String execute(String line) {
		StringBuilder out = new StringBuilder();
		String command = line.replaceFirst("^/", "");
		CommandSourceStack source = new CommandSourceStack(line.startsWith("/") ? player : null, text -> out.append(text.replaceAll("\u00a7.", "")).append('\n'));
		if (command.endsWith("\t")) return String.join(", ", dispatcher.getCompletionSuggestions(command.replace("\t", ""), source).texts());
		try {
			dispatcher.execute(command, source);
		} catch (IllegalArgumentException e) {
			source.sendFailure(e::getMessage);
		}
		return out.toString().strip();
	}

	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer();
		System.out.println("Done!");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) System.out.println(server.execute(line));
	}
}
