/*
 * Checks the kill-card frame picker: granted frames are listed under Default by rarity, not grant
 * order, a click selects a frame and draws its texture, hovering previews another, and the choice
 * is kept when the tab is reopened.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.util.List;

import org.junit.jupiter.api.Test;

class OwnedKillCardFrameSelectScreenTest {
    private final Start start = new Start(List.of("mercfrontcore"));

    @Test
    void choosesAFrameFromTheListSortedByRarity() {
        start.line("frame coal_rim");
        start.line("frame obsidian_flame");
        start.line("frame iron_edge");
        start.line("menu");
        String list = start.line("click Kill Cards");
        // The frames were granted as coal, obsidian, iron, yet are listed as obsidian, iron, coal;
        // while Default is selected no texture is drawn.
        assertTrue(list.contains("button <#FFAA00>> <#FFFFFF>Default\n"
                + "  button <#FFC438>Obsidian Flame\n"
                + "  button <#3C94F2>Iron Edge\n"
                + "  button <#7AAACC>Coal Rim\n"));
        assertTrue(!list.contains("texture ") && !list.contains("You do not own any granted kill-card frames yet."));

        String chosen = start.line("click Iron Edge");
        assertTrue(chosen.contains("button <#FFAA00>> <#3C94F2>Iron Edge\n")
                && chosen.contains("texture frontcorecosmetics:textures/gui/kill_card_frames/iron_edge.png 200x43\n"));
        // Hovering previews Obsidian Flame without selecting it, as the reopened list below still
        // marks Iron Edge.
        String hovered = start.line("hover Obsidian Flame");
        assertTrue(hovered.contains("kill_card_frames/obsidian_flame.png 200x43\n") && hovered.contains("text <#FFC438>Obsidian Flame\n"));

        start.line("click Back");
        assertTrue(start.line("click Kill Cards").contains("button <#FFAA00>> <#3C94F2>Iron Edge\n"));
    }
}
