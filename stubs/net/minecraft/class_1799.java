// Stand-in for Minecraft's item stack, known by its name; the real game is not available here.
package net.minecraft;

public record class_1799(class_2561 method_7964) {
}
