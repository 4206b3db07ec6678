// Stand-in for Minecraft's Component: chat text with a style and appended parts.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Only the game's English text for the keys that the mod uses; any other key reads as itself. */
    static MutableComponent translatable(String key) {
        return literal("gui.back".equals(key) ? "Back" : key);
    }

    String getString();

    /** The text in runs of one colour, each run led by <#RRGGBB>; parts without a colour take the given one. */
    String toColoredString(int color);
}
