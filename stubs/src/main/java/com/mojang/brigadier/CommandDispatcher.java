// Stand-in for brigadier.
package com.mojang.brigadier;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {

	public interface Command<S> { int run(CommandContext<S> context); }

	public interface ArgumentType<T> { T parse(String word); }

	public interface SuggestionProvider<S> { CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder); }

	public record Suggestions(List<String> texts) {}

	public record CommandContext<S>(S getSource, Map<String, Object> arguments) {}

	// The word being typed, and its completions, each once
	public record SuggestionsBuilder(String getRemaining, Set<String> result) {
		public String getRemainingLowerCase() { return getRemaining.toLowerCase(Locale.ROOT); }
		public SuggestionsBuilder suggest(String text) { result.add(text); return this; }
		public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(List.copyOf(result))); }
	}

	// A command node and its builder in one. A literal has no type.
	public static class ArgumentBuilder<S> {
		private final String name;
		private final ArgumentType<?> type;
		private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
		private SuggestionProvider<S> suggestions;
		private Command<S> command;

		public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

		public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) { arguments.add(argument); return this; }

		public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

		public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) { suggestions = provider; return this; }

		// The child that takes the word, or null; an argument's value goes into the context.
		ArgumentBuilder<S> child(String word, CommandContext<S> context) {
			for (ArgumentBuilder<S> child : arguments) {
				if (child.type != null) context.arguments().put(child.name, child.type.parse(word));
				// The first argument child takes any word, even one that a later literal names;
				// brigadier tries a matching literal first.
				if (child.type != null || child.name.equals(word)) return child;
			}
			return null;
		}
	}

	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) { root.then(command); }

	private ArgumentBuilder<S> find(String input, CommandContext<S> context) {
		ArgumentBuilder<S> node = root;
		for (String word : input.split(" ", -1)) if (node != null) node = node.child(word, context);
		return node;
	}

	public int execute(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		ArgumentBuilder<S> node = find(input, context);
		// Brigadier throws CommandSyntaxException for this, not IllegalArgumentException.
		if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		return node.command.run(context);
	}

	// The completions of the input's last word
	public Suggestions getCompletionSuggestions(String input, S source) {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		ArgumentBuilder<S> node = find(input.replaceAll(" ?[^ ]*$", ""), context);
		SuggestionsBuilder builder = new SuggestionsBuilder(input.replaceAll(".* ", ""), new TreeSet<>());
		if (node != null) node.arguments.forEach(child -> { if (child.suggestions != null) child.suggestions.getSuggestions(context, builder); });
		// Waits and returns the suggestions; brigadier returns the future.
		return builder.buildFuture().join();
	}
}
