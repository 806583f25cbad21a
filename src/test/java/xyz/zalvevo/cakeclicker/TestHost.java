package xyz.zalvevo.cakeclicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.StandInHost;

import xyz.zalvevo.neolib.gui.NeoScreen;

// Starts the host stand-in once per test run, as its start command does: the mod's Timer can't be scheduled again
// once cancelled. Tests run in target/, so playerdata.json is written to target/config/.
final class TestHost {
    static final Path PLAYER_DATA = Path.of("config", "playerdata.json");
    private static boolean started;

    /**
     * Both test classes call this. The flag stops a second call from restarting the host and
     * logging Tester in twice.
     */
    static synchronized void start() throws IOException {
        if (started) return;
        Files.deleteIfExists(PLAYER_DATA);
        StandInHost.start();
        StandInHost.login("Tester");
        started = true;
    }

    // The player's game as playerdata.json holds it
    static JsonObject savedGame() throws IOException {
        return JsonParser.parseString(Files.readString(PLAYER_DATA)).getAsJsonObject().getAsJsonObject(StandInHost.player.getStringUUID());
    }

    // The amount the open main screen shows
    static long shownAmount() {
        // Drops every non-digit: "Amount: 12" gives 12, but "12.5" would give 125.
        return Long.parseLong(NeoScreen.getOpen().getWidgetText("CakeAmount").replaceAll("\\D", ""));
    }
}
