// Stand-in for Minecraft's ChatFormatting: the colours that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD(0xFFAA00),
    WHITE(0xFFFFFF),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    AQUA(0x55FFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
