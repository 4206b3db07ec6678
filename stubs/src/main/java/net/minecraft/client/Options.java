// Stand-in for Minecraft's options: only the GUI scale, 0 being Auto.
package net.minecraft.client;

public final class Options {
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }
}
