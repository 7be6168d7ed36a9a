/*
 * Starts the program against a Dienst and checks what its update dialog offers and what the import
 * stores. That covers recipe, ingredient, step and comment rows, the images fetched when an
 * imported recipe is opened, and that a repeated import adds nothing. Each start's update dialog
 * is answered by aktualisieren, which records its two counts in angeboten. The list is kept across
 * all starts of one test, so later entries follow earlier ones.
 */
package dravirel;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static dravirel.Programm.spalte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.update.UpdateDialog;
import tmtemplate.databox.DataboxZeile;

/** Jobs 14 and 15: update check and import from the service stand-in, images of imported recipes. */
public class UpdateImportTest {

	@TempDir
	Path home;
	@TempDir
	Path daten;
	Dienst dienst;
	/** The counts each update dialog showed, in order. */
	final List<String> angeboten = new ArrayList<String>();

	@BeforeEach
	void dienstStarten() throws Exception {
		dienst = new Dienst(daten);
		System.setProperty("reze.http.verz", dienst.basis);
	}

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
		dienst.close();
		System.clearProperty("reze.http.verz");
	}

	/** The next update dialog: its counts noted, then "aktualisieren" pressed. */
	void aktualisieren() {
		Fenster.dialoge.add(d -> {
			if (!(d instanceof UpdateDialog)) {
				return false;
			}
			try {
				// shown on the event thread, not from the worker that waits for it
				boolean worker = Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey() != Thread.currentThread()
						&& Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals("java.awt.Dialog") && f.getMethodName().equals("show")));
				angeboten.add(((JLabel) feld(d, "newRecipesValueLabel")).getText() + "/" + ((JLabel) feld(d, "newCommentsValueLabel")).getText() + (worker ? " worker" : ""));
				((JButton) feld(d, "refreshButton")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return true;
		});
	}

	MainController starten(int angebote) throws Exception {
		MainController c = Programm.starten(home);
		// Waits up to ten seconds in 100 ms steps. Since && binds tighter than ||, the loop stops
		// once the expected number of dialogs is recorded and, if any was expected, the queued
		// action has been used. With 0 it does not wait at all, and the unused action stays queued
		// until Fenster.schliessen clears it.
		for (int i = 0; i < 100 && (angeboten.size() < angebote || !Fenster.dialoge.isEmpty() && angebote > 0); i++) {
			Thread.sleep(100);
		}
		// Gives the import time to finish before the final flush of the event queue.
		Thread.sleep(500);
		aufEdt(() -> { });
		return c;
	}

	@Test
	void importBringtRezepteZutatenSchritteKommentareUndDieBilder() throws Exception {
		aktualisieren();
		MainController c = starten(1);
		assertEquals(List.of("2/2"), angeboten);
		assertEquals(List.of("DE-1", "DE-2"), spalte(c, 2200, 6));
		assertEquals(List.of("J", "J"), spalte(c, 2200, 24));
		assertEquals(List.of("rind", "zwiebel", "apfel", "muerbeteig"), spalte(c, 2210, 1));
		assertEquals(4, spalte(c, 2211, 4).size());
		assertEquals(List.of("DE-1", "DE-2"), spalte(c, 2212, 1));
		assertEquals(List.of("Rindergulasch", "Apfelkuchen"), spalte(c, 2212, 12));
		assertTrue(spalte(c, 2220, 2).contains("backwaren"), "new ingredient category");
		assertTrue(spalte(c, 2221, 1).contains("muerbeteig"));
		assertEquals(dienst.basis, c.getEinstellung("reze.http.verz"));

		// opening an imported recipe fetches its images
		dravirel.recipe.RecipeTabPanel tabs = Programm.frame.getRezeptePanel();
		aufEdt(() -> tabs.openTab(c.getData().getTabelle(2200, 0).getZeilen().get(0)));
		// File.length is 0 for a missing file, so a positive length shows the image was written.
		for (String bild : List.of("de1_haupt.png", "de1_s1.png", "de1_s2.png")) {
			assertTrue(new File(c.getImageVerz(), bild).length() > 0, bild);
		}

		// the same recipes again: found by their uuid, nothing doubled
		for (DataboxZeile z : c.getData().getTabelle(2200, 0).getZeilen()) {
			// Column 24 is cleared on every row before importing once more; the counts stay the
			// same, so the rows are matched to the existing ones instead of being added.
			z.set(24, "");
		}
		new RezepteSync(c).importRezepte(1, 0);
		assertEquals(2, spalte(c, 2200, 6).size());
		assertEquals(4, spalte(c, 2210, 1).size());
		assertEquals(4, spalte(c, 2211, 1).size());
	}

	@Test
	void einZweiterStartFindetNichtsNeuesBisDerDienstEtwasNeuesHat() throws Exception {
		aktualisieren();
		starten(1);
		Fenster.schliessen();
		aktualisieren();
		starten(0);
		assertEquals(List.of("2/2"), angeboten, "nothing new on the second start");

		// One request sent straight to the service, outside the program, gives the third start
		// something new: it offers 0/1 and brings a row whose column 0 is 4.
		dienst.get("rezepte_komment_anlegen.php?r=2&l=de&bew=4&kom=gut&ai=9&an=Eva&as=Graz&ar=2026-01-01&ab=&");
		Fenster.schliessen();
		aktualisieren();
		MainController c = starten(1);
		assertEquals(List.of("2/2", "0/1"), angeboten);
		assertEquals(List.of("1", "3", "4"), spalte(c, 2212, 0));
	}
}
