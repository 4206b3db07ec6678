package QuadeLix.frontcore_cosmetics.client;

import QuadeLix.frontcore_cosmetics.client.screen.OwnedGunNameTagScreen;
import QuadeLix.frontcore_cosmetics.client.screen.OwnedKillCardFrameSelectScreen;

import dev.quadelix.mercfrontcore.client.screen.FrontCoreCosmeticsTabRegistry;

/**
 * Static holder for client-side registration. It cannot be instantiated.
 */
public final class FrontCoreCosmeticsClient {
    private FrontCoreCosmeticsClient() {
    }

    /**
     * Adds two tabs to the mercfrontcore cosmetics menu. Each factory builds its screen from
     * whatever parent object the registry supplies.
     */
    public static void registerClientTabs() {
        FrontCoreCosmeticsTabRegistry.register(new FrontCoreCosmeticsTabRegistry.CosmeticsTab(
                "frontcorecosmetics:name_tags",
                "Name Tags",
                250,
                OwnedGunNameTagScreen::new
        ));
        FrontCoreCosmeticsTabRegistry.register(new FrontCoreCosmeticsTabRegistry.CosmeticsTab(
                "frontcorecosmetics:kill_cards",
                "Kill Cards",
                300,
                OwnedKillCardFrameSelectScreen::new
        ));
    }
}
