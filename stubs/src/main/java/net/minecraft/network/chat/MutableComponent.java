// Stand-in for Minecraft's MutableComponent: a component whose style and parts can be added to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Only the colour is kept here; Minecraft also applies formats such as bold.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        return withStyle(style.withColor(format.getColor()));
    }

    /**
     * Replaces the whole style here, where Minecraft's merges the given style over the current
     * one.
     */
    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toColoredString(int color) {
        StringBuilder out = new StringBuilder();
        appendColored(out, color, new int[] {-1});
        return out.toString();
    }

    private void appendColored(StringBuilder out, int inherited, int[] lastColor) {
        int color = (style.getColor() == null ? inherited : style.getColor()) & 0xFFFFFF;
        if (!text.isEmpty()) {
            if (color != lastColor[0]) {
                out.append(String.format("<#%06X>", color));
                lastColor[0] = color;
            }
            out.append(text);
        }
        siblings.forEach(sibling -> ((MutableComponent) sibling).appendColored(out, color, lastColor));
    }
}
