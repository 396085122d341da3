// Stand-in for Minecraft's hopper menu; the real game is not available here.
package net.minecraft;

public class class_1722 extends class_1703 {
}
