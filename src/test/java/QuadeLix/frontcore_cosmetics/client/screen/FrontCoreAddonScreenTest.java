/*
 * Drives the host's command lines to check that opening the mod's cosmetics tabs lowers the GUI
 * scale and that Back restores the player's option. Each check reads the header that Start prints:
 * title, applied scale, option and scaled size.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.util.List;

import org.junit.jupiter.api.Test;

class FrontCoreAddonScreenTest {
    private final Start start = new Start(List.of("mercfrontcore"));

    @Test
    void lowersTheGuiScaleWhileATabIsOpenAndPutsItBack() {
        start.line("window 1280 720");
        start.line("scale 3");
        // Option 3 on 1280x720 gives 1282/3 = 427 by 240 scaled; the tab's scale 2 gives 640x360.
        assertTrue(start.line("menu").startsWith("[Cosmetics] GUI scale 3 (option 3), 427x240\n"));
        assertTrue(start.line("click Name Tags").startsWith("[Gun Name Tags] GUI scale 2 (option 2), 640x360\n"));
        assertTrue(start.line("click Kill Cards").startsWith("[Kill Card Cosmetics] GUI scale 2 (option 2), 640x360\n"));
        assertTrue(start.line("click Back").startsWith("[Cosmetics] GUI scale 3 (option 3), 427x240\n"));

        start.line("scale 0");
        // Auto resolves to 3, since scale 4 would leave 720/4 = 180 rows, under 240.
        assertTrue(start.line("click Kill Cards").startsWith("[Kill Card Cosmetics] GUI scale 3 (option Auto), 427x240\n"));

        // On a high-density display the scale is fitted against framebuffer pixels, not window points.
        start.line("click Back");
        start.line("window 2560 1440 2");
        start.line("scale 4");
        assertTrue(start.line("click Name Tags").startsWith("[Gun Name Tags] GUI scale 4 (option 4), 640x360\n"));
    }
}
