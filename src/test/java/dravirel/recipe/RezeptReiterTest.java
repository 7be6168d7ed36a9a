/*
 * Drives the recipe journal and the recipe tabs through their Swing components, reading private
 * fields with feld and running clicks inside aufEdt. It then checks both the stored rows of table
 * 2200 and the journal table. Each test starts the program on a fresh temporary home and writes a
 * 40x30 PNG that image choices receive through Fenster.datei. Confirmations are answered yes
 * unless a test sets Fenster.antwort to NO_OPTION. neuesRezept opens, fills and saves a tab, and
 * schliessen closes a tab through its "x" button, which asks whether to save unsaved changes.
 */
package dravirel.recipe;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.Fenster;
import dravirel.MainController;
import dravirel.Programm;
import tmtemplate.databox.DataboxZeile;

/** Jobs 4, 5, 6 and 9: new recipe, edit and close, delete, favourite, through the journal and the recipe tabs. */
class RezeptReiterTest {

	/**
	 * JUnit gives each test its own new folder, so recipes and copied images never carry over from
	 * one test to the next.
	 */
	@TempDir
	Path home;
	MainController c;
	RecipeTabPanel tabs;
	RecipeSearchPanel journal;

	@BeforeEach
	void starten() throws Exception {
		// The first test calls starten again on the same home after Fenster.schliessen, to check
		// that recipes survive a restart.
		c = Programm.starten(home);
		tabs = Programm.frame.getRezeptePanel();
		journal = feld(tabs, "journalPanel");
		BufferedImage bild = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		File datei = home.resolve("foto.png").toFile();
		ImageIO.write(bild, "png", datei);
		// Later image choices receive this file, and the first test checks that a copy of it lands
		// in the image folder.
		Fenster.datei = datei;
		// Yes is the default answer; tests switch to NO_OPTION only around a step that must be
		// refused.
		Fenster.antwort = JOptionPane.YES_OPTION;
	}

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
	}

	/**
	 * Turns the checked exception of feld into an unchecked one, so callers need no try block
	 * inside their lambdas.
	 */
	static JButton knopf(Object panel, String name) {
		try {
			return feld(panel, name);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The recipe tab shown last. */
	RecipePanel offenerReiter() throws Exception {
		JTabbedPane pane = feld(tabs, "tabbedPane");
		// A one-element array carries the selected tab out of the lambda, since a lambda cannot
		// assign a local variable.
		RecipePanel[] p = new RecipePanel[1];
		aufEdt(() -> p[0] = (RecipePanel) pane.getSelectedComponent());
		return p[0];
	}

	RecipePanel neuesRezept(String name, String kategorie, String tags) throws Exception {
		// The new tab is expected to become the selected one, so offenerReiter returns the tab
		// just opened.
		aufEdt(() -> knopf(journal, "addButton").doClick());
		RecipePanel reiter = offenerReiter();
		RecipeEditPanel basis = reiter.basicPanel;
		aufEdt(() -> {
			try {
				((JTextField) feld(basis, "nameField")).setText(name);
				basis.categoryCombo.setSelectedItem(kategorie);
				((JTextField) feld(basis, "tagsField")).setText(tags);
				((JTextField) feld(basis, "cookTimeField")).setText("45");
				basis.chooseImage();
				((JButton) feld(reiter, "saveButton")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return reiter;
	}

	void schliessen(RecipePanel reiter) throws Exception {
		JTabbedPane pane = feld(tabs, "tabbedPane");
		// Finds the close button inside the tab's header component as the JButton whose text is
		// "x".
		aufEdt(() -> Fenster.finde((java.awt.Container) pane.getTabComponentAt(pane.indexOfComponent(reiter)), JButton.class,
				b -> "x".equals(b.getText())).doClick());
	}

	List<DataboxZeile> rezepte() {
		// Reads the rows afresh on each call, so assertions see the state after the last action.
		return c.getData().getTabelle(2200, 0).getZeilen();
	}

	@Test
	void neuesRezeptBekommtDieNaechsteNummerUndSeinBild() throws Exception {
		neuesRezept("Borschtsch", "vorspeisen", "suppe");
		neuesRezept("Pelmeni", "hauptspeisen", "teig");
		assertEquals(2, rezepte().size());
		// Field 6 holds the recipe number, given in creation order: "1" for the first recipe, "2"
		// for the second.
		assertEquals("1", rezepte().get(0).get(6));
		assertEquals("2", rezepte().get(1).get(6));
		assertEquals("vorspeisen", rezepte().get(0).get(7));
		// Field 15 holds the image file name, resolved against the image folder.
		assertTrue(new File(c.getImageVerz(), rezepte().get(1).get(15)).length() > 0, "image copied into the image folder");
		assertEquals(2, journal.recipeTable.getRowCount());
		// The count label shows the row count in brackets, so two recipes give "[2]".
		assertEquals("[2]", ((javax.swing.JLabel) feld(journal, "resultCountLabel")).getText());

		Fenster.schliessen();
		starten();
		assertEquals(2, journal.recipeTable.getRowCount(), "kept after a restart");
	}

	@Test
	void bearbeitenBehaeltDieNummerUndSchliessenFragtNachDemSpeichern() throws Exception {
		schliessen(neuesRezept("Borschtsch", "vorspeisen", "suppe"));
		aufEdt(() -> {
			journal.recipeTable.setRowSelectionInterval(0, 0);
			knopf(journal, "editButton").doClick();
		});
		RecipePanel reiter = offenerReiter();
		assertEquals("Borschtsch", reiter.getPanelTitelEdit());
		assertTrue(reiter.tabEscFragen(), "nothing unsaved after opening");
		aufEdt(() -> {
			try {
				((JTextField) feld(reiter.basicPanel, "nameField")).setText("Borschtsch rot");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		aufEdt(() -> knopf(reiter, "saveButton").doClick());
		JTabbedPane reiterleiste = feld(tabs, "tabbedPane");
		// Index 1 because the journal stays at index 0; after closing, only that one tab is left.
		assertEquals("Borschtsch rot", reiterleiste.getTitleAt(1), "the tab title follows the name");
		aufEdt(() -> {
			try {
				((JTextField) feld(reiter.basicPanel, "tagsField")).setText("suppe, rot");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Cleared so that the check below sees only what the close prompted.
		Fenster.meldungen.clear();
		schliessen(reiter);
		assertTrue(Fenster.meldungen.contains("moechten_sie_die_vorgenommenen_aenderungen_speichern"));
		// The save question is answered yes, so closing stores the new tags while the number stays
		// "1".
		assertEquals(1, rezepte().size());
		assertEquals("Borschtsch rot", rezepte().get(0).get(5));
		assertEquals("suppe, rot", rezepte().get(0).get(11), "saved on closing");
		assertEquals("1", rezepte().get(0).get(6));
		JTabbedPane pane = feld(tabs, "tabbedPane");
		assertEquals(1, pane.getTabCount());
	}

	@Test
	void favoritErscheintImJournalUndLoeschenFragtErst() throws Exception {
		RecipePanel reiter = neuesRezept("Borschtsch", "vorspeisen", "suppe");
		RecipeFavoritePanel fav = feld(reiter, "favoritePanel");
		aufEdt(() -> {
			try {
				((JCheckBox) feld(fav, "favoriteBox")).setSelected(true);
				((JButton) feld(reiter, "saveButton")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// The column is found by its header key rather than a fixed index.
		int spalte = journal.recipeTable.getColumnModel().getColumnIndex("mein_lieblingsrezept");
		assertEquals(Boolean.TRUE, journal.recipeTable.getValueAt(0, spalte));

		// With NO_OPTION the delete confirmation is refused and the row must remain.
		Fenster.antwort = JOptionPane.NO_OPTION;
		aufEdt(() -> {
			journal.recipeTable.setRowSelectionInterval(0, 0);
			knopf(journal, "deleteButton").doClick();
		});
		assertEquals(1, rezepte().size());
		Fenster.antwort = JOptionPane.YES_OPTION;
		aufEdt(() -> {
			journal.recipeTable.setRowSelectionInterval(0, 0);
			knopf(journal, "deleteButton").doClick();
		});
		assertTrue(rezepte().isEmpty());
		assertEquals(0, journal.recipeTable.getRowCount());
	}

	@Test
	void einMitAMarkiertesRezeptWirdNichtGeloescht() throws Exception {
		schliessen(neuesRezept("Borschtsch", "vorspeisen", "suppe"));
		// Writing "A" straight into field 21 marks the row; deleting must then show the
		// cannot-be-deleted message and never ask the confirmation question built from field 4.
		rezepte().get(0).set(21, "A");
		Fenster.meldungen.clear();
		aufEdt(() -> {
			journal.recipeTable.setRowSelectionInterval(0, 0);
			knopf(journal, "deleteButton").doClick();
		});
		assertEquals(1, rezepte().size());
		assertTrue(Fenster.meldungen.contains("dieser_eintrag_kann_nicht_geloescht_werden."));
		assertFalse(Fenster.meldungen.contains("wollen_sie_wirklich_folgende_objekte_loeschen\n\n" + rezepte().get(0).get(4)));
	}
}
