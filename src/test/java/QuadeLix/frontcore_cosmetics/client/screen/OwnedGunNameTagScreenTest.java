/*
 * Checks the gun name tag screen end to end: paging the gun list, previewing and applying a name
 * for one tag, and the messages for a repeated name, no tags left, a blank name and a second
 * clear.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.util.List;

import org.junit.jupiter.api.Test;

class OwnedGunNameTagScreenTest {
    private final Start start = new Start(List.of("mercfrontcore"));

    @Test
    void renamesAGunForOneTagAndRefusesWhatItCannotApply() {
        for (int i = 1; i <= 5; i++) {
            start.line("gun gun" + i + " crimson Gun " + i);
        }
        start.line("tags 1");
        start.line("menu");
        String list = start.line("click Name Tags");
        // Four guns fit a page, and the first is marked selected with a gold "> ".
        assertTrue(list.contains("button <#FFAA00>> <#FFFFFF>Gun 1\n") && list.contains("Gun 4\n") && !list.contains("Gun 5\n"));
        assertTrue(start.line("click >").contains("button <#FFFFFF>Gun 5\n"));

        start.line("click Gun 5");
        assertTrue(start.line("type Red").contains("text <#D03030>Gun 5 | Red\n"));
        // Key 257 is GLFW's Enter; applying spends the only tag.
        String applied = start.line("key 257");
        assertTrue(applied.contains("Name tag applied.") && applied.contains("Available Tags: 0") && applied.contains("Current Name: <#55FFFF>Red"));

        start.line("type Red");
        assertTrue(start.line("key 257").contains("That gun already has this name."));
        start.line("type Blue");
        assertTrue(start.line("key 257").contains("You do not have any gun name tags left."));
        // Start strips the whole line, so the field gets empty text, which the screen refuses
        // rather than treating as a clear.
        start.line("type   ");
        assertTrue(start.line("key 257").contains("Enter a name or use Clear Name."));

        // Clearing needs no tag, so it works with none left.
        String cleared = start.line("click Clear Name");
        assertTrue(cleared.contains("Custom gun name cleared.") && cleared.contains("Current Name: <#555555>Default"));
        assertTrue(start.line("click Clear Name").contains("That gun is already using its default name."));
        assertFalse(start.line("click Back").contains("Gun Name Tags"));
    }
}
