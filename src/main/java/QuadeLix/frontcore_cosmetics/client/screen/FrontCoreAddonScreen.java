/*
 * Lowers the GUI scale while an addon screen whose minimum size would not fit is open, and puts
 * the user's scale back afterwards. Two static fields are shared by all instances: the user's
 * scale, saved on the first fit, and a count of registered screens. The tick listener calls
 * reconcileGuiScale, which registers the open addon screen and fits the scale, or restores the
 * scale when any other screen is showing. removed() unregisters the screen and queues a restore.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class FrontCoreAddonScreen extends Screen {
    private static Integer savedGuiScale;
    private static int activeAddonScreens;
    private boolean registered;

    protected FrontCoreAddonScreen(Component title) {
        super(title);
    }

    /**
     * A non-positive width or height means no minimum: the scale is saved but never changed.
     */
    protected int minimumGuiWidth() {
        return 0;
    }

    protected int minimumGuiHeight() {
        return 0;
    }

    public static void reconcileGuiScale(Minecraft client) {
        if (client == null) {
            return;
        }
        if (client.screen instanceof FrontCoreAddonScreen addonScreen) {
            addonScreen.registerIfNeeded();
            addonScreen.ensureGuiScaleFits();
        } else {
            restoreGuiScale(client);
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void removed() {
        super.removed();
        if (!registered) {
            return;
        }
        registered = false;
        if (activeAddonScreens > 0) {
            activeAddonScreens--;
        }
        Minecraft client = Minecraft.getInstance();
        // Deferred to the client's task queue so the check sees the screen that replaced this one;
        // if that is another addon screen, the lowered scale stays.
        client.execute(() -> {
            if (activeAddonScreens <= 0 && !(client.screen instanceof FrontCoreAddonScreen)) {
                restoreGuiScale(client);
            }
        });
    }

    private void registerIfNeeded() {
        if (registered) {
            return;
        }
        registered = true;
        activeAddonScreens++;
    }

    private void ensureGuiScaleFits() {
        Minecraft client = Minecraft.getInstance();
        int requiredWidth = minimumGuiWidth();
        int requiredHeight = minimumGuiHeight();
        if (requiredWidth <= 0 || requiredHeight <= 0) {
            if (savedGuiScale == null) {
                savedGuiScale = currentGuiScale(client);
            }
            return;
        }

        int currentScale = currentGuiScale(client);
        if (savedGuiScale == null) {
            savedGuiScale = currentScale;
        }
        // Fitting starts from the saved scale rather than the current one, so a scale lowered
        // earlier can rise again when the window grows.
        int preferredScale = savedGuiScale;
        int targetScale = bestFittingGuiScale(client.getWindow(), preferredScale, requiredWidth, requiredHeight);
        if (targetScale == currentScale) {
            return;
        }

        client.options.guiScale().set(targetScale);
        client.resizeDisplay();
    }

    /**
     * Example: a 1920x1080 framebuffer with a 460x260 minimum allows 1920/460 = 4 and 1080/260 =
     * 4, so a preferred scale of 6 becomes 4 and a preferred 3 stays 3. A preferred scale of zero
     * or less is returned as is; every other result is at least 1.
     */
    private static int bestFittingGuiScale(Window window, int preferredScale, int requiredWidth, int requiredHeight) {
        if (preferredScale <= 0) {
            return preferredScale;
        }

        // The GUI scale divides framebuffer pixels, which getWidth/getHeight give, not window points
        // (getScreenWidth/Height, fewer on a high-density display).
        int framebufferWidth = Math.max(1, window.getWidth());
        int framebufferHeight = Math.max(1, window.getHeight());

        int maxScaleByWidth = Math.max(1, framebufferWidth / Math.max(1, requiredWidth));
        int maxScaleByHeight = Math.max(1, framebufferHeight / Math.max(1, requiredHeight));
        int maxSafeScale = Math.max(1, Math.min(maxScaleByWidth, maxScaleByHeight));
        return Math.max(1, Math.min(preferredScale, maxSafeScale));
    }

    private static int currentGuiScale(Minecraft client) {
        OptionInstance<Integer> guiScale = client.options.guiScale();
        Integer value = guiScale.get();
        return value == null ? 1 : value;
    }

    private static void restoreGuiScale(Minecraft client) {
        if (client == null || savedGuiScale == null) {
            return;
        }
        int restoreScale = savedGuiScale;
        // Cleared before the comparison so the saved state ends even when no resize is needed.
        savedGuiScale = null;
        if (currentGuiScale(client) == restoreScale) {
            return;
        }
        client.options.guiScale().set(restoreScale);
        client.resizeDisplay();
    }
}
