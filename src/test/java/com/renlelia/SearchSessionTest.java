/*
 * Drives the mod end to end: each test writes a scripted session, runs it through Launcher.main,
 * and searches the captured console output for runs of consecutive printed lines. Launcher weaves
 * the mixins and calls the entrypoints once per JVM, then replays the session. Inputs are GLFW key
 * codes with modifier bits, and clicks in GUI pixels. The output echoes each input as consumed or
 * passed and prints what each render draws. One test starts a separate JVM on the bundled example,
 * and one builds InventorySearchState directly.
 */
package com.renlelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renlelia.client.search.InventorySearchState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Plays sessions through the loader stand-in, as the program runs them; "; " separates lines. */
class SearchSessionTest {
	/**
	 * A whole script fits in one string because "; " stands for a line break; System.out is put
	 * back in finally, so a session that throws still leaves the console working for later tests.
	 */
	private static String play(String session) throws Exception {
		Path file = Files.createTempFile("session", ".txt");
		Files.writeString(file, session.replace("; ", "\n"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Launcher.main(new String[] {file.toString()});
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	/**
	 * Since "; " becomes a newline, the check passes only when those lines appear consecutively
	 * and in that order; the whole output is the failure message.
	 */
	private static void assertShows(String out, String lines) {
		assertTrue(out.contains(lines.replace("; ", "\n")), out);
	}

	@Test
	void startLoadsTheModAndPlaysTheExample() throws Exception {
		// A fresh JVM is needed because boot runs once per JVM, so output printed while booting
		// appears only in the first in-process session; it runs from the built classes under
		// target.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", "target/classes:target/lib/*", "net.fabricmc.loader.Launcher", "example/session.txt").redirectErrorStream(true).start();
		// Reading everything before waitFor keeps the child from stalling on a full pipe; the
		// merged stderr lands in the failure message.
		String out = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), out);
		assertShows(out, "Universal Inventory Search loaded.");
		assertShows(out, "Universal Inventory Search client initialized.");
		assertShows(out, "key binding key.universal-inventory-search.toggle 80 inventory");
		assertShows(out, "text \"log\" 121 21 #FFF8F4E8");
		assertShows(out, "text \"2 matches\"");
	}

	@Test
	void storageScreensOpenWithTheBarShownAndFocused() throws Exception {
		String out = play("open chest; key 65; open chest; render; open shulker; key 65; open hopper; key 65; open dispenser; key 65; "
			+ "open crafter; key 65; open merchant; key 65; open inventory; key 65; render; open other; key 65; render");
		// Six menus consume the typed key 65 because their bar opens focused: chest, shulker,
		// hopper, dispenser, crafter and merchant; the inventory, whose bar starts hidden, and the
		// plain other menu pass it.
		assertEquals(6, out.split("-> consumed").length - 1, out);
		assertShows(out, "open chest; render; fill");
		assertShows(out, "text \"Search items...\"");
		assertTrue(out.endsWith("key 65 -> passed\nrender\n"), out);
	}

	@Test
	void toggleKeyShowsAndHidesTheBarOnlyOnThePlayerInventory() throws Exception {
		String out = play("open inventory; key 80; key 65; key 80; render; key 80; render; open chest; key 80");
		// The first render prints nothing while the bar is hidden; the second shows the
		// placeholder, so the a typed before hiding is gone.
		assertShows(out, "key 80 -> consumed; key 65 -> consumed; key 80 -> consumed; render; key 80 -> consumed; render; fill");
		assertShows(out, "text \"Search items...\"");
		assertShows(out, "open chest; key 80 -> passed");
	}

	@Test
	void typedKeysMapToCharactersAndOthersPassThrough() throws Exception {
		String out = play("open chest; key 65; key 66 1; key 49; key 49 1; key 48 1; key 32; key 45; key 45 1; key 46; key 47; render");
		assertShows(out, "key 47 -> passed");
		// Worked mapping: 65 gives a, 66 with shift bit 1 gives B, 49 gives 1 or shifted !,
		// shifted 48 gives ), 32 a space, 45 gives - or shifted _, and 46 a dot.
		assertShows(out, "text \"aB1!) -_.\"");
	}

	@Test
	void queryIsCappedAt48Characters() throws Exception {
		String out = play("open chest; " + "key 65; ".repeat(49) + "render");
		assertShows(out, "key 65 -> consumed; key 65 -> passed");
		assertShows(out, "text \"" + "a".repeat(48) + "\"");
	}

	@Test
	void backspaceRemovesTheLastCharacterUntilTheQueryIsEmpty() throws Exception {
		String out = play("open chest; key 65; key 66; key 259; render; key 259; key 259");
		assertShows(out, "text \"a\"");
		assertShows(out, "key 259 -> consumed; key 259 -> passed");
	}

	@Test
	void enterDropsFocusAndKeepsTheQuery() throws Exception {
		String out = play("open chest; key 65; key 257; key 66; render; click 95 12; key 335; key 66");
		assertShows(out, "key 257 -> consumed; key 66 -> passed");
		assertShows(out, "text \"a\"");
		assertShows(out, "key 335 -> consumed; key 66 -> passed");
	}

	@Test
	void escapeHidesTheBarOnTheInventoryAndClearsTheQueryElsewhere() throws Exception {
		String out = play("open inventory; key 80; key 256; key 65; open chest; key 65; key 257; key 256; render; key 256");
		// On the inventory, Escape hides the bar, so the next key passes. In the chest it is
		// consumed even after Enter dropped focus, and it clears the typed a. It passes once the
		// query is empty.
		assertShows(out, "key 256 -> consumed; key 65 -> passed");
		assertShows(out, "key 256 -> consumed; render; fill");
		assertShows(out, "text \"Search items...\"");
		assertTrue(out.endsWith("key 256 -> passed\n"), out);
	}

	@Test
	void leftClickOnTheBarFocusesItAndElsewhereDropsFocus() throws Exception {
		String out = play("open chest; click 200 100; key 65; click 95 12 1; key 65; click 95 12; key 65; "
			+ "click 331 38; click 94 12; click 95 11; click 332 38; click 331 39");
		// The hit area is x 95 to 331 and y 12 to 38 inclusive: 331 38 is consumed, and each point
		// one pixel past an edge passes. Right button 1 never focuses, and the first click at 200
		// 100 drops the focus the chest opened with.
		assertShows(out, "click 200 100 -> passed; key 65 -> passed; click 95 12 1 -> passed; key 65 -> passed; "
			+ "click 95 12 -> consumed; key 65 -> consumed; click 331 38 -> consumed; "
			+ "click 94 12 -> passed; click 95 11 -> passed; click 332 38 -> passed; click 331 39 -> passed");
	}

	@Test
	void eachMenuSearchesItsOwnSlotsCaseInsensitively() throws Exception {
		String search = "key 76; key 79; key 71; render; ";
		String[] frames = play("inventory Oak Log, Stone; open inventory Birch Log, Spruce Log; key 80; " + search
			+ "open chest Birch Log, Spruce Log; " + search + "open merchant OAK LOG; key 32; render").split("render\n");
		assertShows(frames[1], "\"1 match\"");
		// The panel's top-left is ((427-176)/2, (240-166)/2) = (125, 37), so player slot 0 at 8 84
		// sits at 133 121 and its glow fills 132 120 to 150 138. Only the player's Oak Log counts
		// here.
		assertShows(frames[1], "fill 132 120 150 138 #88FFD54F");
		assertShows(frames[2], "\"2 matches\"");
		assertShows(frames[2], "fill 132 54 150 72 #88FFD54F");
		assertFalse(frames[3].contains("match"), frames[3]);
		assertShows(play("open chest Oak Log; key 76; render"), "\"0 matches\"");
		// put 1 empties slot 1 and put 0 fills slot 0, so the glow at slot 0 shows that matches
		// come from the slots' current items at render time.
		assertShows(play("inventory; open chest , Oak Log; key 76; put 1; put 0 Oak Log; render"), "fill 132 54 150 72 #88FFD54F");
	}

	/** No session reaches these: other screens never show the bar, no key gives a control character. */
	@Test
	void shownOnOtherScreensTheStateSearchesThePlayersSlotsAndRefusesControlCharacters() {
		// This sets the player on this class loader's client; sessions run in the loader's own
		// copies of these classes and never see it.
		class_310.method_1551().field_1724 = new class_746();
		class_1703 menu = new class_1703();
		class_1735 playerSlot = new class_1735(class_310.method_1551().field_1724.method_31548(), new class_1799(new class_2561("Oak Log")), 8, 84);
		menu.field_7761.addAll(List.of(new class_1735(menu, new class_1799(new class_2561("Oak Log")), 8, 18), playerSlot));
		InventorySearchState state = new InventorySearchState(new class_465<>(menu, 427, 240), true);
		state.appendChar('L');
		assertFalse(state.appendChar('\t'));
		// Both slots hold Oak Log, so the single result shows that only the slot whose container
		// is the player's inventory counts.
		assertEquals(List.of(playerSlot), state.getMatchingSlots());
	}

	@Test
	void matchingSlotsGlowAndOtherOccupiedSlotsDim() throws Exception {
		// Slot 0's Oak Log glows and is outlined, and empty slot 1 draws nothing. Stone in slot 2,
		// at 125+8+36 = 169, gets a dark fill 16 px inside its box.
		assertShows(play("inventory; open chest Oak Log, , Stone; key 76; render"),
			"fill 132 54 150 72 #88FFD54F; outline 132 54 18 18 #FFD4AF37; fill 169 55 185 71 #AA000000; fill 94 11 332 39 #FFD4AF37");
	}

	@Test
	void idIsInTheModsNamespace() {
		assertEquals("universal-inventory-search:search", RenleLia.id("search").toString());
	}
}
