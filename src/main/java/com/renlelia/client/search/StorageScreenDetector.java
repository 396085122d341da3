/*
 * Sorts menus by exact type: class_1723 is the player-inventory screen, where the bar is toggled
 * by key, and six storage menu types get the bar shown automatically with only their own slots
 * searched.
 */
package com.renlelia.client.search;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1728;
import net.minecraft.class_1733;
import net.minecraft.class_465;
import net.minecraft.class_8881;

@Environment(EnvType.CLIENT)
public final class StorageScreenDetector {
	private StorageScreenDetector() {
	}

	public static boolean isPlayerInventoryOnly(class_1703 menu) {
		return menu instanceof class_1723;
	}

	public static boolean isStorageContainer(class_1703 menu) {
		// Any other menu type is neither, so its bar never appears, because the toggle key works
		// only on the player-inventory screen.
		return menu instanceof class_1707
			|| menu instanceof class_1733
			|| menu instanceof class_1722
			|| menu instanceof class_1716
			|| menu instanceof class_8881
			|| menu instanceof class_1728;
	}

	public static boolean shouldAutoShowSearch(class_465<?> screen) {
		return isStorageContainer(screen.method_17577());
	}
}
