/*
 * Drives the running program through its windows to create, show and delete a profile and to
 * comment on an imported recipe. It checks the stored rows, the Dienst's answers and a second
 * installation's import. Each test starts the program on a fresh home folder, with dienst.basis
 * set as reze.http.verz beforehand so the program talks to that Dienst. Dialogs are answered by
 * actions queued in Fenster.dialoge, which the Fenster watcher runs in order on the event thread
 * while a click made through aufEdt is still being handled.
 */
package dravirel;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.main.ProfileDialog;
import dravirel.profile.ProfilePanel;
import dravirel.rating.CommentsPanel;
import dravirel.rating.RatingEditPanel;
import dravirel.recipe.RecipePanel;
import tmtemplate.databox.DataboxZeile;

/** Jobs 12 and 13: comments and the profile, against the service stand-in. */
class KommentarProfilTest {

	@TempDir
	Path home;
	@TempDir
	Path zweitesHome;
	@TempDir
	Path daten;
	Dienst dienst;
	MainController c;

	@BeforeEach
	void starten() throws Exception {
		dienst = new Dienst(daten);
		// Must be set before the start, since Programm.starten only puts in its own address when
		// this property is absent.
		System.setProperty("reze.http.verz", dienst.basis);
		// Fenster's answer and messages are static and shared by all tests, so without this reset
		// a NO answer or an old message would carry over.
		Fenster.antwort = JOptionPane.YES_OPTION;
		Fenster.meldungen.clear();
		c = Programm.mitImport(home);
	}

	@AfterEach
	void zu() throws Exception {
		// The property is cleared so that a later test without a Dienst falls back to the default
		// address.
		Fenster.schliessen();
		dienst.close();
		System.clearProperty("reze.http.verz");
	}

	static void klicke(java.awt.Container c, String text) {
		// Takes the first button with exactly this text; if there is none, doClick throws a
		// NullPointerException.
		Fenster.finde(c, AbstractButton.class, b -> text.equals(b.getText())).doClick();
	}

