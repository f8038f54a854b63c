/*
 * Runs the anlautanalysator sketch end to end. One sketch instance is started once and shared by
 * all tests. Each test hands it an input file through fileSelected, just as the file dialog would,
 * then waits for the background thread foThread to end. It then reads the _processed.txt and
 * _processed.html files written next to the input. Because the sketch's fields (gSprache, gCase,
 * fileName, foErledigt, foFertig) are shared, every test sets language and case before analysing.
 * The last test clicks the real window with a Robot, so it needs a visible screen and the sketch's
 * control layout.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import processing.core.PApplet;

class AnlautanalysatorTest {
	static anlautanalysator sketch;

	/**
	 * JUnit gives each test method a fresh directory, so output files from one test never show up
	 * in another.
	 */
	@TempDir
	Path dir;

	// Start wie in main(), mit dem Sketch-Objekt in der Hand
	@BeforeAll
	static void start() throws Exception {
		sketch = new anlautanalysator();
		PApplet.runSketch(new String[] { "anlautanalysator" }, sketch);
		// Waiting past ten frames means draw is already looping before any test touches the
		// sketch.
		waitFor(() -> sketch.frameCount > 10);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 50 ms, at most 600 times (about 30 seconds), then fails the test if the
		// condition still does not hold.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	// Datei wie nach der Dateiauswahl übergeben: fileSelected startet hauptprogramm im Hintergrund;
	// der Fortschritt des vorigen Laufs wird vorher zurückgesetzt
	void select(String name, CharSequence text) throws Exception {
		Path input = dir.resolve(name);
		Files.writeString(input, text);
		// Reset so that a later wait on foErledigt > 0 sees progress from this run only.
		sketch.foErledigt = 0;
		sketch.fileSelected(input.toFile());
	}

	void analyse(String name, String sprache, boolean caseSensitive, String text) throws Exception {
		sketch.gSprache = sprache;
		sketch.gCase = caseSensitive;
		select(name, text);
		waitFor(() -> !sketch.foThread.isAlive());
	}

	List<String> result(String name) throws Exception {
		return Files.readAllLines(dir.resolve(name));
	}

	@Test
	void analyseSchreibtTxtUndHtml() throws Exception {
		analyse("text.txt", "Deutsch", false, "Der Hund bellt, die Katze schläft.\nDer Hund spielt: Hund!\nCafé 42 Hupe\n");
		// Café and 42 are not counted: of the thirteen space-separated words only eleven remain as
		// tokens.
		assertEquals(11, sketch.foNumTokens);
		List<String> txt = result("text_processed.txt");
		// Each line holds the anlaut, types, tokens, types/tokens and the words with their counts.
		// For example, hu has hund 3 and hupe 1, giving 2 types, 4 tokens and 2/4 = 0.50, and it
		// is expected ahead of groups with fewer tokens.
		assertEquals("hu\t2\t4\t0.50\thund 3, hupe 1", txt.get(0));
		// Beyond the first line, only the set of lines is checked, not their order.
		assertEquals(Set.of("hu\t2\t4\t0.50\thund 3, hupe 1", "de\t1\t2\t0.50\tder 2", "be\t1\t1\t1.00\tbellt 1", "di\t1\t1\t1.00\tdie 1",
				"ka\t1\t1\t1.00\tkatze 1", "schlä\t1\t1\t1.00\tschläft 1", "spi\t1\t1\t1.00\tspielt 1"), Set.copyOf(txt));
		String html = String.join("\n", result("text_processed.html"));
		// Splitting with limit -1 keeps trailing empty parts, so parts minus one counts every
		// <TR>: one per anlaut line.
		assertEquals(7, html.split("<TR>", -1).length - 1);
		for (String zeile : txt) assertTrue(html.contains("<span class = \"anlaut\">" + zeile.split("\t")[0] + "</span>"));

		// Abbruch des Dialogs startet nichts
		String fileName = sketch.fileName;
		sketch.foFertig = false;
		// A cancelled dialog passes null, which must neither change fileName nor mark a run as
		// finished.
		sketch.fileSelected(null);
		Thread.sleep(200);
		assertEquals(fileName, sketch.fileName);
		assertFalse(sketch.foFertig);
	}

	@Test
	void caseSensitiveBehaeltGrossbuchstaben() throws Exception {
		analyse("case.txt", "Deutsch", true, "Der Hund, der der Hund");
		// With case kept, der and Der stay separate types yet share the lowercase anlaut de,
		// giving 2 types, 3 tokens and 2/3 = 0.67.
		assertEquals(Set.of("de\t2\t3\t0.67\tder 2, Der 1", "hu\t1\t2\t0.50\tHund 2"), Set.copyOf(result("case_processed.txt")));
	}

	@Test
	void regeln() throws Exception {
		// Türkisch: I -> ı, İ -> i vor dem Kleinschreiben
		analyse("tr.txt", "Türkçe", false, "Işık İstanbul Işık");
		assertEquals(Set.of("ı\t1\t2\t0.50\tışık 2", "i\t1\t1\t1.00\tistanbul 1"), Set.copyOf(result("tr_processed.txt")));
		// silbisches r und l im Tschechischen, auch ohne Vokal; Name ohne .txt behält seine Endung
		analyse("cs.dat", "Čeština", false, "krtek vlna vlna vlk pravda v");
		// vlna and vlk stop at the l and krtek at the r, while pravda runs on to its vowel; the
		// lone v yields no line.
		assertEquals(Set.of("vl\t2\t3\t0.67\tvlna 2, vlk 1", "kr\t1\t1\t1.00\tkrtek 1", "pra\t1\t1\t1.00\tpravda 1"), Set.copyOf(result("cs.dat_processed.txt")));
		assertTrue(Files.exists(dir.resolve("cs.dat_processed.html")));
		// silbisches р im Serbokroatischen (Kyrillisch)
		analyse("sr.txt", "Српскохрватски (Ћир)", false, "српски");
		assertEquals(List.of("ср\t1\t1\t1.00\tсрпски 1"), result("sr_processed.txt"));
	}

	static void click(Robot robot, Point at, int x, int y) {
		robot.mouseMove(at.x + x, at.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	@Test
	void fensterSpracheCaseUndStop() throws Exception {
		sketch.gSprache = "Polski";
		sketch.gCase = false;
		// Robot needs screen coordinates, so the window's on-screen origin is added to every click
		// offset.
		Point at = ((Component) sketch.getSurface().getNative()).getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoDelay(100);

		// These offsets depend on the sketch's control layout; together the clicks must end with
		// Deutsch chosen and case sensitivity on, which the wait below checks.
		click(robot, at, 100, 19);
		robot.mouseWheel(5);
		click(robot, at, 60, 183);
		click(robot, at, 215, 20);
		waitFor(() -> sketch.gSprache.equals("Deutsch") && sketch.gCase);

		// genug Types, damit der Fortschrittsbalken mit dem Stop-Knopf erscheint
		StringBuilder text = new StringBuilder();
		// 13 × 5 × 13 × 5 × 10 = 42,250 distinct five-letter words, each occurring once.
		for (char a : "bdfgklmnpstwz".toCharArray()) for (char b : "aeiou".toCharArray())
			for (char c : "bdfgklmnpstwz".toCharArray()) for (char d : "aeiou".toCharArray())
				for (char e : "bdfgklmnpr".toCharArray()) text.append(a).append(b).append(c).append(d).append(e).append(' ');
		select("gross.txt", text);
		waitFor(() -> sketch.foErledigt > 0);
		// eine zweite Datei wird während der Analyse nicht angenommen
		String gross = sketch.fileName;
		// While the first analysis runs, a second selection is turned away and fileName keeps the
		// first file's name.
		sketch.fileSelected(Files.writeString(dir.resolve("klein.txt"), "Hund").toFile());
		assertEquals(gross, sketch.fileName);
		Thread.sleep(300);
		// This click must hit the stop button, so the run ends early with fewer types done than
		// found and no output file for either input.
		click(robot, at, 300, 200);
		waitFor(() -> !sketch.foThread.isAlive());
		assertTrue(sketch.foErledigt < sketch.foNumTypes);
		assertFalse(Files.exists(dir.resolve("gross_processed.txt")));
		assertFalse(Files.exists(dir.resolve("klein_processed.txt")));
	}
}
