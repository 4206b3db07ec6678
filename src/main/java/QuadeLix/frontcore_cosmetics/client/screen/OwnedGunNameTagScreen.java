/*
 * Shows the player's renameable guns as a paged button list beside a preview panel with a name
 * field and Apply and Clear buttons, plus tabs that return to the parent or open the kill card
 * screen. All data comes from FrontCoreGunNameTagsClientApi and is reread on each init and render;
 * selection is kept by gun id, so it survives list changes. Every change of selection, page or
 * name calls rebuildWidgets, which reruns init and rebuilds every widget. Positions come from
 * helper methods driven by the screen size, and the 460x260 minimum lets the base class lower the
 * GUI scale.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import dev.quadelix.mercfrontcore.client.api.FrontCoreGunNameTagsClientApi;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class OwnedGunNameTagScreen extends FrontCoreAddonScreen {
    /**
     * The four tabs and three gaps total 84 + 96 + 96 + 96 + 30 = 402 pixels, centered on the
     * screen.
     */
    private static final int TAB_GAP = 10;
    private static final int SKINS_TAB_WIDTH = 84;
    private static final int PATTERNS_TAB_WIDTH = 96;
    private static final int NAMETAG_TAB_WIDTH = 96;
    private static final int KILLCARD_TAB_WIDTH = 96;
    private static final int TAB_HEIGHT = 20;
    private static final int HEADER_TITLE_Y = 12;
    private static final int TAB_Y = 30;
    private static final int SECTION_LABEL_Y = 64;
    private static final int PREVIEW_PANEL_WIDTH = 252;
    private static final int PREVIEW_PANEL_HEIGHT = 176;

    /**
     * Null when the factory passes something other than a Screen; closing then calls
     * setScreen(null).
     */
    private final Screen parent;
    private final List<GunEntry> visibleEntries = new ArrayList<>();

    /**
     * Kept across rebuilds and clamped in init when the list shrinks.
     */
    private int page;
    /**
     * Starts empty; init replaces it with the first gun whenever the list is non-empty and holds
     * no gun with this id.
     */
    private String selectedGunId = "";
    private EditBox nameField;
    private String statusMessage = "";
    private int statusColor = 0xFFFFFFFF;

    /**
     * Takes Object because the tab registry's factory supplies an untyped parent.
     */
    public OwnedGunNameTagScreen(Object parent) {
        super(Component.literal("Gun Name Tags"));
        this.parent = parent instanceof Screen screen ? screen : null;
    }

    @Override
    protected int minimumGuiWidth() {
        return 460;
    }

    @Override
    protected int minimumGuiHeight() {
        return 260;
    }

    @Override
    protected void init() {
        // Cleared first because rebuildWidgets runs init again on the same instance.
        this.visibleEntries.clear();

        List<FrontCoreGunNameTagsClientApi.GunRenameView> guns = FrontCoreGunNameTagsClientApi.getRenameableGuns();
        // With an empty list the old id is kept, and selectedGun then returns null.
        if (!guns.isEmpty() && guns.stream().noneMatch(candidate -> candidate.gunId().equals(this.selectedGunId))) {
            this.selectedGunId = guns.get(0).gunId();
        }

        int totalTabWidth = SKINS_TAB_WIDTH + PATTERNS_TAB_WIDTH + NAMETAG_TAB_WIDTH + KILLCARD_TAB_WIDTH + (TAB_GAP * 3);
        int tabsLeft = this.width / 2 - totalTabWidth / 2;
        // Skins and Patterns both just close back to the parent screen.
        this.addRenderableWidget(Button.builder(Component.literal("Skins"), button -> closeToParent())
                .bounds(tabsLeft, TAB_Y, SKINS_TAB_WIDTH, TAB_HEIGHT)
                .build());
        this.addRenderableWidget(Button.builder(Component.literal("Patterns"), button -> closeToParent())
                .bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP, TAB_Y, PATTERNS_TAB_WIDTH, TAB_HEIGHT)
                .build());
        Button nameTagsTab = this.addRenderableWidget(Button.builder(Component.literal("Name Tags"), button -> {
        }).bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP + PATTERNS_TAB_WIDTH + TAB_GAP, TAB_Y, NAMETAG_TAB_WIDTH, TAB_HEIGHT)
                .build());
        // Disabled to mark the current tab; its press action is empty.
        nameTagsTab.active = false;
        // Passes the same parent on, so closing the kill card screen lands in the same place.
        this.addRenderableWidget(Button.builder(Component.literal("Kill Cards"), button -> Minecraft.getInstance().setScreen(
                new OwnedKillCardFrameSelectScreen(this.parent)))
                .bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP + PATTERNS_TAB_WIDTH + TAB_GAP + NAMETAG_TAB_WIDTH + TAB_GAP, TAB_Y,
                        KILLCARD_TAB_WIDTH, TAB_HEIGHT)
                .build());

        // Rows are 24 pixels apart from listStartY (82) down to height - 50. Example: height 300
        // gives (250 - 82) / 24 = 7 rows, and 15 guns give ceil(15 / 7) = 3 pages.
        int pageSize = Math.max(1, (listEndY() - listStartY()) / 24);
        int pageCount = Math.max(1, (int) Math.ceil(guns.size() / (double) pageSize));
        // Clamped so a page left over from a longer list still shows rows: page 2 with only 10
        // guns and 7 rows becomes page 1.
        this.page = Math.max(0, Math.min(this.page, pageCount - 1));
        int start = this.page * pageSize;
        int end = Math.min(guns.size(), start + pageSize);

        int y = listStartY();
        for (int i = start; i < end; i++) {
            FrontCoreGunNameTagsClientApi.GunRenameView gun = guns.get(i);
            boolean selected = gun.gunId().equals(this.selectedGunId);
            // The selected gun's label starts with a gold "> " marker.
            Button button = this.addRenderableWidget(Button.builder(
                            Component.empty()
                                    .append(Component.literal(selected ? "> " : "").withStyle(ChatFormatting.GOLD))
                                    .append(Component.literal(gun.displayName()).withStyle(ChatFormatting.WHITE)),
                            pressed -> {
                                this.selectedGunId = gun.gunId();
                                syncFieldFromSelection();
                                // The rebuild reruns init, which moves the marker and refills the
                                // name field for the new gun.
                                rebuildWidgets();
                            })
                    .bounds(listX(), y, listWidth(), 20)
                    .build());
            this.visibleEntries.add(new GunEntry(gun.gunId(), button));
            y += 24;
        }

        // Created anew on each init and then filled from the selected gun, so any typed text is
        // replaced on every rebuild, page changes included.
        this.nameField = this.addRenderableWidget(new EditBox(this.font, previewPanelLeft() + 10, inputY(), previewPanelWidth() - 20, 20, Component.empty()));
        // Input beyond 32 characters is refused by the field itself.
        this.nameField.setMaxLength(32);
        this.nameField.setTextColor(0xFFFFFFFF);
        this.nameField.setTextColorUneditable(0xFFFFFFFF);
        this.nameField.setBordered(true);
        this.nameField.setHint(Component.literal("Enter new gun name").withStyle(ChatFormatting.DARK_GRAY));
        syncFieldFromSelection();

        this.addRenderableWidget(Button.builder(Component.literal("Apply Name Tag"), button -> applyNameTag())
                .bounds(previewPanelLeft() + 10, applyButtonY(), previewPanelWidth() - 20, 20)
                .build());

        this.addRenderableWidget(Button.builder(Component.literal("Clear Name"), button -> clearNameTag())
                .bounds(previewPanelLeft() + 10, clearButtonY(), previewPanelWidth() - 20, 20)
                .build());

        int footerY = footerY();
        // The 80-wide Back button is centered; "<" sits 12 pixels left of it and ">" 12 pixels
        // right of its end.
        int backX = this.width / 2 - 40;
        int leftX = backX - 32;
        int rightX = backX + 92;

        Button left = this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            this.page = Math.max(0, this.page - 1);
            this.rebuildWidgets();
        }).bounds(leftX, footerY, 20, 20).build());
        left.active = this.page > 0;

        Button right = this.addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            // pageCount is the value from this init; the rebuild clamps again if the list changed.
            this.page = Math.min(pageCount - 1, this.page + 1);
            this.rebuildWidgets();
        }).bounds(rightX, footerY, 20, 20).build());
        // Each arrow is disabled at its end of the page range.
        right.active = this.page + 1 < pageCount;

        this.addRenderableWidget(Button.builder(Component.translatable("gui.back"), button -> closeToParent())
                .bounds(backX, footerY, 80, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Widgets draw over the background, and the labels below draw over the widgets.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, HEADER_TITLE_Y, 0xFFFFFF);

        guiGraphics.drawString(this.font, Component.literal("Owned Guns").withStyle(ChatFormatting.GOLD), listX(), listStartY() - 18, 0xFFFFFFFF);
        guiGraphics.drawString(this.font, Component.literal("Preview").withStyle(ChatFormatting.GOLD), previewPanelLeft() + 8, SECTION_LABEL_Y - 2, 0xFFFFFFFF);
        // The tag count is right-aligned 8 pixels inside the preview panel's right edge.
        guiGraphics.drawString(this.font, Component.literal("Available Tags: " + FrontCoreGunNameTagsClientApi.getAvailableNameTags()).withStyle(ChatFormatting.GOLD),
                previewPanelLeft() + previewPanelWidth() - 8 - this.font.width("Available Tags: " + FrontCoreGunNameTagsClientApi.getAvailableNameTags()),
                SECTION_LABEL_Y - 2, 0xFFFFFFFF);

        renderPreview(guiGraphics);

        // Shown over the center when the API returns no guns; the preview then shows only its
        // prompt.
        if (FrontCoreGunNameTagsClientApi.getRenameableGuns().isEmpty()) {
            guiGraphics.drawCenteredString(this.font,
                    Component.literal("You do not own any permanent gun skins to rename yet."),
                    this.width / 2,
                    this.height / 2 + 22,
                    0xFFFFFF);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Either of these two key codes, pressed with the name field focused, applies the name and
        // consumes the key; any other key takes the default path.
        if (this.nameField != null && this.nameField.isFocused() && (keyCode == 257 || keyCode == 335)) {
            applyNameTag();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void renderPreview(GuiGraphics guiGraphics) {
        FrontCoreGunNameTagsClientApi.GunRenameView selected = selectedGun();
        int panelLeft = previewPanelLeft();
        int panelTop = previewPanelTop();
        int panelWidth = previewPanelWidth();
        int panelHeight = previewPanelHeight();
        guiGraphics.fill(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, 0x78000000);
        guiGraphics.renderOutline(panelLeft, panelTop, panelWidth, panelHeight, 0x775F5F5F);

        // Without a selected gun the panel only shows a prompt.
        if (selected == null) {
            guiGraphics.drawString(this.font, Component.literal("Select a gun to rename."), panelLeft + 8, panelTop + 12, 0xFFFFFFFF);
            return;
        }

        guiGraphics.drawString(this.font, Component.literal(selected.displayName()), panelLeft + 8, panelTop + 10, 0xFFFFFFFF);
        guiGraphics.drawString(this.font, Component.empty()
                        .append(Component.literal("Skin: " + readableSkin(selected.selectedSkin())).withStyle(ChatFormatting.GRAY))
                        .append(Component.literal("  "))
                        .append(Component.literal("Current Name: ").withStyle(ChatFormatting.GRAY))
                        .append(Component.literal(selected.customName().isBlank() ? "Default" : selected.customName())
                                .withStyle(selected.customName().isBlank() ? ChatFormatting.DARK_GRAY : ChatFormatting.AQUA)),
                panelLeft + 8, panelTop + 28, 0xFFFFFFFF);
        // The preview line's color comes from the API for this gun and skin.
        guiGraphics.drawString(this.font, Component.literal(buildPreviewName(selected)), panelLeft + 8, panelTop + 52,
                FrontCoreGunNameTagsClientApi.getPreviewColor(selected.gunId(), selected.selectedSkin()));

        if (!this.statusMessage.isBlank()) {
            // The status line sits 14 pixels above the name field.
            guiGraphics.drawString(this.font, Component.literal(this.statusMessage), panelLeft + 10, tagsY(), this.statusColor);
        }
    }

    private void applyNameTag() {
        FrontCoreGunNameTagsClientApi.GunRenameView selected = selectedGun();
        if (selected == null || this.nameField == null) {
            return;
        }

        // The typed value is normalized by the API first; a blank result and a name equal to the
        // current one are both rejected before anything is sent.
        String normalized = FrontCoreGunNameTagsClientApi.normalizeCustomName(this.nameField.getValue());
        if (normalized.isBlank()) {
            setStatus("Enter a name or use Clear Name.", 0xFFFF8080);
            return;
        }
        if (normalized.equals(selected.customName())) {
            setStatus("That gun already has this name.", 0xFFFFD070);
            return;
        }
        // A false result is reported as having no name tags left.
        if (!FrontCoreGunNameTagsClientApi.applyNameTag(selected.gunId(), normalized)) {
            setStatus("You do not have any gun name tags left.", 0xFFFF8080);
            return;
        }

        setStatus("Name tag applied.", 0xFF80FF80);
        // Rebuilding rereads the gun list, so the panel shows the new current name.
        rebuildWidgets();
    }

    private void clearNameTag() {
        FrontCoreGunNameTagsClientApi.GunRenameView selected = selectedGun();
        if (selected == null) {
            return;
        }
        if (selected.customName().isBlank()) {
            setStatus("That gun is already using its default name.", 0xFFFFD070);
            return;
        }
        // Clearing sends an empty name. Success is reported only when the API accepts it.
        if (!FrontCoreGunNameTagsClientApi.applyNameTag(selected.gunId(), "")) {
            setStatus("The custom gun name could not be cleared.", 0xFFFF8080);
            return;
        }
        setStatus("Custom gun name cleared.", 0xFF80FF80);
        rebuildWidgets();
    }

    private void syncFieldFromSelection() {
        if (this.nameField == null) {
            return;
        }
        FrontCoreGunNameTagsClientApi.GunRenameView selected = selectedGun();
        this.nameField.setValue(selected == null ? "" : selected.customName());
        // Moves the cursor to the end of the loaded name.
        this.nameField.setCursorPosition(this.nameField.getValue().length());
    }

    private FrontCoreGunNameTagsClientApi.GunRenameView selectedGun() {
        // Searches the API's list on each call; render uses it every frame, so the result follows
        // the latest data.
        for (FrontCoreGunNameTagsClientApi.GunRenameView gun : FrontCoreGunNameTagsClientApi.getRenameableGuns()) {
            if (gun.gunId().equals(this.selectedGunId)) {
                return gun;
            }
        }
        return null;
    }

    private void closeToParent() {
        Minecraft.getInstance().setScreen(this.parent);
    }

    private void setStatus(String message, int color) {
        this.statusMessage = message == null ? "" : message;
        this.statusColor = color;
    }

    private static String readableSkin(String skinId) {
        return skinId == null || skinId.isBlank() ? "default" : skinId;
    }

    /**
     * Typed text wins over the stored custom name, and with neither only the display name is
     * shown. Example: display name Rifle with typed Ace gives "Rifle | Ace"; with the field blank
     * and a custom name Scout it gives "Rifle | Scout".
     */
    private String buildPreviewName(FrontCoreGunNameTagsClientApi.GunRenameView selected) {
        if (selected == null) {
            return "";
        }
        String typedName = this.nameField == null ? "" : FrontCoreGunNameTagsClientApi.normalizeCustomName(this.nameField.getValue());
        String effectiveName = typedName.isBlank() ? selected.customName() : typedName;
        return effectiveName.isBlank() ? selected.displayName() : selected.displayName() + " | " + effectiveName;
    }

    private int listX() {
        return contentLeft();
    }

    /**
     * Wide screens get the full 300. Otherwise the list shrinks first, down to 180, leaving the
     * preview at least 220. Example: width 500 gives 460 available, under the ideal 620, so the
     * list is max(180, min(300, 460 - 220 - 20)) = 220.
     */
    private int listWidth() {
        int available = availableContentWidth();
        int idealTotal = preferredListWidth() + columnGap() + preferredPreviewPanelWidth();
        if (available >= idealTotal) {
            return preferredListWidth();
        }
        int maxAllowed = available - previewMinWidth() - columnGap();
        return Math.max(listMinWidth(), Math.min(preferredListWidth(), maxAllowed));
    }

    private int listStartY() {
        return SECTION_LABEL_Y + 18;
    }

    private int listEndY() {
        return this.height - 50;
    }

    private int previewPanelLeft() {
        return listX() + listWidth() + columnGap();
    }

    private int previewPanelTop() {
        return SECTION_LABEL_Y + 10;
    }

    private int previewPanelWidth() {
        int remaining = availableContentWidth() - listWidth() - columnGap();
        // Takes what the list leaves, between 220 and 300. With width 500 this is 460 - 220 - 20 =
        // 220; with width 700 it is min(300, 660 - 300 - 20) = 300.
        return Math.max(previewMinWidth(), Math.min(preferredPreviewPanelWidth(), remaining));
    }

    private int previewPanelHeight() {
        int maxAllowed = footerY() - previewPanelTop() - 8;
        // Between 120 and 176 pixels. Example: height 260 puts the footer at 232 and the top at
        // 74, so the panel is min(176, 232 - 74 - 8) = 150 tall.
        return Math.max(120, Math.min(PREVIEW_PANEL_HEIGHT, maxAllowed));
    }

    private int footerY() {
        return this.height - 28;
    }

    private int panelBottom() {
        return previewPanelTop() + previewPanelHeight();
    }

    private int inputY() {
        // The field and the two buttons are stacked 24 pixels apart, measured up from the panel's
        // bottom edge.
        return panelBottom() - 78;
    }

    private int applyButtonY() {
        return panelBottom() - 54;
    }

    private int clearButtonY() {
        return panelBottom() - 30;
    }

    private int tagsY() {
        return inputY() - 14;
    }

    private int availableContentWidth() {
        // Never below 180 + 20 + 220 = 420, so both columns keep their minimum widths on narrow
        // screens, where the content may run past the right edge.
        return Math.max(listMinWidth() + columnGap() + previewMinWidth(), this.width - 40);
    }

    private int preferredPreviewPanelWidth() {
        return PREVIEW_PANEL_WIDTH + 48;
    }

    private int preferredListWidth() {
        return 300;
    }

    private int listMinWidth() {
        return 180;
    }

    private int previewMinWidth() {
        return 220;
    }

    private int contentLeft() {
        // Centers the two columns but keeps at least 20 pixels of left margin.
        return Math.max(20, this.width / 2 - actualContentWidth() / 2);
    }

    private int actualContentWidth() {
        return listWidth() + columnGap() + previewPanelWidth();
    }

    private int columnGap() {
        return 20;
    }

    /**
     * Pairs a gun id with its row button for the current page.
     */
    private record GunEntry(String gunId, Button button) {
    }
}
