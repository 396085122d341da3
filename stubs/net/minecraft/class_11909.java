// Stand-in for Minecraft's mouse button event; the real game is not available here.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
	public int method_74245() {
		return this.button;
	}
}
