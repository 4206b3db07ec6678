/*
 * Shows the player's owned kill-card frames as a paged list of buttons and lets them pick one.
 * Next to the list, a preview panel draws a sample kill card with the hovered or selected frame
 * texture laid over it. init rebuilds every widget from the current selection and page. A frame
 * click sends the choice through the cosmetics client API, keeps it in pendingSelectedFrameId and
 * calls rebuildWidgets, which re-runs init. Each render first works out the preview frame by
 * hit-testing the buttons init recorded in visibleEntries, then draws the panels. The width
 * helpers split the screen between the list and preview columns and shrink the list first.
 */
package QuadeLix.frontcore_cosmetics.client.screen;

import dev.quadelix.mercfrontcore.addon.FrontCoreCosmeticRegistry;
import dev.quadelix.mercfrontcore.client.api.FrontCoreCosmeticsClientApi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

public final class OwnedKillCardFrameSelectScreen extends FrontCoreAddonScreen {
    private static final int TAB_GAP = 10;
    private static final int SKINS_TAB_WIDTH = 84;
    private static final int PATTERNS_TAB_WIDTH = 96;
    private static final int NAMETAG_TAB_WIDTH = 96;
    private static final int KILLCARD_TAB_WIDTH = 96;
    private static final int TAB_HEIGHT = 20;
    private static final int HEADER_TITLE_Y = 12;
    private static final int TAB_Y = 30;
    private static final int SECTION_LABEL_Y = 64;

    private static final String DEFAULT_FRAME = "default";

    /**
     * Null when the constructor argument is not a Screen; closeToParent then passes null to
     * setScreen, which closes the menu instead of returning to another screen.
     */
    private final Screen parent;
    /**
     * Holds only the current page's frame buttons; init clears and refills it, and updatePreview
     * hit-tests against it every frame.
     */
    private final List<FrameEntry> visibleEntries = new ArrayList<>();

    private int page;
    /**
     * Set only by a frame click and preferred over the API's stored selection on rebuild, so the
     * "> " marker follows the last click without relying on what getSelectedKillCardFrame returns
     * immediately after selection.
     */
    private String pendingSelectedFrameId;
    private String selectedFrameId = DEFAULT_FRAME;
    /**
     * Differs from selectedFrameId only while the mouse is over a frame button; render recomputes
     * it every frame.
     */
    private String previewFrameId = DEFAULT_FRAME;

    public OwnedKillCardFrameSelectScreen(Object parent) {
        super(Component.literal("Kill Card Cosmetics"));
        this.parent = parent instanceof Screen s ? s : null;
    }

    @Override
    protected int minimumGuiWidth() {
        return 460;
    }

    @Override
    protected int minimumGuiHeight() {
        return 240;
    }

