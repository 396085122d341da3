// Stand-in for Minecraft's player inventory, the container of the player's slots; the real game is
// not available here.
package net.minecraft;

public class class_1661 {
}
