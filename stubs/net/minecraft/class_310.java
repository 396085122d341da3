// Stand-in for the Minecraft client: its font, local player and key bindings; the real game is not
// available here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public final class_327 field_1772 = new class_327();
	/** The local player, null when there is none. */
	public class_746 field_1724;
	public final List<class_304> keyBindings = new ArrayList<>();

	public static class_310 method_1551() {
		return INSTANCE;
	}
}
