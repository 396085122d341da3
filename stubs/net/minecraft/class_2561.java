// Stand-in for Minecraft's text component; the real game is not available here.
package net.minecraft;

public record class_2561(String getString) {
}
