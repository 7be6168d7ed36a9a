/*
 * UI tests that start the program in a temporary home with Programm.starten and drive it through
 * the Fenster helpers. Modal dialogs are answered by handlers queued in Fenster.dialoge before the
 * click that opens them. Option panes take the preset Fenster.antwort, and messages are collected
 * in Fenster.meldungen. The results are checked in the data tables through Programm.spalte. The
 * tests cover dictionary editing in the settings tree, ingredients and units, picking a difficulty
 * from a recipe, and the first-start wizard with a date format that persists across restarts.
 */
package dravirel;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static dravirel.Programm.spalte;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.recipesettings.RecipeSettingsPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard_Panel_Datumsformate;

/** Jobs 10 and 2: dictionaries and the settings tree, and the first-start wizard. */
class EinstellungenTest {

	/**
	 * JUnit gives each test a new empty directory as the program home, so each start begins
	 * without stored data.
	 */
	@TempDir
	Path home;
	MainController c;

	@BeforeEach
	void starten() throws Exception {
		// Confirmation panes, such as the one before deleting, are answered yes.
		Fenster.antwort = JOptionPane.YES_OPTION;
		// Drops messages left from an earlier test so the checks only see this test's messages.
		Fenster.meldungen.clear();
	}

	@AfterEach
	void zu() throws Exception {
		// Closes the windows so the next test can start the program again.
		Fenster.schliessen();
	}

	/** The page of the settings tree under group and title. */
	Component seite(String gruppe, String titel) throws Exception {
		// The predicate that accepts everything returns the first component of the class.
		RecipeSettingsPanel einstellungen = Fenster.finde(Programm.frame, RecipeSettingsPanel.class, p -> true);
		JTree baum = Fenster.finde(einstellungen, JTree.class, t -> true);
		DefaultMutableTreeNode wurzel = (DefaultMutableTreeNode) baum.getModel().getRoot();
		List<String> gruppen = new ArrayList<String>();
		boolean gefunden = false;
		// Walks groups and then their leaves; the matching leaf is selected on the event thread,
		// which shows its page.
		for (int i = 0; i < wurzel.getChildCount(); i++) {
			DefaultMutableTreeNode g = (DefaultMutableTreeNode) wurzel.getChildAt(i);
			gruppen.add(g.toString());
			for (int k = 0; k < g.getChildCount(); k++) {
				DefaultMutableTreeNode blatt = (DefaultMutableTreeNode) g.getChildAt(k);
				if (g.toString().equals(gruppe) && blatt.toString().equals(titel)) {
					gefunden = true;
					aufEdt(() -> baum.setSelectionPath(new TreePath(blatt.getPath())));
				}
			}
		}
		// Also checks the exact order of the three groups.
		assertEquals(List.of("allgemein", "rezepte", "zutaten"), gruppen);
		assertTrue(gefunden, titel);
		// After the selection, the right side of the split pane holds the chosen page.
		return Fenster.finde(einstellungen, JSplitPane.class, s -> true).getRightComponent();
	}

	static void klicke(java.awt.Container c, String text) throws Exception {
		// Clicks, on the event thread, the first button whose text equals the given text.
		aufEdt(() -> Fenster.finde(c, AbstractButton.class, b -> text.equals(b.getText())).doClick());
	}

	/** The next edit dialog: its form filled by the given action, then saved. */
	static void formular(java.util.function.Consumer<JDialog> ausfuellen) {
		// The handler returns false for a dialog without a speichern button; otherwise it fills
		// the form, saves and returns true.
		Fenster.dialoge.add(d -> {
			if (Fenster.finde(d, AbstractButton.class, b -> "speichern".equals(b.getText())) == null) {
				return false;
			}
			ausfuellen.accept(d);
			Fenster.finde(d, AbstractButton.class, b -> "speichern".equals(b.getText())).doClick();
			return true;
		});
	}

	static void text(JDialog d, String wert) {
		// Only the first text field of the dialog is set.
		Fenster.finde(d, JTextField.class, f -> true).setText(wert);
	}

