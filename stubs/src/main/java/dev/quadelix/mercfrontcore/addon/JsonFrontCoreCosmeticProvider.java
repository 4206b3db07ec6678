// Replacement for mercfrontcore's JSON cosmetic provider: reads an addon's gun skins, gun patterns
// and kill-card frames, each a JSON array of objects with an "id", through the anchor class's
// class loader.
package dev.quadelix.mercfrontcore.addon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonFrontCoreCosmeticProvider {
    private final String modId;
    private final String displayName;
    private final String version;
    private final Map<String, JsonObject> skins;
    private final Map<String, JsonObject> patterns;
    private final Map<String, JsonObject> killCardFrames;

    public JsonFrontCoreCosmeticProvider(String modId, String displayName, String version, Class<?> anchor,
                                         String skinsPath, String patternsPath, String killCardFramesPath) {
        this.modId = modId;
        this.displayName = displayName;
        this.version = version;
        this.skins = read(anchor, skinsPath);
        this.patterns = read(anchor, patternsPath);
        this.killCardFrames = read(anchor, killCardFramesPath);
    }

    private static Map<String, JsonObject> read(Class<?> anchor, String path) {
        try (InputStream in = anchor.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("not found");
            }
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement element : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject definition = element.getAsJsonObject();
                byId.put(definition.get("id").getAsString(), definition);
            }
            return byId;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read cosmetic file " + path + ": " + e.getMessage(), e);
        }
    }

    public String modId() {
        return modId;
    }

    public String title() {
        return displayName + " " + version;
    }

    public Map<String, JsonObject> skins() {
        return skins;
    }

    public Map<String, JsonObject> patterns() {
        return patterns;
    }

    public Map<String, JsonObject> killCardFrames() {
        return killCardFrames;
    }
}
