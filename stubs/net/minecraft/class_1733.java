// Stand-in for Minecraft's shulker box menu; the real game is not available here.
package net.minecraft;

public class class_1733 extends class_1703 {
}
