// Replacement for mercfrontcore's client API for gun name tags: the player's owned guns and name
// tags, as the game's server would sync them. A non-blank name costs one tag; an empty one clears.
package dev.quadelix.mercfrontcore.client.api;

import com.google.gson.JsonObject;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FrontCoreGunNameTagsClientApi {
    private static final Map<String, GunRenameView> GUNS = new LinkedHashMap<>();
    private static int availableNameTags;

    private FrontCoreGunNameTagsClientApi() {
    }

    /** Set by the start for the server: the player owns a permanent skin on the gun. */
    public static void grantGun(String gunId, String skinId, String displayName) {
        GunRenameView owned = GUNS.get(gunId);
        GUNS.put(gunId, new GunRenameView(gunId, displayName, skinId, owned == null ? "" : owned.customName()));
    }

    /** Set by the start for the server. */
    public static void setAvailableNameTags(int count) {
        availableNameTags = count;
    }

    public static List<GunRenameView> getRenameableGuns() {
        return List.copyOf(GUNS.values());
    }

    public static int getAvailableNameTags() {
        return availableNameTags;
    }

    /** The colour of the skin's definition, white for a skin that none defines. */
    public static int getPreviewColor(String gunId, String skinId) {
        JsonObject skin = FrontCoreCosmeticRegistry.gunSkin(skinId);
        return skin == null || !skin.has("color") ? 0xFFFFFFFF : 0xFF000000 | Integer.parseInt(skin.get("color").getAsString(), 16);
    }

    public static String normalizeCustomName(String name) {
        return name == null ? "" : name.strip().replaceAll("\\s+", " ");
    }

    public static boolean applyNameTag(String gunId, String name) {
        GunRenameView gun = GUNS.get(gunId);
        String customName = normalizeCustomName(name);
        if (gun == null || (!customName.isEmpty() && availableNameTags <= 0)) {
            return false;
        }
        if (!customName.isEmpty()) {
            availableNameTags--;
        }
        GUNS.put(gunId, new GunRenameView(gunId, gun.displayName(), gun.selectedSkin(), customName));
        return true;
    }

    public record GunRenameView(String gunId, String displayName, String selectedSkin, String customName) {
    }
}
