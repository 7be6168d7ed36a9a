/*
 * Exercises the ingredient and step dialogs that a fresh recipe tab opens, scripting each modal
 * dialog beforehand with handlers queued on Fenster.dialoge. A handler receives the dialog, acts
 * on it and returns true; menge and schritt return false for any dialog that is not theirs.
 * Fenster.waehle names the entry to pick in a list and the button to press. The tests then compare
 * ingredient rows in table 2210 and step rows in table 2211 with the tab's tables, count labels
 * and a stored row-height setting.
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
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.Fenster;
import dravirel.MainController;
import dravirel.Programm;
import tmtemplate.databox.DataboxZeile;

/** Jobs 7 and 8: a recipe's ingredients and steps, through the dialogs the recipe tab opens. */
class ZutatenSchritteTest {

	@TempDir
	Path home;
	MainController c;
	RecipePanel reiter;

	@BeforeEach
	void starten() throws Exception {
		c = Programm.starten(home);
		RecipeSearchPanel journal = feld(Programm.frame.getRezeptePanel(), "journalPanel");
		aufEdt(() -> knopf(journal, "addButton").doClick());
		JTabbedPane pane = feld(Programm.frame.getRezeptePanel(), "tabbedPane");
		// Assigning inside the lambda works here because reiter is a field, not a local variable.
		aufEdt(() -> reiter = (RecipePanel) pane.getSelectedComponent());
		File bild = home.resolve("schritt.png").toFile();
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", bild);
		// A 20x20 PNG serves as each step's image; schritteMitBildZutatenUndText first sets this
		// to null to test a missing image.
		Fenster.datei = bild;
		Fenster.antwort = JOptionPane.YES_OPTION;
		// Cleared so each test's assertions see only its own messages.
		Fenster.meldungen.clear();
	}

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
	}

	/**
	 * Raw JComboBox, so items are turned into text with String.valueOf, giving lists such as "[g,
	 * kg, stk]".
	 */
	static List<String> eintraege(javax.swing.JComboBox combo) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			l.add(String.valueOf(combo.getItemAt(i)));
		}
		return l;
	}

	/** The next ingredient dialog: the amount typed, then saved. */
	static void menge(String anzahl, List<String> einheiten) {
		Fenster.dialoge.add(d -> {
			if (!(d instanceof IngredientDialog)) {
				return false;
			}
			IngredientDialog i = (IngredientDialog) d;
			einheiten.add(eintraege(i.unitCombo) + " " + i.unitCombo.getSelectedItem());
			i.amountField.setText(anzahl);
			// save is called directly rather than through a button of the dialog.
			i.save();
			return true;
		});
	}

	List<DataboxZeile> zutaten() {
		return c.getData().getTabelle(2210, 0).getZeilen();
	}

	@Test
	void zutatenAnlegenAendernLoeschen() throws Exception {
		RecipeEditPanel basis = reiter.basicPanel;
		// the list closed without a choice: saving reports the empty fields, nothing is saved
		Fenster.dialoge.add(d -> {
			d.setVisible(false);
			return true;
		});
		Fenster.dialoge.add(d -> {
			try {
				((IngredientDialog) d).save();
			} finally {
				// The finally block hides the dialog even if save throws, so a failure cannot
				// leave the modal dialog open and block the test.
				d.setVisible(false);
			}
			return true;
		});
		aufEdt(() -> knopf(basis, "addButton").doClick());
		// The four complaints arrive as one message whose lines are joined by \n, in the order
		// zutat, anzahl, kategorie, einheit.
		assertEquals(List.of("feld_darf_nicht_leer_sein: zutat\nfeld_ist_inkorrekt: anzahl\nfeld_darf_nicht_leer_sein: kategorie\nfeld_darf_nicht_leer_sein: einheit"), Fenster.meldungen);
		assertTrue(zutaten().isEmpty());
		Fenster.meldungen.clear();
		List<String> einheiten = new ArrayList<String>();
		Fenster.waehle("schwein", "auswaehlen");
		// The amount 0 is refused and the same dialog stays open, so the second handler with 250
		// acts on it. That is why both recorded unit entries are identical.
		menge("0", einheiten);
		menge("250", einheiten);
		aufEdt(() -> knopf(basis, "addButton").doClick());
		assertEquals(List.of("[g, kg, stk] g", "[g, kg, stk] g"), einheiten);
		assertTrue(Fenster.meldungen.contains("feld_ist_inkorrekt: anzahl"), "amount 0 refused");
		assertEquals(1, zutaten().size());
		DataboxZeile z = zutaten().get(0);
		// The stored row holds the recipe's filter value, the ingredient name, its category taken
		// from the choice, the amount and the unit.
		assertEquals(List.of(basis.filterValue, "schwein", "fleisch", "250", "g"), List.of(z.get(0), z.get(1), z.get(2), z.get(3), z.get(4)));

		// A new row in table 2221 gives pilze the category gemuese and stk in field 2, which the
		// dialog then preselects.
		DataboxZeile pilze = c.newDto();
		pilze.set(0, "gemuese");
		pilze.set(1, "pilze");
		pilze.set(2, "stk");
		c.getData().add(2221, pilze);
		Fenster.waehle("pilze", "auswaehlen");
		menge("3", einheiten);
		aufEdt(() -> knopf(basis, "addButton").doClick());
		assertEquals("[g, kg, stk, el, tl, pr., msp., t, l, ml] stk", einheiten.get(2), "all units when the ingredient has none, its default selected");
		assertEquals(2, basis.ingredientTable.getRowCount());
		assertEquals("[2]", ((JLabel) feld(basis, "countLabel")).getText());

		// The handler is queued before the edit click; z is the stored row object itself, so the
		// new amount shows in it without reading the table again.
		menge("300", einheiten);
		aufEdt(() -> {
			basis.ingredientTable.setRowSelectionInterval(0, 0);
			knopf(basis, "editButton").doClick();
		});
		assertEquals("300", z.get(3));

		Fenster.antwort = JOptionPane.NO_OPTION;
		// Row 0 (schwein) is still selected from the edit. NO keeps both rows, and YES then
		// removes schwein and leaves pilze.
		aufEdt(() -> knopf(basis, "deleteButton").doClick());
		assertEquals(2, zutaten().size());
		Fenster.antwort = JOptionPane.YES_OPTION;
		aufEdt(() -> knopf(basis, "deleteButton").doClick());
		assertEquals(1, zutaten().size());
		assertEquals("pilze", zutaten().get(0).get(1));
		assertEquals("[1]", ((JLabel) feld(basis, "countLabel")).getText());
	}

	/** The next step dialog: image, the ingredient picked from the list, the description, saved. */
	static void schritt(String zutat, String text) {
		Fenster.dialoge.add(d -> {
			if (!(d instanceof RecipeStepDialog)) {
				return false;
			}
			RecipeStepDialog s = (RecipeStepDialog) d;
			try {
				RecipeStepDialog.chooseImage(s, null);
				if (zutat != null) {
					Fenster.waehle(zutat, "auswaehlen");
					((JButton) feld(s, "addIngredientButton")).doClick();
				}
				((JTextArea) feld(s, "descriptionArea")).setText(text);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			s.save();
			return true;
		});
	}

	@Test
	void schritteMitBildZutatenUndText() throws Exception {
		RecipeStepPanel schritte = feld(reiter, "stepsPanel");
		// With no file the image stays empty and the description is blank, so save reports both
		// fields and stores nothing.
		Fenster.datei = null;
		schritt(null, "");
		// The refused save leaves the step dialog open; this handler hides it so the click
		// returns.
		Fenster.dialoge.add(d -> {
			d.setVisible(false);
			return true;
		});
		aufEdt(() -> knopf(schritte, "addButton").doClick());
		assertTrue(Fenster.meldungen.contains("feld_darf_nicht_leer_sein: beschreibung\nfeld_darf_nicht_leer_sein: bild"));
		assertTrue(c.getData().getTabelle(2211, 0).getZeilen().isEmpty());

		Fenster.datei = home.resolve("schritt.png").toFile();
		// Each step chooses its ingredient from the list through the dialog's addIngredientButton
		// before the description is typed.
		schritt("zwiebel", "Zwiebel schneiden");
		aufEdt(() -> knopf(schritte, "addButton").doClick());
		schritt("butter", "Anbraten");
		aufEdt(() -> knopf(schritte, "addButton").doClick());
		List<DataboxZeile> rows = c.getData().getTabelle(2211, 0).getZeilen();
		assertEquals(2, rows.size());
		// Field 3 holds the step's ingredients; trim drops any whitespace around the single name.
		assertEquals("zwiebel", rows.get(0).get(3).trim());
		// Field 1 is the step number, so the second step gets "2".
		assertEquals("2", rows.get(1).get(1));
		assertTrue(new File(c.getImageVerz(), rows.get(0).get(2)).exists());
		assertEquals(2, schritte.stepTable.getRowCount());
		assertEquals("[2]", schritte.countLabel.getText());
		// the image cell keeps its padding however often it is drawn
		ImageCellRenderer bildZelle = (ImageCellRenderer) schritte.stepTable.getCellRenderer(0, 1);
		// The insets are read after one prepareRenderer call and compared after a second, so a
		// border that grew on each draw would fail.
		aufEdt(() -> schritte.stepTable.prepareRenderer(bildZelle, 0, 1));
		java.awt.Insets rand = bildZelle.getBorder().getBorderInsets(bildZelle);
		aufEdt(() -> schritte.stepTable.prepareRenderer(bildZelle, 0, 1));
		assertEquals(rand, bildZelle.getBorder().getBorderInsets(bildZelle));

		int hoehe = schritte.stepTable.getRowHeight();
		aufEdt(() -> knopf(schritte, "zoomInButton").doClick());
		// Each zoom-in adds 40 to the row height, so a height h becomes h + 40 in the table and in
		// the stored setting.
		assertEquals(hoehe + 40, schritte.stepTable.getRowHeight());
		assertEquals(hoehe + 40, c.getDBEinstellungInt("einstellung.rezepte.schritte.tab.height"));

		aufEdt(() -> {
			schritte.stepTable.setRowSelectionInterval(0, 0);
			knopf(schritte, "deleteButton").doClick();
		});
		// rows is the list returned earlier by getZeilen, and it reflects the delete without being
		// read again.
		assertEquals(1, rows.size());
		// Field 4 is the description, so only the second step, "Anbraten", remains.
		assertEquals("Anbraten", rows.get(0).get(4));
	}
}
