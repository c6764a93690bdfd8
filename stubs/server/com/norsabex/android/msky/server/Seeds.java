package com.norsabex.android.msky.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads the seed files under stubs/server/seed/ (and the airports SQL) that route classes start from. */
final class Seeds {

	private Seeds() {
	}

	/** The JSON of a seed file; a stand-in without its seed cannot start. */
	static JsonElement read(Path seed) {
		return JsonParser.parseString(text(seed));
	}

	/** The text of a file the stand-in starts from. */
	static String text(Path seed) {
		try {
			return Files.readString(seed, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException("seed " + seed.toAbsolutePath(), e);
		}
	}
}
