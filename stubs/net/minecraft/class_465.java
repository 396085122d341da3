// Stand-in for Minecraft's container screen, which the mod's mixin hooks; the real game is not
// available here. Its own handlers consume nothing: an input the mixin leaves passes through.
package net.minecraft;

public class class_465<T extends class_1703> {
	private final T menu;
	private final int width;
	private final int height;
	protected int field_2776;
	protected int field_2800;
	protected int field_2792 = 176;
	protected int imageHeight = 166;

	public class_465(T menu, int width, int height) {
		this.menu = menu;
		this.width = width;
		this.height = height;
	}

	public T method_17577() {
		return this.menu;
	}

	/** Init: centres the panel in the window. */
	public void method_25426() {
		this.field_2776 = (this.width - this.field_2792) / 2;
		this.field_2800 = (this.height - this.imageHeight) / 2;
	}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	public boolean method_25404(class_11908 event) {
		return false;
	}

	public boolean method_25402(class_11909 event, boolean doubled) {
		return false;
	}
}
