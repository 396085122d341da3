// Stand-in for Minecraft's dispenser and dropper menu; the real game is not available here.
package net.minecraft;

public class class_1716 extends class_1703 {
}
