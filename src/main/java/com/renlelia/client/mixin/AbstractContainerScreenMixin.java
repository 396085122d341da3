/*
 * Hooks the base container screen to add a search bar with slot highlighting. Each screen gets its
 * own InventorySearchState when its init finishes, shown at once only for storage containers. Each
 * render rebuilds the matches, then draws the highlights and the bar. The key and click hooks run
 * before the screen's own handling and cancel it by setting a return value whenever the bar
 * consumes the input. On the player-inventory screen the bar is toggled with the registered key,
 * and Escape hides it.
 */
package com.renlelia.client.mixin;

import com.renlelia.client.RenleLiaClient;
import com.renlelia.client.search.InventorySearchRenderer;
import com.renlelia.client.search.InventorySearchState;
import com.renlelia.client.search.StorageScreenDetector;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
	/**
	 * Passed to the renderer as leftPos, the panel's left edge that slot and bar coordinates are
	 * offset from.
	 */
	@Shadow
	protected int field_2776;

	/**
	 * Passed to the renderer as topPos; the bar sits above this edge.
	 */
	@Shadow
	protected int field_2800;

	/**
	 * Passed to the renderer as imageWidth, used to centre the bar over the panel.
	 */
	@Shadow
	protected int field_2792;

	/**
	 * Null until init's TAIL runs, so every hook checks for null before using it.
	 */
	@Unique
	private InventorySearchState renleLia$state;

	@Inject(method = "method_25426", at = @At("TAIL"))
	private void renleLia$onInit(CallbackInfo callbackInfo) {
		class_465<?> screen = (class_465<?>) (Object) this;
		this.renleLia$state = new InventorySearchState(screen, StorageScreenDetector.shouldAutoShowSearch(screen));
	}

	/**
	 * Runs at TAIL so the overlay draws over the screen; highlights come first so the bar covers
	 * any highlight it overlaps.
	 */
	@Inject(method = "method_25394", at = @At("TAIL"))
	private void renleLia$onRender(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo callbackInfo) {
		if (this.renleLia$state == null) {
			return;
		}

		class_465<?> screen = (class_465<?>) (Object) this;
		// Slots change while the screen is open, so the matches are rebuilt each frame.
		this.renleLia$state.refreshMatches();
		InventorySearchRenderer.renderHighlights(graphics, screen, this.renleLia$state, this.field_2776, this.field_2800);
		InventorySearchRenderer.render(graphics, screen, this.renleLia$state, this.field_2776, this.field_2800, this.field_2792);
	}

	@Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
	private void renleLia$onKeyPressed(class_11908 event, CallbackInfoReturnable<Boolean> callbackInfo) {
		if (this.renleLia$state == null) {
			return;
		}

		class_465<?> screen = (class_465<?>) (Object) this;
		// On screens other than the player inventory the toggle key is not consumed, so it still
		// reaches the screen.
		if (RenleLiaClient.TOGGLE_SEARCH_KEY.method_1417(event)) {
			if (StorageScreenDetector.isPlayerInventoryOnly(screen.method_17577())) {
				this.renleLia$state.toggleVisible();
				this.renleLia$state.setFocused(true);
				callbackInfo.setReturnValue(true);
			}
			return;
		}

		// While the bar is hidden, every other key goes to the screen unchanged.
		if (!this.renleLia$state.isVisible()) {
			return;
		}

		// Escape is handled even when unfocused: it hides the bar on the player-inventory screen
		// but only clears the query on others, where the bar is shown automatically; there an
		// empty query lets it through, so the screen still closes.
		if (event.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
			if (StorageScreenDetector.isPlayerInventoryOnly(screen.method_17577())) {
				this.renleLia$state.setVisible(false);
				callbackInfo.setReturnValue(true);
			} else if (!this.renleLia$state.getQuery().isEmpty()) {
				this.renleLia$state.clearQuery();
				callbackInfo.setReturnValue(true);
			}
			return;
		}

		// An unfocused bar lets typed keys reach the screen's own bindings.
		if (!this.renleLia$state.isFocused()) {
			return;
		}

		if (event.comp_4795() == GLFW.GLFW_KEY_BACKSPACE) {
			// Backspace on an empty query returns false and passes through.
			if (this.renleLia$state.backspace()) {
				callbackInfo.setReturnValue(true);
			}
			return;
		}

		// Enter only drops focus; the query and highlights stay.
		if (event.comp_4795() == GLFW.GLFW_KEY_ENTER || event.comp_4795() == GLFW.GLFW_KEY_KP_ENTER) {
			this.renleLia$state.setFocused(false);
			callbackInfo.setReturnValue(true);
			return;
		}

		// Keys with no mapped character, or ones appendChar refuses (query already 48 long, or a
		// control character), fall through to the screen.
		renleLia$typedCharacter(event).ifPresent(character -> {
			if (this.renleLia$state.appendChar(character)) {
				callbackInfo.setReturnValue(true);
			}
		});
	}

	@Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
	private void renleLia$onMouseClicked(class_11909 event, boolean doubled, CallbackInfoReturnable<Boolean> callbackInfo) {
		// Only left clicks count. A click outside the bar drops focus but is not cancelled, so the
		// slot click still happens.
		if (this.renleLia$state == null || !this.renleLia$state.isVisible() || event.method_74245() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			return;
		}

		// A hit on the bar is consumed so it never reaches a slot underneath.
		if (InventorySearchRenderer.isMouseOverSearchBar(event.comp_4798(), event.comp_4799(), this.field_2776, this.field_2800, this.field_2792)) {
			this.renleLia$state.setFocused(true);
			callbackInfo.setReturnValue(true);
		} else if (this.renleLia$state.isFocused()) {
			this.renleLia$state.setFocused(false);
		}
	}

	// Maps key codes to characters assuming a US keyboard layout.
	@Unique
	private Optional<Character> renleLia$typedCharacter(class_11908 event) {
		// Only Shift among the modifiers is read; Caps Lock has no effect.
		int key = event.comp_4795();
		boolean shift = (event.comp_4797() & GLFW.GLFW_MOD_SHIFT) != 0;

		// Relies on GLFW's A–Z codes being consecutive: C with Shift gives 'a' + 2 = 'c', then
		// 'C'.
		if (key >= GLFW.GLFW_KEY_A && key <= GLFW.GLFW_KEY_Z) {
			char base = (char) ('a' + (key - GLFW.GLFW_KEY_A));
			return Optional.of(shift ? Character.toUpperCase(base) : base);
		}
		if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) {
			if (shift) {
				// Shift+digit indexes this string by digit, so Shift+1 gives '!' and Shift+0 gives
				// ')'.
				return Optional.of(")!@#$%^&*(".charAt(key - GLFW.GLFW_KEY_0));
			}
			return Optional.of((char) ('0' + (key - GLFW.GLFW_KEY_0)));
		}

		return switch (key) {
			case GLFW.GLFW_KEY_SPACE -> Optional.of(' ');
			case GLFW.GLFW_KEY_MINUS -> Optional.of(shift ? '_' : '-');
			case GLFW.GLFW_KEY_PERIOD -> Optional.of('.');
			default -> Optional.empty();
		};
	}
}
