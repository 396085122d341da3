/*
 * Holds one screen's search input: the query, whether the bar is shown and focused, and the slots
 * whose text contains the query. Every change to the query calls refreshMatches, and the mixin
 * also calls it each frame because slot contents change. getMatchingSlots returns the live list,
 * which the next refresh clears and refills.
 */
package com.renlelia.client.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class InventorySearchState {
	private static final int MAX_QUERY_LENGTH = 48;

	private final class_465<?> screen;
	private String query = "";
	private boolean visible;
	/**
	 * Starts focused so a bar shown when the screen opens takes keys straight away.
	 */
	private boolean focused = true;
	private final List<class_1735> matchingSlots = new ArrayList<>();

	public InventorySearchState(class_465<?> screen, boolean visible) {
		this.screen = screen;
		this.visible = visible;
		// With the query still empty this only clears the list.
		this.refreshMatches();
	}

	public class_465<?> getScreen() {
		return this.screen;
	}

	public String getQuery() {
		return this.query;
	}

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Showing focuses the bar; hiding wipes the query and matches, so reopening starts empty.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (visible) {
			this.focused = true;
		} else {
			this.query = "";
			this.refreshMatches();
		}
	}

	public void toggleVisible() {
		this.setVisible(!this.visible);
	}

	public boolean isFocused() {
		return this.focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean hasActiveQuery() {
		// A query of only spaces counts as inactive, matching the blank check in refreshMatches.
		return this.visible && !this.query.isBlank();
	}

	public List<class_1735> getMatchingSlots() {
		return this.matchingSlots;
	}

	/**
	 * Returns true only when the character was added; the mixin consumes the key only then.
	 */
	public boolean appendChar(char character) {
		if (!this.visible || this.query.length() >= MAX_QUERY_LENGTH || Character.isISOControl(character)) {
			return false;
		}

		this.query += character;
		this.refreshMatches();
		return true;
	}

	public boolean backspace() {
		if (!this.visible || this.query.isEmpty()) {
			return false;
		}

		this.query = this.query.substring(0, this.query.length() - 1);
		this.refreshMatches();
		return true;
	}

	public void clearQuery() {
		this.query = "";
		this.refreshMatches();
	}

	/**
	 * Matching is case-insensitive under Locale.ROOT and not trimmed: "OAK" matches "Dark Oak
	 * Log", while " oak" also needs the leading space. Each slot's text comes from
	 * method_7677().method_7964().getString(), read only when method_7681() is true.
	 */
	public void refreshMatches() {
		this.matchingSlots.clear();
		if (this.query.isBlank()) {
			return;
		}

		String needle = this.query.toLowerCase(Locale.ROOT);
		for (class_1735 slot : getSearchableSlots(this.screen)) {
			if (slot.method_7681() && slot.method_7677().method_7964().getString().toLowerCase(Locale.ROOT).contains(needle)) {
				this.matchingSlots.add(slot);
			}
		}
	}

	// Player inventory screens search the player's slots, storage screens only the container's, others the player's
	private static List<class_1735> getSearchableSlots(class_465<?> screen) {
		class_1703 menu = screen.method_17577();
		class_310 minecraft = class_310.method_1551();
		// With no field_1724 there is nothing to search, so the list comes back empty.
		if (minecraft.field_1724 == null) {
			return List.of();
		}

		class_1661 playerInventory = minecraft.field_1724.method_31548();
		List<class_1735> slots = new ArrayList<>();
		for (class_1735 slot : menu.field_7761) {
			// Slots are assigned to the player inventory by reference equality of field_7871.
			// Storage menus keep only the other slots, so the player's own items are never matched
			// there.
			if (StorageScreenDetector.isPlayerInventoryOnly(menu)) {
				if (slot.field_7871 == playerInventory) {
					slots.add(slot);
				}
			} else if (StorageScreenDetector.isStorageContainer(menu)) {
				if (slot.field_7871 != playerInventory) {
					slots.add(slot);
				}
			} else {
				if (slot.field_7871 == playerInventory) {
					slots.add(slot);
				}
			}
		}

		return slots;
	}
}
