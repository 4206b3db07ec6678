// Stand-in for Minecraft's GuiGraphics: instead of drawing, it writes a line for each text,
// texture and widget, with colours as <#RRGGBB>. Fills and outlines leave no line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GuiGraphics {
    private final StringBuilder out;

    public GuiGraphics(StringBuilder out) {
        this.out = out;
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        line("text " + text.toColoredString(color));
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x, y, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    /** Names the texture and its size, and says when the mod's resources lack it. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        boolean found = GuiGraphics.class.getClassLoader().getResource(path) != null;
        line("texture " + texture + " " + textureWidth + "x" + textureHeight + (found ? "" : " (missing)"));
    }

    public void line(String text) {
        out.append("  ").append(text).append('\n');
    }
}
