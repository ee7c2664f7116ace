// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries.Registry;
import net.minecraft.resources.*;

public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> registryKey, String namespace, Map<String, Supplier<? extends T>> entries, Map<String, T> bound) {

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) { return new DeferredRegister<>(registryKey, namespace, new HashMap<>(), new HashMap<>()); }

	@SuppressWarnings("unchecked")
	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
		entries.put(name, supplier);
		return () -> (I) Objects.requireNonNull(bound.get(name), "Unbound " + name);
	}

	public void register(net.neoforged.bus.api.IEventBus bus) {
		// Adds every entry on any RegisterEvent; NeoForge adds them only on the event for this
		// register's registry.
		bus.addListener(RegisterEvent.class, event -> entries.forEach((name, supplier) -> event.server.registry(registryKey).put(Identifier.fromNamespaceAndPath(namespace, name), bound.computeIfAbsent(name, n -> supplier.get()))));
	}

	public static class RegisterEvent extends net.neoforged.bus.api.Event {
		private final net.minecraft.server.MinecraftServer server;
		public RegisterEvent(net.minecraft.server.MinecraftServer server) { this.server = server; }
	}
}
