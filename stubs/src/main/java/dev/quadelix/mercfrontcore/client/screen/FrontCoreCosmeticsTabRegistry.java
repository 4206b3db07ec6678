// Replacement for mercfrontcore's registry of the extra tabs in its cosmetics menu, kept in order.
package dev.quadelix.mercfrontcore.client.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class FrontCoreCosmeticsTabRegistry {
    private static final List<CosmeticsTab> TABS = new ArrayList<>();

    private FrontCoreCosmeticsTabRegistry() {
    }

    public static void register(CosmeticsTab tab) {
        TABS.add(tab);
        TABS.sort(Comparator.comparingInt(CosmeticsTab::order));
    }

    public static List<CosmeticsTab> getTabs() {
        return List.copyOf(TABS);
    }

    /** The factory gets the cosmetics menu that opens the tab, and returns the tab's screen. */
    public record CosmeticsTab(String id, String title, int order, Function<Object, Screen> factory) {
    }
}
