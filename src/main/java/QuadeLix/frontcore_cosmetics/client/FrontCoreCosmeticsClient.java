package QuadeLix.frontcore_cosmetics.client;

import QuadeLix.frontcore_cosmetics.client.screen.FrontCoreAddonScreen;
import QuadeLix.frontcore_cosmetics.client.screen.OwnedGunNameTagScreen;
import QuadeLix.frontcore_cosmetics.client.screen.OwnedKillCardFrameSelectScreen;

import dev.quadelix.mercfrontcore.client.screen.FrontCoreCosmeticsTabRegistry;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Static holder for client-side registration. It cannot be instantiated.
 */
public final class FrontCoreCosmeticsClient {
    private FrontCoreCosmeticsClient() {
    }

    /**
     * Adds two tabs to the mercfrontcore cosmetics menu. Each factory builds its screen from
     * whatever parent object the registry supplies. Every client tick after that fits the GUI
     * scale to an open addon screen, or puts the user's scale back once none is open.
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
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> FrontCoreAddonScreen.reconcileGuiScale(Minecraft.getInstance()));
    }
}
