package xyz.zalvevo.cakeclicker.common.objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import xyz.zalvevo.cakeclicker.common.CakeClicker;

public class ConfigFile {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path path; // The JSON file in the game's config folder
    private JsonObject config = new JsonObject(); // Contents of the file

    public ConfigFile(String fileName) {
        this.path = Path.of("config", fileName);
    }

    // Read the file, creating it holding {} when it is absent
    public void loadConfig() {
        try {
            if (Files.notExists(path)) {
                Files.createDirectories(path.getParent());
                Files.writeString(path, "{}");
            }
            config = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } catch (IOException exception) {
            CakeClicker.LOGGER.error("Error loading {}. {}", path, exception.toString());
        }
    }

    public JsonObject getConfig() { return config; }

    // The object stored under the key, or null when there is none
    public JsonObject get(String key) { return config.getAsJsonObject(key); }

    // Keep the provided object as the config and write it to the file
    public void pushToFile(JsonObject object) {
        config = object;
        try {
            Files.writeString(path, GSON.toJson(object));
        } catch (IOException exception) {
            CakeClicker.LOGGER.error("Error saving {}. {}", path, exception.toString());
        }
    }
}
