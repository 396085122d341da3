/*
 * Client entry point that registers the search toggle key at client startup; the screen mixin
 * matches key events against TOGGLE_SEARCH_KEY, and RenleLia.LOGGER is reused for the startup
 * message.
 */
package com.renlelia.client;

import com.renlelia.RenleLia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RenleLiaClient implements ClientModInitializer {
	/**
	 * Null until onInitializeClient runs, and the mixin dereferences it on every key press, so
	 * client init must come before any container screen handles a key.
	 */
	public static class_304 TOGGLE_SEARCH_KEY;

	@Override
	public void onInitializeClient() {
		// Registered through Fabric's helper so the binding shows up in the controls menu, with P
		// as its default key.
		TOGGLE_SEARCH_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.universal-inventory-search.toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_P,
			class_304.class_11900.field_62559,
			2
		));
		RenleLia.LOGGER.info("Universal Inventory Search client initialized.");
	}
}