	/**
	 * Selects the last row that has the value in any column; with no match the selection is left
	 * as it was.
	 */
	static void markiere(JTable t, String wert) throws Exception {
		aufEdt(() -> {
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int k = 0; k < t.getColumnCount(); k++) {
					if (wert.equals(t.getValueAt(r, k))) {
						t.setRowSelectionInterval(r, r);
					}
				}
			}
		});
	}

	@Test
	void woerterbuchImEinstellungsbaumAnlegenAendernLoeschen() throws Exception {
		c = Programm.starten(home);
		Component kategorien = seite("rezepte", "kategorien");
		JTable tabelle = Fenster.finde((java.awt.Container) kategorien, JTable.class, t -> true);
		// The category dictionary starts with five rows.
		assertEquals(5, tabelle.getRowCount());
		// Queued before the click because the edit dialog is modal and blocks the click until it
		// closes.
		formular(d -> text(d, "suppen"));
		klicke((java.awt.Container) kategorien, "neu");
		// Column 2 of table 2201 holds the names, the same column the category combo is filled
		// from.
		assertTrue(spalte(c, 2201, 2).contains("suppen"));
		assertEquals(6, tabelle.getRowCount());

		markiere(tabelle, "suppen");
		formular(d -> text(d, "eintoepfe"));
		klicke((java.awt.Container) kategorien, "bearbeiten");
		// Editing replaces the name instead of adding a row.
		assertTrue(spalte(c, 2201, 2).contains("eintoepfe") && !spalte(c, 2201, 2).contains("suppen"));

		markiere(tabelle, "eintoepfe");
		// The delete confirmation is answered yes by the preset answer.
		klicke((java.awt.Container) kategorien, "loeschen");
		assertFalse(spalte(c, 2201, 2).contains("eintoepfe"));
		assertEquals(5, tabelle.getRowCount());
	}

	@Test
	void zutatUndEinheitAnlegenUndLoeschen() throws Exception {
		c = Programm.starten(home);
		Component zutaten = seite("zutaten", "zutaten");
		// Two handlers: the first saves without a category and triggers the empty-field message;
		// the second sets "obst" in the still-open dialog and saves.
		formular(d -> text(d, "mango"));
		formular(d -> {
			Fenster.finde(d, JComboBox.class, x -> true).setSelectedItem("obst");
			text(d, "mango");
		});
		klicke((java.awt.Container) zutaten, "neu");
		assertTrue(Fenster.meldungen.contains("feld_darf_nicht_leer_sein: kategorie"));
		assertTrue(spalte(c, 2221, 1).contains("mango"));

		Component einheiten = seite("zutaten", "einheit");
		// A unit is tied to an ingredient: column 0 of table 2222 holds the ingredient and column
		// 1 the unit.
		formular(d -> {
			Fenster.finde(d, JComboBox.class, x -> true).setSelectedItem("mango");
			text(d, "stk");
		});
		klicke((java.awt.Container) einheiten, "neu");
		assertTrue(spalte(c, 2222, 0).contains("mango") && spalte(c, 2222, 1).contains("stk"));

		JTable tabelle = Fenster.finde((java.awt.Container) zutaten, JTable.class, t -> true);
		markiere(tabelle, "mango");
		klicke((java.awt.Container) zutaten, "loeschen");
		assertFalse(spalte(c, 2221, 1).contains("mango"));
	}

	@Test
	void auswaehlenImRezeptLegtEinenEintragAnUndSetztIhnInsFeld() throws Exception {
		c = Programm.starten(home);
		// Opening a tab with null starts a new recipe.
		aufEdt(() -> Programm.frame.getRezeptePanel().openTab(null));
		dravirel.recipe.RecipePanel reiter = Fenster.finde(Programm.frame, dravirel.recipe.RecipePanel.class, r -> true);
		// feld reads the named field of the given object.
		Object basis = feld(reiter, "basicPanel");
		// Answers the difficulty dictionary: it queues the form for "profi" and the pick with
		// auswaehlen, then clicks neu, so the new entry comes back to the recipe's combo.
		Fenster.dialoge.add(d -> {
			if (d.getTitle() == null || !d.getTitle().equals("schwierigkeitsgrad")) {
				return false;
			}
			formular(f -> text(f, "profi"));
			Fenster.waehle("profi", "auswaehlen");
			Fenster.finde(d, AbstractButton.class, b -> "neu".equals(b.getText())).doClick();
			return true;
		});
		AbstractButton knopf = feld(basis, "difficultyButton");
		aufEdt(knopf::doClick);
		// The combo shows the picked entry, and column 2 of table 2204 holds it.
		assertEquals("profi", ((JComboBox) feld(basis, "difficultyCombo")).getSelectedItem());
		assertTrue(spalte(c, 2204, 2).contains("profi"));
	}

	@Test
	void assistentBeimErstenStartUndDatumsformat() throws Exception {
		List<String> gezeigt = new ArrayList<String>();
		// Queued before the start because the wizard opens during it; the date format combo is set
		// to index 1.
		Fenster.dialoge.add(d -> {
			DialogWizard_Panel_Datumsformate seite = Fenster.finde(d, DialogWizard_Panel_Datumsformate.class, x -> true);
			if (seite == null) {
				return false;
			}
			gezeigt.add("assistent");
			Fenster.finde(seite, JComboBox.class, x -> true).setSelectedIndex(1);
			Fenster.finde(d, AbstractButton.class, b -> "fertig".equals(b.getText())).doClick();
			return true;
		});
		c = Programm.starten(home);
		assertEquals(List.of("assistent"), gezeigt);
		DataboxZeile z = c.newDto();
		// A recipe row with its creation time in column 0 and its name in column 5 of table 2200.
		z.set(0, "2026-12-01 10:00:00.000");
		z.set(5, "Borschtsch");
		c.getData().add(2200, z);
		Programm.frame.getRezeptePanel().refreshTabelle(null);
		dravirel.recipe.RecipeTabPanel tabs = Programm.frame.getRezeptePanel();
		JTable journal = Fenster.finde(tabs, JTable.class, t -> t.getColumnCount() > 5);
		// With the format from index 1, column 0 shows the date as year, month and day joined by
		// dashes.
		assertEquals("2026-12-01", journal.getValueAt(0, 0));

		Component formate = seite("allgemein", "formate");
		// Choosing index 0 in the settings must outlast the restart.
		aufEdt(() -> Fenster.finde((java.awt.Container) formate, JComboBox.class, x -> true).setSelectedIndex(0));
		// Closing and starting again on the same home reads the stored settings; the wizard must
		// not appear again, and the date shows as day, month and year with dots.
		Fenster.schliessen();
		c = Programm.starten(home);
		assertEquals(List.of("assistent"), gezeigt, "no wizard on later starts");
		journal = Fenster.finde(Programm.frame.getRezeptePanel(), JTable.class, t -> t.getColumnCount() > 5);
		assertEquals("01.12.2026", journal.getValueAt(0, 0));
	}
}
