// The start: does the hosts' part. As NeoForge it loads the mod with the mods named in its
// arguments present; then it reads one command a line, for the game's server, mercfrontcore and
// the game's window, ends each line with one client tick, and prints what the open screen shows.
package host;

import QuadeLix.frontcore_cosmetics.Frontcore_cosmetics;

import dev.quadelix.mercfrontcore.client.api.FrontCoreCosmeticsClientApi;
import dev.quadelix.mercfrontcore.client.api.FrontCoreGunNameTagsClientApi;
import dev.quadelix.mercfrontcore.client.screen.FrontCoreCosmeticsScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModList;

public final class Start {
    private final Minecraft minecraft = Minecraft.getInstance();
    private int mouseX = -1;
    private int mouseY = -1;

    public Start(List<String> mods) {
        Set<String> present = new HashSet<>(mods);
        present.add(Frontcore_cosmetics.MODID);
        ModList.get().setLoaded(present);
        new Frontcore_cosmetics(BusBuilder.builder().build());
    }

    public static void main(String[] args) throws IOException {
        Start start = new Start(List.of(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(start.line(line));
        }
    }

    /** Runs one command and one tick, and returns what was printed for them. */
    public String line(String line) {
        String[] words = line.strip().split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        String message;
        try {
            message = command(words[0], rest);
        } catch (RuntimeException e) {
            message = "Cannot run \"" + line.strip() + "\": " + e.getMessage();
        }
        // This stub runs exactly one client tick per command, whereas Minecraft ticks on a clock
        // at 20 per second. Tasks queued with execute during a command therefore run before its
        // output is printed.
        minecraft.tick();
        StringBuilder out = new StringBuilder(message == null ? "" : message + "\n");
        show(out);
        return out.toString();
    }

    /** Returns a message when the line cannot be run, else null. */
    private String command(String name, String rest) {
        switch (name) {
            case "gun" -> {
                String[] gun = rest.split(" ", 3);
                FrontCoreGunNameTagsClientApi.grantGun(gun[0], gun[1], gun[2]);
            }
            case "tags" -> FrontCoreGunNameTagsClientApi.setAvailableNameTags(Integer.parseInt(rest));
            case "frame" -> FrontCoreCosmeticsClientApi.grantKillCardFrame(rest);
            case "menu" -> minecraft.setScreen(new FrontCoreCosmeticsScreen());
            case "click", "hover" -> {
                Button button = find(Button.class, rest);
                if (button == null) {
                    return "No button \"" + rest + "\" on screen.";
                }
                mouseX = button.getX() + button.getWidth() / 2;
                mouseY = button.getY() + button.getHeight() / 2;
                if (name.equals("click")) {
                    if (!button.active) {
                        return "Button \"" + rest + "\" is not active.";
                    }
                    minecraft.screen.setFocused(button);
                    // A click calls onPress directly once active is checked. In Minecraft a click
                    // reaches it through the screen's and the widget's mouseClicked, which also
                    // test the mouse position and play the press sound.
                    button.onPress();
                }
            }
            case "type" -> {
                EditBox field = find(EditBox.class, null);
                if (field == null) {
                    return "No text field on screen.";
                }
                minecraft.screen.setFocused(field);
                // Typing replaces the whole field text with setValue in one step, not key by key
                // through charTyped as in Minecraft.
                field.setValue(rest);
            }
            case "key" -> {
                if (minecraft.screen != null) {
                    minecraft.screen.keyPressed(Integer.parseInt(rest), 0, 0);
                }
            }
            case "window" -> {
                String[] size = rest.split(" ");
                minecraft.getWindow().setSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                        size.length > 2 ? Integer.parseInt(size[2]) : 1);
                minecraft.resizeDisplay();
            }
            case "scale" -> {
                minecraft.options.guiScale().set(Integer.parseInt(rest));
                minecraft.resizeDisplay();
            }
            default -> {
                return "Unknown command \"" + name + "\". Commands: gun, tags, frame, menu, click, hover, type, key, window, scale.";
            }
        }
        return null;
    }

    /** The widget of that type on screen whose label is the given one, with or without a leading "> ". */
    private <T extends AbstractWidget> T find(Class<T> type, String label) {
        Screen screen = minecraft.screen;
        for (AbstractWidget widget : screen == null ? List.<AbstractWidget>of() : screen.children()) {
            String text = widget.getMessage().getString();
            if (type.isInstance(widget) && (label == null || text.equals(label) || text.equals("> " + label))) {
                return type.cast(widget);
            }
        }
        return null;
    }

    private void show(StringBuilder out) {
        Screen screen = minecraft.screen;
        if (screen == null) {
            out.append("No screen is open.\n");
            return;
        }
        Window window = minecraft.getWindow();
        int option = minecraft.options.guiScale().get();
        out.append("[").append(screen.getTitle().getString()).append("] GUI scale ").append(window.getGuiScale())
                .append(" (option ").append(option == 0 ? "Auto" : option).append("), ")
                .append(window.getGuiScaledWidth()).append("x").append(window.getGuiScaledHeight()).append('\n');
        screen.render(new GuiGraphics(out), mouseX, mouseY, 0.0f);
    }
}
