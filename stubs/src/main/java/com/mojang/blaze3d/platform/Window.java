// Stand-in for Minecraft's game window: its size in framebuffer pixels and in window points (fewer on
// a high-density display), and the GUI scale that divides the pixels.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width = 854;
    private int height = 480;
    private int density = 1;
    private int guiScale = 1;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenWidth() {
        return width / density;
    }

    public int getScreenHeight() {
        return height / density;
    }

    /** Set by the start when the user resizes the window: pixels, and pixels per window point. */
    public void setSize(int width, int height, int density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** The scale for an option value: 0 (Auto) or too large a value gives the largest that leaves 320x240. */
    public int calculateScale(int option) {
        int scale = 1;
        while (scale != option && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        return scale;
    }

    public void setGuiScale(int guiScale) {
        this.guiScale = guiScale;
    }

    public int getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return (width + guiScale - 1) / guiScale;
    }

    public int getGuiScaledHeight() {
        return (height + guiScale - 1) / guiScale;
    }
}
