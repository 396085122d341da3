// Stand-in for Minecraft's merchant menu; the real game is not available here.
package net.minecraft;

public class class_1728 extends class_1703 {
}
