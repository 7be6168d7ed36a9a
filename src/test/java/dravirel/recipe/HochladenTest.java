/*
 * Builds a recipe in a new tab and tries to upload it first without an image, then with an image,
 * one ingredient and one step. It checks the message, the service's recipe list and the stored
 * row. A second installation on another home folder then imports from the same Dienst and must get
 * the recipe with its number, ingredient, step and image. The Dienst sits in a try-with-resources
 * block, so it is closed even when an assertion fails.
 */
package dravirel.recipe;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static dravirel.recipe.RezeptReiterTest.knopf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.Dienst;
import dravirel.Fenster;
import dravirel.MainController;
import dravirel.Programm;
import tmtemplate.databox.DataboxZeile;

/** Job 16: a recipe uploaded to the service stand-in, and another installation importing it. */
class HochladenTest {

	@TempDir
	Path home;
	@TempDir
	Path zweitesHome;
	@TempDir
	Path daten;

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
		System.clearProperty("reze.http.verz");
	}

	@Test
	void hochgeladenesRezeptKommtBeiEinerAnderenInstallationAn() throws Exception {
		try (Dienst dienst = new Dienst(daten)) {
			System.setProperty("reze.http.verz", dienst.basis);
			Fenster.antwort = JOptionPane.YES_OPTION;
			Fenster.meldungen.clear();
			MainController c = Programm.mitImport(home);
			RecipeSearchPanel journal = feld(Programm.frame.getRezeptePanel(), "journalPanel");
			aufEdt(() -> knopf(journal, "addButton").doClick());
			JTabbedPane pane = feld(Programm.frame.getRezeptePanel(), "tabbedPane");
			RecipePanel[] r = new RecipePanel[1];
			// The selected tab is read on the event thread and passed out through the array.
			aufEdt(() -> r[0] = (RecipePanel) pane.getSelectedComponent());
			RecipePanel reiter = r[0];
			JTextField name = feld(reiter.basicPanel, "nameField");
			aufEdt(() -> name.setText("Soljanka"));

			// without an image: refused, and the image chooser opens
			Fenster.datei = null;
			// With no file set, Fenster cancels the image chooser that the refused upload opens,
			// and the service's list keeps its empty answer.
			aufEdt(() -> knopf(reiter, "uploadButton").doClick());
			assertTrue(Fenster.meldungen.contains("rezepte_ohne_bilder_koennen_nicht_hochgeladen_werden."));
			assertTrue(dienst.get("rezepte_get_rezepte_1.php?l=de&n=2&").equals("<rezepte></rezepte>"));

			File bild = home.resolve("soljanka.png").toFile();
			// A blank 30 by 20 PNG is enough as the image.
			ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", bild);
			Fenster.datei = bild;
			aufEdt(reiter.basicPanel::chooseImage);
			// The answer is queued before the click, since the dialog opens while the click is
			// being handled.
			Fenster.waehle("rind", "auswaehlen");
			ZutatenSchritteTest.menge("500", new ArrayList<String>());
			aufEdt(() -> knopf(reiter.basicPanel, "addButton").doClick());
			ZutatenSchritteTest.schritt("rind", "Fleisch kochen");
			RecipeStepPanel schritte = feld(reiter, "stepsPanel");
			aufEdt(() -> knopf(schritte, "addButton").doClick());

			List<String> sprache = new ArrayList<String>();
			// Records the language the upload dialog preselects, then fills in the comment and
			// presses its upload button.
			Fenster.dialoge.add(d -> {
				if (!(d instanceof RecipeUploadDialog)) {
					return false;
				}
				RecipeUploadDialog u = (RecipeUploadDialog) d;
				sprache.add(String.valueOf(u.languageBox.getSelectedItem()));
				u.commentArea.setText("Zum Teilen");
				knopf(u, "uploadButton").doClick();
				return true;
			});
			aufEdt(() -> knopf(reiter, "uploadButton").doClick());
			assertEquals(List.of("deutsch"), sprache, "language preselected from the program's language");
			assertTrue(Fenster.meldungen.contains("Rezept ist erfolgreich hochgeladen"));
			String liste = dienst.get("rezepte_get_rezepte_1.php?l=de&n=2&");
			assertTrue(liste.contains("<rezeptid>3</rezeptid>") && liste.contains("<bezeichnung>Soljanka</bezeichnung>"), liste);
			// Row 2 is the new recipe, after the two imported ones; its column 15 is the file name
			// looked for in the second installation.
			String hauptbild = c.getData().getTabelle(2200, 0).getZeilen().get(2).get(15);

			Fenster.schliessen();
			MainController zweite = Programm.mitImport(zweitesHome);
			DataboxZeile neu = null;
			for (DataboxZeile z : zweite.getData().getTabelle(2200, 0).getZeilen()) {
				// Keeps the last row named Soljanka; if none arrived, neu stays null and the next
				// line fails.
				neu = z.get(5).equals("Soljanka") ? z : neu;
			}
			assertEquals("DE-3", neu.get(6));
			// Column 4 is the key that ingredient rows carry in column 0, as
			// JournalFilterTest.rezept also sets up.
			assertTrue(Programm.spalte(zweite, 2210, 0).contains(neu.get(4)), "its ingredient");
			assertTrue(Programm.spalte(zweite, 2211, 4).contains("Fleisch kochen"), "its step");
			DataboxZeile importiert = neu;
			aufEdt(() -> Programm.frame.getRezeptePanel().openTab(importiert));
			assertTrue(new File(zweite.getImageVerz(), hauptbild).length() > 0, "its image");
		}
	}
}
