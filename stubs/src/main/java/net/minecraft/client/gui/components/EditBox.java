// Stand-in for Minecraft's EditBox: a one-line text field, drawn as its value, or its hint while
// empty and unfocused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xE0E0E0;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Empty in this stub, unlike Minecraft's EditBox, which keeps this colour for text while the
     * box cannot be edited.
     */
    public void setTextColorUneditable(int textColor) {
    }

    /**
     * Ignored here; Minecraft's EditBox uses it to show or hide its border.
     */
    public void setBordered(boolean bordered) {
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    public void setCursorPosition(int position) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean showHint = value.isEmpty() && hint != null && !isFocused();
        guiGraphics.line("field [" + (showHint ? hint.toColoredString(textColor) : Component.literal(value).toColoredString(textColor)) + "]"
                + (isFocused() ? " (focused)" : ""));
    }
}
