/*
 * Mod entry point: when mercfrontcore is loaded it registers a JSON-backed cosmetic provider and,
 * on a client, the extra cosmetics tabs; otherwise it only logs a warning.
 */
package QuadeLix.frontcore_cosmetics;

import QuadeLix.frontcore_cosmetics.client.FrontCoreCosmeticsClient;

import com.mojang.logging.LogUtils;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;
import dev.quadelix.mercfrontcore.addon.JsonFrontCoreCosmeticProvider;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod("frontcorecosmetics")
public class Frontcore_cosmetics {

    public static final String MODID = "frontcorecosmetics";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Frontcore_cosmetics(IEventBus modEventBus) {
        // Both registrations use mercfrontcore types, so they run only behind this check.
        if (isFrontCoreLoaded()) {
            registerFrontCoreCosmetics();
            // Tab registration builds screens, so it is limited to the client distribution.
            if (FMLEnvironment.dist.isClient()) {
                FrontCoreCosmeticsClient.registerClientTabs();
            }
        } else {
            LOGGER.warn("FrontCore Cosmetics loaded without mercfrontcore present. Cosmetic provider registration was skipped.");
        }
    }

    public static boolean isFrontCoreLoaded() {
        return ModList.get().isLoaded("mercfrontcore");
    }

    private static void registerFrontCoreCosmetics() {
        // The provider receives the mod id, a display name, a version string, this class and three
        // resource paths for gun skins, gun patterns and kill card frames.
        FrontCoreCosmeticRegistry.register(new JsonFrontCoreCosmeticProvider(
                MODID,
                "FrontCore Cosmetics",
                "1.0.1",
                Frontcore_cosmetics.class,
                "frontcorecosmetics/custom_gun_skins.json",
                "frontcorecosmetics/gun_patterns.json",
                "frontcorecosmetics/kill_card_frames.json"
        ));
    }
}
