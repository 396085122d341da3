// Stand-in for Minecraft's crafter menu; the real game is not available here.
package net.minecraft;

public class class_8881 extends class_1703 {
}
