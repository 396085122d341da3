// Stand-in for Minecraft's player inventory menu; the real game is not available here.
package net.minecraft;

public class class_1723 extends class_1703 {
}
