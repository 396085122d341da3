// Stand-in for Minecraft's slot; the real game is not available here.
package net.minecraft;

public class class_1735 {
	/** The container that the slot belongs to. */
	public final Object field_7871;
	public final int field_7873;
	public final int field_7872;
	/** Null when the slot is empty. */
	public class_1799 stack;

	public class_1735(Object container, class_1799 stack, int x, int y) {
		this.field_7871 = container;
		this.stack = stack;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public boolean method_7681() {
		return this.stack != null;
	}

	public class_1799 method_7677() {
		return this.stack;
	}
}
