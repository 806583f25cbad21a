// Stand-in for Minecraft's Component: plain text, or a key translated from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class Component {
    private final String string;

    private Component(String string) {
        this.string = string;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        // The key is resolved at once, in English only, from the en_us.json of its namespace.
        // Minecraft resolves a translatable key when it is read, in the chosen language.
        InputStream in = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json");
        if (in == null) return new Component(key);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject language = JsonParser.parseReader(reader).getAsJsonObject();
            return new Component(language.has(key) ? language.get(key).getAsString() : key);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public String getString() {
        return string;
    }
}
