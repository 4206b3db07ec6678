// Replacement for mercfrontcore's cosmetics menu: its own Skins and Patterns tabs list the
// registered providers' definitions, and each registered tab has a button that opens it.
package dev.quadelix.mercfrontcore.client.screen;

import com.google.gson.JsonObject;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;
import dev.quadelix.mercfrontcore.addon.JsonFrontCoreCosmeticProvider;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class FrontCoreCosmeticsScreen extends Screen {
    private boolean showPatterns;

    public FrontCoreCosmeticsScreen() {
        super(Component.literal("Cosmetics"));
    }

    @Override
    protected void init() {
        int x = 10;
        Button skins = addRenderableWidget(Button.builder(Component.literal("Skins"), b -> showTab(false)).bounds(x, 30, 84, 20).build());
        skins.active = showPatterns;
        Button patterns = addRenderableWidget(Button.builder(Component.literal("Patterns"), b -> showTab(true)).bounds(x += 94, 30, 96, 20).build());
        patterns.active = !showPatterns;
        for (FrontCoreCosmeticsTabRegistry.CosmeticsTab tab : FrontCoreCosmeticsTabRegistry.getTabs()) {
            addRenderableWidget(Button.builder(Component.literal(tab.title()), b -> minecraft.setScreen(tab.factory().apply(this)))
                    .bounds(x += 106, 30, 96, 20)
                    .build());
        }
    }

    private void showTab(boolean patterns) {
        showPatterns = patterns;
        rebuildWidgets();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        int y = 64;
        for (JsonFrontCoreCosmeticProvider provider : FrontCoreCosmeticRegistry.providers()) {
            guiGraphics.drawString(font, Component.literal(provider.title()), 10, y, 0xFFAA00);
            for (JsonObject definition : (showPatterns ? provider.patterns() : provider.skins()).values()) {
                guiGraphics.drawString(font, Component.literal(definition.get("name").getAsString()), 20, y += 12, 0xFFFFFF);
            }
            y += 18;
        }
    }
}