    @Override
    protected void init() {
        this.visibleEntries.clear();
        // The selection must be resolved before the buttons are built, because each button's "> "
        // marker is decided from it.
        this.selectedFrameId = this.pendingSelectedFrameId != null && !this.pendingSelectedFrameId.isBlank()
                ? this.pendingSelectedFrameId
                : selectedFrame();
        this.previewFrameId = this.selectedFrameId;

        // 84 + 10 + 96 + 10 + 96 + 10 + 96 = 402, so on a 460-wide screen tabsLeft is 230 - 201 =
        // 29.
        int totalTabWidth = SKINS_TAB_WIDTH + TAB_GAP + PATTERNS_TAB_WIDTH + TAB_GAP + NAMETAG_TAB_WIDTH + TAB_GAP + KILLCARD_TAB_WIDTH;
        int tabsLeft = this.width / 2 - totalTabWidth / 2;
        // Skins and Patterns both return to the parent screen, which hosts those tabs.
        this.addRenderableWidget(Button.builder(Component.literal("Skins"), b -> this.closeToParent())
                .bounds(tabsLeft, TAB_Y, SKINS_TAB_WIDTH, TAB_HEIGHT)
                .build());
        this.addRenderableWidget(Button.builder(Component.literal("Patterns"), b -> this.closeToParent())
                .bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP, TAB_Y, PATTERNS_TAB_WIDTH, TAB_HEIGHT)
                .build());
        this.addRenderableWidget(Button.builder(Component.literal("Name Tags"), b -> Minecraft.getInstance().setScreen(new OwnedGunNameTagScreen(this.parent)))
                .bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP + PATTERNS_TAB_WIDTH + TAB_GAP, TAB_Y, NAMETAG_TAB_WIDTH, TAB_HEIGHT)
                .build());
        // The tab for this screen does nothing and is disabled so it reads as the current tab.
        Button killCardsTab = this.addRenderableWidget(Button.builder(Component.literal("Kill Cards"), b -> {
                })
                .bounds(tabsLeft + SKINS_TAB_WIDTH + TAB_GAP + PATTERNS_TAB_WIDTH + TAB_GAP + NAMETAG_TAB_WIDTH + TAB_GAP, TAB_Y, KILLCARD_TAB_WIDTH, TAB_HEIGHT)
                .build());
        killCardsTab.active = false;

        List<String> frames = this.sortedFrames();
        // Rows are 24 pixels apart, and the list area is (height - 50) - 82 pixels tall; at height
        // 240 that is 108 / 24 = 4 rows per page, and the floor of 1 covers very short windows.
        int pageSize = Math.max(1, (this.listEndY() - this.listStartY()) / 24);
        // For example, 9 frames at 4 per page gives ceil(2.25) = 3 pages; the floor of 1 keeps
        // later page arithmetic valid.
        int pageCount = Math.max(1, (int) Math.ceil(frames.size() / (double) pageSize));
        // Clamps a page left over from a previous layout, e.g. after a resize enlarges pages or
        // owned frames shrink, so the list is never past its end.
        this.page = Math.max(0, Math.min(this.page, pageCount - 1));
        int start = this.page * pageSize;
        int end = Math.min(frames.size(), start + pageSize);

        int y = this.listStartY();
        for (int i = start; i < end; i++) {
            String frameId = frames.get(i);
            // Matching ignores case, as do all default-frame checks in this screen.
            boolean selected = frameId.equalsIgnoreCase(this.selectedFrameId);
            Button button = this.addRenderableWidget(Button.builder(Component.empty()
                                    .append(Component.literal(selected ? "> " : "").withStyle(ChatFormatting.GOLD))
                                    .append(Component.literal(this.displayName(frameId)).withStyle(getFrameStyle(frameId))),
                            b -> {
                                // The API call is made first; the three local fields are then set
                                // so the rebuilt widgets and the preview both show the new frame
                                // at once.
                                FrontCoreCosmeticsClientApi.selectKillCardFrame(frameId);
                                this.pendingSelectedFrameId = frameId;
                                this.selectedFrameId = frameId;
                                this.previewFrameId = frameId;
                                this.rebuildWidgets();
                            })
                    .bounds(this.listX(), y, this.listWidth(), 20)
                    .build());
            this.visibleEntries.add(new FrameEntry(frameId, button));
            // 20-pixel buttons plus a 4-pixel gap, matching the 24 used for pageSize.
            y += 24;
        }

        int footerY = this.footerY();
        // The 80-wide Back button is centred; each 20-wide arrow sits 12 pixels from it: left at
        // backX - 32, right at backX + 80 + 12.
        int backX = this.width / 2 - 40;
        int leftX = backX - 32;
        int rightX = backX + 92;
        Button left = this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                    this.page = Math.max(0, this.page - 1);
                    this.rebuildWidgets();
                })
                .bounds(leftX, footerY, 20, 20)
                .build());
        left.active = this.page > 0;

        Button right = this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                    this.page = Math.min(pageCount - 1, this.page + 1);
                    this.rebuildWidgets();
                })
                .bounds(rightX, footerY, 20, 20)
                .build());
        // Disabled on the last page, and on the only page when everything fits.
        right.active = this.page + 1 < pageCount;

        this.addRenderableWidget(Button.builder(Component.translatable("gui.back"), b -> this.closeToParent())
                .bounds(backX, footerY, 80, 20)
                .build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Runs before drawing so the preview shows the hovered frame in the same frame it is
        // hovered.
        this.updatePreview(mouseX, mouseY);
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, HEADER_TITLE_Y, 0xFFFFFF);
        guiGraphics.drawString(this.font, Component.literal("Owned Frames").withStyle(ChatFormatting.GOLD), this.listX(), this.listStartY() - 18, 0xFFFFFFFF);
        guiGraphics.drawString(this.font, Component.literal("Preview").withStyle(ChatFormatting.GOLD), this.previewPanelLeft() + 8, this.previewPanelTop() - 18, 0xFFFFFFFF);
        this.renderPreview(guiGraphics);

        // Also true when the owned list is empty, since noneMatch on an empty stream returns true.
        if (FrontCoreCosmeticsClientApi.getOwnedKillCardFrames().stream().noneMatch(frame -> !DEFAULT_FRAME.equalsIgnoreCase(frame))) {
            guiGraphics.drawCenteredString(this.font, Component.literal("You do not own any granted kill-card frames yet."), this.width / 2, this.height / 2 + 26, 0xFFFFFF);
        }
    }

    private void updatePreview(int mouseX, int mouseY) {
        // Resets to the selection first, so moving the mouse off the list restores it; the first
        // button under the mouse wins.
        this.previewFrameId = this.selectedFrameId;
        for (FrameEntry entry : this.visibleEntries) {
            if (entry.button.isMouseOver(mouseX, mouseY)) {
                this.previewFrameId = entry.frameId;
                break;
            }
        }
    }

    private void renderPreview(GuiGraphics guiGraphics) {
        int previewX = this.previewX();
        int previewY = this.previewCardY();
        int previewPanelLeft = this.previewPanelLeft();
        int previewPanelTop = this.previewPanelTop();
        int panelWidth = this.previewPanelWidth();
        int panelHeight = this.previewPanelHeight();
        guiGraphics.fill(previewPanelLeft, previewPanelTop, previewPanelLeft + panelWidth, previewPanelTop + panelHeight, 0x78000000);
        guiGraphics.renderOutline(previewPanelLeft, previewPanelTop, panelWidth, panelHeight, 0x775F5F5F);

        // Sample kill card drawn underneath the frame texture
        guiGraphics.fill(previewX, previewY, previewX + 200, previewY + 43, 0xD01A1A1A);
        guiGraphics.renderOutline(previewX, previewY, 200, 43, 0xFF6A6A6A);
        guiGraphics.drawString(this.font, Component.literal("Killed By: [merc] SamplePlayer"), previewX + 6, previewY + 6, 0xFFFFFFFF);
        guiGraphics.drawString(this.font, Component.literal("HP: 20.00").withStyle(Style.EMPTY.withColor(0x33FF66)), previewX + 6, previewY + 18, 0xFFFFFFFF);
        guiGraphics.drawString(this.font, Component.literal("Using: SamplePlayer's Kbk wz.29"), previewX + 6, previewY + 30, 0xFFFFFFFF);

        // The default frame has no texture, so only the bare sample card is shown.
        if (DEFAULT_FRAME.equalsIgnoreCase(this.previewFrameId)) {
            return;
        }

        FrontCoreCosmeticsClientApi.KillCardFrameView frame = FrontCoreCosmeticsClientApi.getKillCardFrame(this.previewFrameId);
        if (frame == null || frame.textureId() == null || frame.textureId().isBlank()) {
            return;
        }

        ResourceLocation texture = ResourceLocation.parse(frame.textureId());
        // UV starts at 0,0 and the region equals the whole texture size, so the full texture is
        // scaled into the 200x43 card area.
        guiGraphics.blit(texture, previewX, previewY, 200, 43, 0.0f, 0.0f,
                frame.width(), frame.height(), frame.width(), frame.height());
        // The name sits 6 pixels under the 43-pixel card and takes its colour from the frame's
        // rarity.
        guiGraphics.drawString(this.font, Component.literal(frame.displayName()).withStyle(getFrameStyle(this.previewFrameId)), previewPanelLeft + 8, previewY + 49, 0xFFFFFFFF);
    }

    private void closeToParent() {
        Minecraft.getInstance().setScreen(this.parent);
    }

    private List<String> sortedFrames() {
        // Copied into a fresh list because the sort, removeIf and add below change it.
        List<String> frames = new ArrayList<>(FrontCoreCosmeticsClientApi.getOwnedKillCardFrames());
        // reversed() applies only to the rarity key, so higher rarity comes first (OBSIDIAN 6
        // before COAL 1, unknown 0 last), and ties go by case-insensitive name ascending.
        frames.sort(Comparator.<String>comparingInt(frame -> rarityIndex(FrontCoreCosmeticRegistry.getKillCardFrameRarity(frame))).reversed()
                .thenComparing(String::toString, String.CASE_INSENSITIVE_ORDER));
        // Removes every case variant of the default id wherever sorting placed it, then inserts it
        // once at the top, so the default frame is always offered, even when not owned.
        frames.removeIf(frame -> DEFAULT_FRAME.equalsIgnoreCase(frame));
        frames.add(0, DEFAULT_FRAME);
        return frames;
    }

    private String selectedFrame() {
        String selected = FrontCoreCosmeticsClientApi.getSelectedKillCardFrame();
        return selected == null || selected.isBlank() ? DEFAULT_FRAME : selected;
    }

    private int listX() {
        return this.contentLeft();
    }

    private int listStartY() {
        return SECTION_LABEL_Y + 18;
    }

    private int listEndY() {
        return this.height - 50;
    }

    private int previewX() {
        // Centres the 200-wide card; at the 216 minimum panel width the offset is (216 - 200) / 2
        // = 8, and at the preferred 300 it is 50.
        return this.previewPanelLeft() + Math.max(8, (this.previewPanelWidth() - 200) / 2);
    }

    private int previewCardY() {
        return this.previewPanelTop() + 8;
    }

    private int previewPanelLeft() {
        return this.listX() + this.listWidth() + this.columnGap();
    }

    private int previewPanelTop() {
        return SECTION_LABEL_Y + 10;
    }

    /**
     * Available width is at least 416; the ideal is 300 + 20 + 300 = 620. Below that the list
     * gives up width first: at screen width 500, available is 460, maxAllowed is 460 - 216 - 20 =
     * 224, so the list is 224 wide.
     */
    private int listWidth() {
        int available = this.availableContentWidth();
        int idealTotal = this.preferredListWidth() + this.columnGap() + this.preferredPreviewPanelWidth();
        if (available >= idealTotal) {
            return this.preferredListWidth();
        }
        int maxAllowed = available - this.previewMinWidth() - this.columnGap();
        return Math.max(this.listMinWidth(), Math.min(this.preferredListWidth(), maxAllowed));
    }

    private int previewPanelWidth() {
        int remaining = this.availableContentWidth() - this.listWidth() - this.columnGap();
        // Takes whatever the list leaves, capped at 300 and floored at 216; in the width-500 case
        // that is 460 - 224 - 20 = 216.
        return Math.max(this.previewMinWidth(), Math.min(this.preferredPreviewPanelWidth(), remaining));
    }

    private int previewPanelHeight() {
        return 76;
    }

    private int footerY() {
        return this.height - 28;
    }

    private int availableContentWidth() {
        // The floor of 180 + 20 + 216 = 416 keeps both columns at minimum size even on narrow
        // windows, letting content run past the right edge.
        return Math.max(this.listMinWidth() + this.columnGap() + this.previewMinWidth(), this.width - 40);
    }

    private int preferredPreviewPanelWidth() {
        return 300;
    }

    private int preferredListWidth() {
        return 300;
    }

    private int listMinWidth() {
        return 180;
    }

    private int previewMinWidth() {
        return 216;
    }

    private int contentLeft() {
        // Centres the combined columns but never starts closer than 20 to the left edge; at width
        // 500 the content is 460 wide, so 250 - 230 = 20.
        return Math.max(20, this.width / 2 - this.actualContentWidth() / 2);
    }

    private int actualContentWidth() {
        return this.listWidth() + this.columnGap() + this.previewPanelWidth();
    }

    private int columnGap() {
        return 20;
    }

    private String displayName(String frameId) {
        if (DEFAULT_FRAME.equalsIgnoreCase(frameId)) {
            return "Default";
        }
        return FrontCoreCosmeticsClientApi.getKillCardFrameDisplayName(frameId);
    }

    private static Style getFrameStyle(String frameId) {
        // Default and blank ids are drawn plain white instead of a rarity colour.
        if (frameId == null || frameId.isBlank() || DEFAULT_FRAME.equalsIgnoreCase(frameId)) {
            return Style.EMPTY.withColor(0xFFFFFFFF);
        }
        return Style.EMPTY.withColor(rarityColor(FrontCoreCosmeticRegistry.getKillCardFrameRarity(frameId)));
    }

    private static int rarityIndex(String rarity) {
        // Root locale keeps upper-casing independent of the user's language settings; unrecognised
        // rarities rank 0 and so sort after every known rarity.
        return switch (rarity.toUpperCase(Locale.ROOT)) {
            case "COAL" -> 1;
            case "IRON" -> 2;
            case "LAPIS" -> 3;
            case "GOLD" -> 4;
            case "DIAMOND" -> 5;
            case "OBSIDIAN" -> 6;
            default -> 0;
        };
    }

    private static int rarityColor(String rarity) {
        // COAL has no case of its own, so it shares the fallback colour with unrecognised
        // rarities.
        return switch (rarity.toUpperCase(Locale.ROOT)) {
            case "IRON" -> 0xFF3C94F2;
            case "LAPIS" -> 0xFF5F51CC;
            case "GOLD" -> 0xFFD86CCD;
            case "DIAMOND" -> 0xFFE84558;
            case "OBSIDIAN" -> 0xFFFFC438;
            default -> 0xFF7AAACC;
        };
    }

    /**
     * Pairs a frame id with its button so updatePreview can map the hovered button back to the
     * frame.
     */
    private record FrameEntry(String frameId, Button button) {
    }
}
