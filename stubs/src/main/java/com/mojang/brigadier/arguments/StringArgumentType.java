// Stand-in for brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

public class StringArgumentType implements ArgumentType<String> {
	public static StringArgumentType word() { return new StringArgumentType(); }
	public static String getString(CommandContext<?> context, String name) { return (String) context.arguments().get(name); }
	/**
	 * Any text is accepted here; brigadier's word() takes only unquoted-string characters.
	 */
	@Override public String parse(String word) { return word; }
}
