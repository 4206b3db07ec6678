/*
 * Checks that constructing the mod registers its kill-card frames and menu tabs only when
 * mercfrontcore is in the loaded mod list. The registries are static, so the first construction
 * must add nothing for the second to yield exactly the expected rarity and two tabs.
 */
package QuadeLix.frontcore_cosmetics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;
import dev.quadelix.mercfrontcore.client.screen.FrontCoreCosmeticsTabRegistry;

import java.util.List;
import java.util.Set;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

class FrontcoreCosmeticsLoadTest {
    @Test
    void registersCosmeticsAndTabsOnlyWithMercfrontcore() {
        ModList.get().setLoaded(Set.of(Frontcore_cosmetics.MODID));
        new Frontcore_cosmetics(BusBuilder.builder().build());
        // No registered provider defines this frame yet.
        assertEquals("", FrontCoreCosmeticRegistry.getKillCardFrameRarity("diamond_shard"));
        assertEquals(List.of(), tabs());

        ModList.get().setLoaded(Set.of(Frontcore_cosmetics.MODID, "mercfrontcore"));
        new Frontcore_cosmetics(BusBuilder.builder().build());
        assertEquals("DIAMOND", FrontCoreCosmeticRegistry.getKillCardFrameRarity("diamond_shard"));
        assertEquals(List.of("Name Tags 250", "Kill Cards 300"), tabs());
    }

    private static List<String> tabs() {
        // Joins each tab as "title order", so one list check covers the titles, the sort by order
        // and the count.
        return FrontCoreCosmeticsTabRegistry.getTabs().stream().map(tab -> tab.title() + " " + tab.order()).toList();
    }
}
