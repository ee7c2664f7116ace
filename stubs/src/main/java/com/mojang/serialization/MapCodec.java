// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public interface MapCodec<A> {

	/**
	 * Takes Gson JSON directly, unlike DataFixerUpper's DataResult-returning decode.
	 */
	A decode(JsonObject json);

	// Nothing encodes here.
	default <O> RecordCodecBuilder<O, A> forGetter(java.util.function.Function<O, A> getter) { return new RecordCodecBuilder<>(this); }

	interface Codec<A> {
		A decode(JsonElement json);
		default MapCodec<A> fieldOf(String name) { return json -> decode(json.get(name)); }
	}
}
