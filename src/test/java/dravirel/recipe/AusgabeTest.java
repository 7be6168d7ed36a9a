/*
 * Fills the journal with three recipe rows, filters it by the tag suppe, and checks the CSV file,
 * the PDF and the column settings that the journal's buttons produce. File choosers opened by the
 * export buttons are answered with Fenster.datei. Columns hidden through the settings popup are
 * expected to survive a restart on the same home folder.
 */
package dravirel.recipe;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static dravirel.recipe.RezeptReiterTest.knopf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import dravirel.Fenster;
import dravirel.MainController;
import dravirel.Programm;
import tmtemplate.databox.DataboxZeile;

/** Job 11: CSV export and PDF of the journal, as filtered. */
class AusgabeTest {

	@TempDir
	Path home;
	RecipeSearchPanel journal;

	@BeforeEach
	void starten() throws Exception {
		MainController c = Programm.starten(home);
		journal = feld(Programm.frame.getRezeptePanel(), "journalPanel");
		// Only the rows for 7 and 9 carry the tag suppe, so the filter below leaves Borschtsch and
		// Salat; bunt. Only 7 gets the J in column 20.
		for (String[] r : new String[][] { { "Borschtsch", "7", "suppe" }, { "Pelmeni", "8", "teig" }, { "Salat; bunt", "9", "suppe" } }) {
			DataboxZeile z = c.newDto();
			z.set(0, "2026-12-01 10:00:00.000");
			z.set(5, r[0]);
			z.set(6, r[1]);
			z.set(11, r[2]);
			z.set(20, r[1].equals("7") ? "J" : "N");
			c.getData().add(2200, z);
		}
		JTextField tags = feld(journal, "tagsField");
		aufEdt(() -> {
			tags.setText("suppe");
			tags.postActionEvent();
		});
	}

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
	}

	@Test
	void csvEnthaeltGenauDieGezeigtenZeilenUndSpalten() throws Exception {
		File csv = home.resolve("journal.csv").toFile();
		Fenster.datei = csv;
		aufEdt(() -> knopf(journal, "exportButton").doClick());
		List<String> zeilen = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		// Fields are separated by semicolons, so the name that contains one is quoted, and the
		// stored timestamp is written as day.month.year.
		assertEquals(List.of("createdt;nummer;bezeichnung;kalorien;kochdauer_in_min;schwierigkeitsgrad;vorbereitungsart;rezepttyp;kategorie;mein_lieblingsrezept",
				"01.12.2026;7;Borschtsch;;;;;;;J", "01.12.2026;9;\"Salat; bunt\";;;;;;;N"), zeilen);
	}

	@Test
	void einstellungsPopupBlendetSpaltenAusUndBehaeltDas() throws Exception {
		aufEdt(() -> knopf(journal, "settingsButton").doClick());
		// A one-element array lets the lambda hand the found menu item back.
		javax.swing.JCheckBoxMenuItem[] kalorien = new javax.swing.JCheckBoxMenuItem[1];
		aufEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				// The popup may live in a window of its own, so every window is searched for a
				// showing item.
				javax.swing.JCheckBoxMenuItem i = Fenster.finde(w, javax.swing.JCheckBoxMenuItem.class, x -> x.getText().equals("kalorien") && x.isShowing());
				kalorien[0] = i != null ? i : kalorien[0];
			}
		});
		int spalten = journal.recipeTable.getColumnCount();
		aufEdt(kalorien[0]::doClick);
		assertEquals(spalten - 1, journal.recipeTable.getColumnCount());
		assertEquals(-1, findeSpalte("kalorien"));
		Fenster.schliessen();
		// Starting again on the same home folder rebuilds the journal from the stored layout.
		starten();
		assertEquals(spalten - 1, journal.recipeTable.getColumnCount(), "kept in the stored layout");
	}

	int findeSpalte(String name) {
		for (int i = 0; i < journal.recipeTable.getColumnCount(); i++) {
			if (journal.recipeTable.getColumnName(i).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void pdfEnthaeltTitelUndDieGezeigtenZeilen() throws Exception {
		File pdf = home.resolve("journal.pdf").toFile();
		Fenster.datei = pdf;
		aufEdt(() -> knopf(journal, "pdfButton").doClick());
		PdfReader reader = new PdfReader(pdf.getPath());
		// Only the first page is read; the title word, both shown rows and a column header must
		// appear on it.
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertTrue(text.contains("rezepte") && text.contains("Borschtsch") && text.contains("Salat; bunt") && text.contains("bezeichnung"), text);
		assertFalse(text.contains("Pelmeni"), "filtered out");
	}
}
