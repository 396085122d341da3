// Stand-in for Minecraft's key mapping; the real game is not available here.
package net.minecraft;

public class class_304 {
	public final String name;
	public final int keyCode;
	public final class_11900 category;

	public class_304(String name, class_3675.class_307 type, int keyCode, class_11900 category, int order) {
		this.name = name;
		this.keyCode = keyCode;
		this.category = category;
	}

	/** True when the event's key is this binding's key. */
	public boolean method_1417(class_11908 event) {
		return event.comp_4795() == this.keyCode;
	}

	/** Key category; field_62559 is the inventory category. */
	public record class_11900(String name) {
		public static final class_11900 field_62559 = new class_11900("inventory");
	}
}
