// Replacement for mercfrontcore's client API for kill-card frames: the player's owned and selected
// frames, as the game's server would sync them, and the frames' definitions.
package dev.quadelix.mercfrontcore.client.api;

import com.google.gson.JsonObject;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FrontCoreCosmeticsClientApi {
    private static final Set<String> OWNED_FRAMES = new LinkedHashSet<>();
    private static String selectedFrame = "default";

    private FrontCoreCosmeticsClientApi() {
    }

    /** Set by the start for the server: the player is granted the frame. */
    public static void grantKillCardFrame(String frameId) {
        OWNED_FRAMES.add(frameId);
    }

    public static List<String> getOwnedKillCardFrames() {
        return List.copyOf(OWNED_FRAMES);
    }

    public static String getSelectedKillCardFrame() {
        return selectedFrame;
    }

    public static void selectKillCardFrame(String frameId) {
        selectedFrame = frameId;
    }

    public static KillCardFrameView getKillCardFrame(String frameId) {
        JsonObject frame = FrontCoreCosmeticRegistry.killCardFrame(frameId);
        return frame == null ? null : new KillCardFrameView(frame.get("name").getAsString(), frame.get("texture").getAsString(),
                frame.get("width").getAsInt(), frame.get("height").getAsInt());
    }

    /** The frame's name, or its id when no provider defines it. */
    public static String getKillCardFrameDisplayName(String frameId) {
        KillCardFrameView frame = getKillCardFrame(frameId);
        return frame == null ? frameId : frame.displayName();
    }

    public record KillCardFrameView(String displayName, String textureId, int width, int height) {
    }
}
