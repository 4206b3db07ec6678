// Replacement for mercfrontcore's cosmetic registry: the registered providers, one a mod id, and
// lookups in their definitions.
package dev.quadelix.mercfrontcore.addon;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class FrontCoreCosmeticRegistry {
    private static final Map<String, JsonFrontCoreCosmeticProvider> PROVIDERS = new LinkedHashMap<>();

    private FrontCoreCosmeticRegistry() {
    }

    public static void register(JsonFrontCoreCosmeticProvider provider) {
        PROVIDERS.put(provider.modId(), provider);
    }

    public static Collection<JsonFrontCoreCosmeticProvider> providers() {
        return PROVIDERS.values();
    }

    /** The rarity word of a frame, empty when no provider defines the frame or its rarity. */
    public static String getKillCardFrameRarity(String frameId) {
        JsonObject frame = killCardFrame(frameId);
        return frame == null || !frame.has("rarity") ? "" : frame.get("rarity").getAsString();
    }

    public static JsonObject killCardFrame(String frameId) {
        return find(JsonFrontCoreCosmeticProvider::killCardFrames, frameId);
    }

    public static JsonObject gunSkin(String skinId) {
        return find(JsonFrontCoreCosmeticProvider::skins, skinId);
    }

    private static JsonObject find(Function<JsonFrontCoreCosmeticProvider, Map<String, JsonObject>> kind, String id) {
        for (JsonFrontCoreCosmeticProvider provider : PROVIDERS.values()) {
            JsonObject definition = kind.apply(provider).get(id);
            if (definition != null) {
                return definition;
            }
        }
        return null;
    }
}
