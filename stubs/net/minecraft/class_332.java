// Stand-in for Minecraft's GUI drawing: prints each fill, outline and text instead of drawing it;
// the real game and its renderer are not available here.
package net.minecraft;

public class class_332 {
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color);
	}

	public void method_73198(int x, int y, int width, int height, int color) {
		System.out.printf("outline %d %d %d %d #%08X%n", x, y, width, height, color);
	}

	public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		System.out.printf("text \"%s\" %d %d #%08X%n", text, x, y, color);
	}
}
