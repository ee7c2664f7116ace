// Stand-in for Minecraft.
package net.minecraft.core;

public interface Holder<T> {
	java.util.Optional<net.minecraft.resources.ResourceKey<T>> unwrapKey();
}
