// Stand-in for Minecraft's key event: GLFW key code and modifier bits; the real game is not available here.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4797) {
}
