/*
 * Draws the search bar above a container panel and the slot highlights inside it, all from an
 * InventorySearchState. The bar's position comes from the same formula in render and
 * isMouseOverSearchBar, so clicks line up with what is drawn. Matching slots get a glow and a
 * border, and other slots for which method_7681() is true are dimmed.
 */
package com.renlelia.client.search;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class InventorySearchRenderer {
	private static final int BAR_WIDTH = 236;
	private static final int BAR_HEIGHT = 26;
	private static final int PADDING = 8;
	private static final int ICON_SIZE = 12;
	/**
	 * Colours are ARGB ints; the high byte is alpha.
	 */
	private static final int BACKGROUND = 0xF0101218;
	private static final int BORDER_OUTER = 0xFFD4AF37;
	private static final int BORDER_INNER = 0x66FFFFFF;
	private static final int TEXT_COLOR = 0xFFF8F4E8;
	private static final int PLACEHOLDER_COLOR = 0xFF8A8F9A;
	private static final int MATCH_GLOW = 0x88FFD54F;
	private static final int DIM_OVERLAY = 0xAA000000;

	private InventorySearchRenderer() {
	}

	public static void render(class_332 graphics, class_465<?> screen, InventorySearchState state, int leftPos, int topPos, int imageWidth) {
		if (!state.isVisible()) {
			return;
		}

		class_327 font = class_310.method_1551().field_1772;
		// The bar is centred on the panel and may stick out past it: with leftPos 100 and
		// imageWidth 176, x = 100 + (176 - 236) / 2 = 70.
		int x = leftPos + (imageWidth - BAR_WIDTH) / 2;
		// Placed 10 px above the panel, but never above y = 12: topPos 50 gives 14, topPos 30
		// gives -6, clamped to 12.
		int y = Math.max(12, topPos - BAR_HEIGHT - 10);

		drawPremiumBar(graphics, x, y);
		drawSearchIcon(graphics, x + PADDING, y + (BAR_HEIGHT - ICON_SIZE) / 2);

		String displayText = state.getQuery().isEmpty() ? "Search items..." : state.getQuery();
		int textColor = state.getQuery().isEmpty() ? PLACEHOLDER_COLOR : TEXT_COLOR;
		int textX = x + PADDING + ICON_SIZE + 6;
		// Centres the text vertically in the bar using font.field_2000, then shifts it down by 1.
		int textY = y + (BAR_HEIGHT - font.field_2000) / 2 + 1;
		graphics.method_51433(font, displayText, textX, textY, textColor, false);

		// Blinking cursor, toggled every 500 ms
		if (state.isFocused() && (System.currentTimeMillis() / 500L) % 2L == 0L) {
			// The cursor follows whatever is drawn, so with an empty query it sits after the
			// placeholder.
			int cursorX = textX + font.method_1727(displayText);
			graphics.method_25294(cursorX + 1, textY - 1, cursorX + 2, textY + font.field_2000, TEXT_COLOR);
		}

		if (state.hasActiveQuery()) {
			// Gives "1 match" for one slot and "3 matches" for three.
			String resultText = state.getMatchingSlots().size() + " match" + (state.getMatchingSlots().size() == 1 ? "" : "es");
			int resultWidth = font.method_1727(resultText);
			// Right-aligned so its end sits PADDING inside the bar's right edge.
			graphics.method_51433(font, resultText, x + BAR_WIDTH - resultWidth - PADDING, textY, 0xFFB8C0CC, false);
		}
	}

	public static void renderHighlights(class_332 graphics, class_465<?> screen, InventorySearchState state, int leftPos, int topPos) {
		if (!state.hasActiveQuery()) {
			return;
		}

		// Copied into a HashSet so each slot check is a hash lookup rather than a list scan.
		Set<class_1735> matches = new HashSet<>(state.getMatchingSlots());
		// Walks every menu slot, not only the searched ones, so unsearched slots can still be
		// dimmed.
		for (class_1735 slot : screen.method_17577().field_7761) {
			int slotX = leftPos + slot.field_7873;
			int slotY = topPos + slot.field_7872;
			if (matches.contains(slot)) {
				// An 18×18 box from -1 to +17 frames the 16×16 slot area with one pixel on each
				// side.
				graphics.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, MATCH_GLOW);
				graphics.method_73198(slotX - 1, slotY - 1, 18, 18, BORDER_OUTER);
			} else if (slot.method_7681()) {
				graphics.method_25294(slotX, slotY, slotX + 16, slotY + 16, DIM_OVERLAY);
			}
		}
	}

	public static boolean isMouseOverSearchBar(double mouseX, double mouseY, int leftPos, int topPos, int imageWidth) {
		int x = leftPos + (imageWidth - BAR_WIDTH) / 2;
		int y = Math.max(12, topPos - BAR_HEIGHT - 10);
		// Edges are inclusive, matching the drawn rectangle plus its right and bottom edge.
		return mouseX >= x && mouseX <= x + BAR_WIDTH && mouseY >= y && mouseY <= y + BAR_HEIGHT;
	}

	private static void drawPremiumBar(class_332 graphics, int x, int y) {
		// Filling the larger border rectangle first and the background over it leaves a 1 px
		// frame, so the order matters.
		graphics.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, BORDER_OUTER);
		graphics.method_25294(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, BACKGROUND);
		graphics.method_25294(x + 1, y + 1, x + BAR_WIDTH - 1, y + 2, BORDER_INNER);
		graphics.method_25294(x + 2, y + BAR_HEIGHT - 2, x + BAR_WIDTH - 2, y + BAR_HEIGHT - 1, 0x33000000);
	}

	private static void drawSearchIcon(class_332 graphics, int x, int y) {
		int centerX = x + ICON_SIZE / 2;
		int centerY = y + ICON_SIZE / 2;
		// An 8×8 shape centred in the 12 px icon box, with a 3×1 bar at its lower right.
		graphics.method_73198(centerX - 4, centerY - 4, 8, 8, BORDER_OUTER);
		graphics.method_25294(centerX + 3, centerY + 3, centerX + 6, centerY + 4, BORDER_OUTER);
	}
}
