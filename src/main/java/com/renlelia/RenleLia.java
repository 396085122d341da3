/*
 * Entry point that Fabric calls once at mod load; it logs one line, and id() joins MOD_ID with a
 * path to build a class_2960.
 */
package com.renlelia;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenleLia implements ModInitializer {
	public static final String MOD_ID = "universal-inventory-search";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Universal Inventory Search loaded.");
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
