// Stand-in for Minecraft's input constants; the real game is not available here.
package net.minecraft;

public final class class_3675 {
	/** Input type; field_1668 is a keyboard key. */
	public enum class_307 {
		field_1668
	}
}
