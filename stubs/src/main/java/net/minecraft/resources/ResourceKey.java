// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
	/**
	 * Ignores registryKey; Minecraft's keys also hold their registry.
	 */
	public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.registries.Registries.Registry<T>> registryKey, Identifier identifier) { return new ResourceKey<>(identifier); }
}