	/** Creates the profile through the main window's menu; a first try with an empty city is refused. */
	void profilAnlegen() throws Exception {
		// The first action leaves the city empty and is refused with a message that Fenster
		// answers; the dialog stays open and the second action fills in Graz.
		for (String stadt : new String[] { "", "Graz" }) {
			Fenster.dialoge.add(d -> {
				if (!(d instanceof ProfileDialog)) {
					return false;
				}
				try {
					((JTextField) feld(d, "nameField")).setText("Eva");
					((JTextField) feld(d, "cityField")).setText(stadt);
					((JTextField) feld(d, "emailField")).setText("eva@example.org");
					((JTextField) feld(d, "passwordField")).setText("geheim");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				klicke(d, "profil_anlegen");
				return true;
			});
		}
		// The assertions that follow rely on this menu click returning only after both queued
		// actions have run.
		aufEdt(() -> Programm.frame.getJMenuBar().getMenu(0).getItem(0).doClick());
	}

	@Test
	void profilAnlegenZeigenUndLoeschen() throws Exception {
		profilAnlegen();
		assertTrue(Fenster.meldungen.contains("feld_darf_nicht_leer_sein: stadt"));
		List<DataboxZeile> profil = c.getData().getTabelle(2299, 0).getZeilen();
		assertEquals(1, profil.size());
		// Column 2 holds the id from the Dienst; columns 0, 1 and 4 hold what was typed.
		assertEquals("3", profil.get(0).get(2), "id given by the service");
		assertEquals(List.of("Eva", "Graz", "eva@example.org"), List.of(profil.get(0).get(0), profil.get(0).get(1), profil.get(0).get(4)));

		ProfilePanel panel = Fenster.finde(Programm.frame, ProfilePanel.class, p -> true);
		aufEdt(() -> ((javax.swing.JTabbedPane) panel.getParent()).setSelectedComponent(panel));
		// The pause and the empty aufEdt let work started by the tab switch finish before the
		// field is read.
		Thread.sleep(300);
		aufEdt(() -> { });
		assertEquals("3", ((JTextField) feld(panel, "idField")).getText());

		aufEdt(() -> Programm.frame.getRezeptePanel().openTab(null));
		// The tab for the new recipe is the one whose object is null, since openTab was given
		// null.
		RecipePanel neu = Fenster.finde(Programm.frame, RecipePanel.class, r -> r.getObj() == null);
		assertEquals("Eva", ((JTextField) feld(feld(neu, "basicPanel"), "authorNameField")).getText(), "author of a new recipe");

		Fenster.antwort = JOptionPane.NO_OPTION;
		aufEdt(() -> klicke(panel, "profil_loeschen"));
		// The same list is checked after each delete, so it must reflect later removals: NO keeps
		// the row and YES removes it.
		assertEquals(1, profil.size());
		Fenster.antwort = JOptionPane.YES_OPTION;
		aufEdt(() -> klicke(panel, "profil_loeschen"));
		assertTrue(profil.isEmpty());
		assertEquals("", ((JTextField) feld(panel, "nameField")).getText());
	}

	/** The next comment dialog: rating index and text set, then saved. */
	static void kommentar(int index, String text) {
		Fenster.dialoge.add(d -> {
			RatingEditPanel p = Fenster.finde(d, RatingEditPanel.class, x -> true);
			if (p == null) {
				return false;
			}
			try {
				((JComboBox) feld(p, "ratingCombo")).setSelectedIndex(index);
				((JTextArea) feld(p, "commentArea")).setText(text);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			klicke(d, "speichern");
			return true;
		});
	}

	@Test
	void kommentarZuEinemImportiertenRezept() throws Exception {
		profilAnlegen();
		DataboxZeile rezept = c.getData().getTabelle(2200, 0).getZeilen().get(0);
		aufEdt(() -> Programm.frame.getRezeptePanel().openTab(rezept));
		RecipePanel reiter = Fenster.finde(Programm.frame, RecipePanel.class, r -> r.getObj() == rezept);
		CommentsPanel kommentare = feld(reiter, "commentsPanel");
		JTable tabelle = feld(kommentare, "table");
		assertEquals(1, tabelle.getRowCount(), "the recipe's imported comment");

		// Combo index 0 is the empty rating and the text is empty, so the first save is refused.
		// The still open dialog then goes to the second action, which saves index 2, that is
		// rating 4, with Lecker.
		kommentar(0, "");
		kommentar(2, "Lecker");
		aufEdt(() -> klicke(kommentare, "neuer_kommentar"));
		assertTrue(Fenster.meldungen.contains("feld_darf_nicht_leer_sein: bewertung"), "neither rating nor text refused");
		assertEquals(2, tabelle.getRowCount());
		// Row 2 is the third comment, after the two that came with the import.
		DataboxZeile neu = c.getData().getTabelle(2212, 0).getZeilen().get(2);
		assertEquals(List.of("4", "DE-1", "4", "Lecker", "3", "Eva", "Rindergulasch"),
				List.of(neu.get(0), neu.get(1), neu.get(4), neu.get(5), neu.get(6), neu.get(7), neu.get(12)));
		assertTrue(dienst.get("rezepte_get_rezepte_4.php?l=de&n=3&").contains("<komment>Lecker</komment>"));

		// the main window's comments tab: all comments, filtered by the recipe number
		CommentsPanel alle = Fenster.finde(Programm.frame, CommentsPanel.class, p -> p != kommentare && p.getParent() instanceof javax.swing.JTabbedPane);
		JTable alleTabelle = feld(alle, "table");
		JButton aktualisieren = feld(alle, "refreshButton");
		aufEdt(aktualisieren::doClick);
		assertEquals(3, alleTabelle.getRowCount());
		JTextField nummer = feld(alle, "recipeNumberField");
		// Setting the text and posting an action event acts as typing and pressing Enter; the
		// empty number below removes the filter again.
		aufEdt(() -> {
			nummer.setText("DE-2");
			nummer.postActionEvent();
		});
		assertEquals(1, alleTabelle.getRowCount());
		aufEdt(() -> alleTabelle.setRowSelectionInterval(0, 0));
		assertEquals("Apfelkuchen", ((JTextField) feld(alle, "recipeField")).getText());
		aufEdt(() -> {
			nummer.setText("");
			nummer.postActionEvent();
		});
		assertEquals(3, alleTabelle.getRowCount());

		// another installation's import brings the new comment
		Fenster.schliessen();
		// The Dienst is still running, so this fresh home's import finds the new comment there.
		MainController zweite = Programm.mitImport(zweitesHome);
		assertTrue(Programm.spalte(zweite, 2212, 5).contains("Lecker"));
	}

	@Test
	void sterneUndSchluesselDesKommentars() throws Exception {
		RatingEditPanel p = new RatingEditPanel(c, "DE-12", "Titel", "Kategorie");
		JComboBox combo = feld(p, "ratingCombo");
		// Indexes 0 to 5 give an empty rating and then 5 down to 1; setGuiToObj writes the same
		// value into column 4.
		String[] sterne = { "", "5", "4", "3", "2", "1" };
		for (int i = 0; i < sterne.length; i++) {
			combo.setSelectedIndex(i);
			assertEquals(sterne[i], p.getRatingValue());
			DataboxZeile z = c.newDto();
			p.setGuiToObj(z);
			assertEquals(sterne[i], z.get(4));
		}
		assertEquals("12", p.getRecipeId());
		assertEquals("de", p.getRecipeLanguage());
		// DE-12 gives number 12 and language de; DE without a number gives empty strings for both.
		RatingEditPanel kurz = new RatingEditPanel(c, "DE", "", "");
		assertEquals("", kurz.getRecipeId());
		assertEquals("", kurz.getRecipeLanguage());
	}
}
