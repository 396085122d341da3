// Stand-in for Minecraft's font, with a fixed 6 px per character; the real game is not available here.
package net.minecraft;

public class class_327 {
	public final int field_2000 = 9;

	public int method_1727(String text) {
		return text.length() * 6;
	}
}
