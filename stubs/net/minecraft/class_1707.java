// Stand-in for Minecraft's chest menu; the real game is not available here.
package net.minecraft;

public class class_1707 extends class_1703 {
}
