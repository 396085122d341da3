// Stand-in for the Minecraft client, which is not available here: lists the key bindings, then plays
// the session file args[0] (format in README.md), printing each input and whether it was consumed.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1716;
import net.minecraft.class_1722;
import net.minecraft.class_1723;
import net.minecraft.class_1728;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.class_8881;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws IOException {
		class_310 client = class_310.method_1551();
		for (class_304 binding : client.keyBindings) {
			System.out.println("key binding " + binding.name + " " + binding.keyCode + " " + binding.category.name());
		}

		client.field_1724 = null;
		List<String> playerItems = List.of();
		class_465<?> screen = null;
		for (String line : Files.readAllLines(Path.of(args[0]))) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}

			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			Boolean consumed = switch (words[0]) {
				case "inventory" -> {
					client.field_1724 = new class_746();
					playerItems = items(rest);
					yield null;
				}
				case "open" -> {
					String[] menuAndItems = rest.split(" ", 2);
					screen = open(menuAndItems[0], items(menuAndItems.length > 1 ? menuAndItems[1] : ""), playerItems, client.field_1724);
					yield null;
				}
				case "put" -> {
					screen.method_17577().field_7761.get(number(rest, 0)).stack = stack(rest.replaceFirst("\\d+ ?", ""));
					yield null;
				}
				case "key" -> screen.method_25404(new class_11908(number(rest, 0), number(rest, 1)));
				// The double-click flag is always false here, unlike the game, which sets it when
				// a click quickly follows one with the same button.
				case "click" -> screen.method_25402(new class_11909(number(rest, 0), number(rest, 1), number(rest, 2)), false);
				case "render" -> null;
				default -> throw new IllegalArgumentException("unknown input: " + line);
			};
			System.out.println(consumed == null ? line : line + " -> " + (consumed ? "consumed" : "passed"));
			if (words[0].equals("render")) {
				// Each render passes the cursor as 0 0 and a partial tick of 0, unlike the game,
				// which passes the real cursor position every frame.
				screen.method_25394(new class_332(), 0, 0, 0.0F);
			}
		}
	}

	private static class_465<?> open(String kind, List<String> items, List<String> playerItems, class_746 player) {
		class_1703 menu = switch (kind) {
			case "inventory" -> new class_1723();
			case "chest" -> new class_1707();
			case "shulker" -> new class_1733();
			case "hopper" -> new class_1722();
			case "dispenser" -> new class_1716();
			case "crafter" -> new class_8881();
			case "merchant" -> new class_1728();
			case "other" -> new class_1703();
			default -> throw new IllegalArgumentException("unknown menu: " + kind);
		};

		Object container = new Object();
		for (int i = 0; i < items.size(); i++) {
			menu.field_7761.add(new class_1735(container, stack(items.get(i)), 8 + i % 9 * 18, 18 + i / 9 * 18));
		}
		class_1661 playerInventory = player != null ? player.method_31548() : new class_1661();
		for (int i = 0; i < 36; i++) {
			menu.field_7761.add(new class_1735(playerInventory, i < playerItems.size() ? stack(playerItems.get(i)) : null, 8 + i % 9 * 18, 84 + i / 9 * 18));
		}

		// The window is 427x240 GUI pixels; init centres the panel in it, as in the game.
		class_465<?> screen = new class_465<>(menu, 427, 240);
		screen.method_25426();
		return screen;
	}

	private static List<String> items(String list) {
		return list.isBlank() ? List.of() : Arrays.stream(list.split(",")).map(String::strip).toList();
	}

	private static class_1799 stack(String name) {
		return name.isEmpty() ? null : new class_1799(new class_2561(name));
	}

	/** The index-th number of the list, 0 when it has fewer. */
	private static int number(String list, int index) {
		String[] numbers = list.split(" ");
		return index < numbers.length ? Integer.parseInt(numbers[index]) : 0;
	}
}
