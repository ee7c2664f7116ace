// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.Objects;
import java.util.function.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, Consumer<String> output) {
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { output.accept(message.get().getString()); }
	public void sendFailure(Component message) { output.accept("[failure] " + message.getString()); }
	/**
	 * NullPointerException here; Minecraft throws a CommandSyntaxException for non-players.
	 */
	public ServerPlayer getPlayerOrException() { return Objects.requireNonNull(player, "A player is required to run this command here"); }
}
