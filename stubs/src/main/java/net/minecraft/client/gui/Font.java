// Stand-in for Minecraft's font: every character is taken as 6 pixels wide.
package net.minecraft.client.gui;

public final class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
