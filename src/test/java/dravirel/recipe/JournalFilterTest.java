/*
 * Adds three recipes with ingredients and checks, through the journal's filter fields, which
 * recipe names the table shows and that the count label agrees. Text, combo, tag, range and
 * ingredient filters are each tried alone and then cleared. The expected lists keep the order in
 * which the recipes were added.
 */
package dravirel.recipe;

import static dravirel.Fenster.aufEdt;
import static dravirel.Programm.feld;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dravirel.Fenster;
import dravirel.MainController;
import dravirel.Programm;
import tmtemplate.databox.DataboxZeile;

/** Job 3: the recipe journal and its filters, and the filter rules they rest on. */
class JournalFilterTest {

	@TempDir
	Path home;
	MainController c;
	RecipeSearchPanel journal;

	@BeforeEach
	void starten() throws Exception {
		c = Programm.starten(home);
		journal = feld(Programm.frame.getRezeptePanel(), "journalPanel");
		rezept("u1", "Borschtsch", "vorspeisen", "leicht", "suppe, rot", "45", "1.250", "Olga", "rote bete", "zwiebel");
		rezept("u2", "Pelmeni", "hauptspeisen", "mittel", "teig;fleisch", "90", "800", "Ivan", "mehl", "zwiebel");
		rezept("u3", "Salat", "salate", "leicht", "", "", "", "", "zwiebel");
		// The refresh loads the rows added above before the first check.
		klick("refreshButton");
	}

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
	}

	/**
	 * Writes one recipe row and, for each ingredient, a row of table 2210 tied to it by the uuid
	 * in column 0.
	 */
	void rezept(String uuid, String name, String kat, String grad, String tags, String dauer, String kalorien, String autor, String... zutaten) {
		DataboxZeile z = c.newDto();
		z.set(4, uuid);
		z.set(5, name);
		z.set(7, kat);
		z.set(10, grad);
		z.set(11, tags);
		z.set(12, dauer);
		z.set(13, kalorien);
		z.set(17, autor);
		c.getData().add(2200, z);
		for (String zutat : zutaten) {
			DataboxZeile i = c.newDto();
			i.set(0, uuid);
			i.set(1, zutat);
			c.getData().add(2210, i);
		}
	}

	void klick(String knopf) throws Exception {
		JButton b = feld(journal, knopf);
		aufEdt(b::doClick);
	}

	/** Types the text into the field and presses Enter. */
	void eingeben(String feldName, String text) throws Exception {
		JTextField f = feld(journal, feldName);
		aufEdt(() -> {
			f.setText(text);
			f.postActionEvent();
		});
	}

	List<String> gezeigt() throws Exception {
		List<String> namen = new ArrayList<String>();
		// The name column is looked up by its header, so moved columns do not break the read.
		int spalte = journal.recipeTable.getColumnModel().getColumnIndex("bezeichnung");
		for (int r = 0; r < journal.recipeTable.getRowCount(); r++) {
			namen.add((String) journal.recipeTable.getValueAt(r, spalte));
		}
		JLabel anzahl = feld(journal, "resultCountLabel");
		// The label shows the count in brackets, for example [2] for two names.
		assertEquals("[" + namen.size() + "]", anzahl.getText());
		return namen;
	}

	@Test
	void jedesFilterfeldGrenztDasJournalEinUndLeerenBringtAllesZurueck() throws Exception {
		assertEquals(List.of("Borschtsch", "Pelmeni", "Salat"), gezeigt());
		// pelm matches Pelmeni, so the search is a case-insensitive partial match; olg for Olga
		// below works the same way.
		eingeben("searchField", "pelm");
		assertEquals(List.of("Pelmeni"), gezeigt());
		klick("clearFilterButton");
		assertEquals(3, gezeigt().size());

		JComboBox kategorie = feld(journal, "categoryCombo");
		aufEdt(() -> kategorie.setSelectedItem("vorspeisen"));
		assertEquals(List.of("Borschtsch"), gezeigt());
		klick("clearFilterButton");
		JComboBox grad = feld(journal, "difficultyCombo");
		aufEdt(() -> grad.setSelectedItem("leicht"));
		assertEquals(List.of("Borschtsch", "Salat"), gezeigt());
		klick("clearFilterButton");

		eingeben("authorField", "olg");
		assertEquals(List.of("Borschtsch"), gezeigt());
		klick("clearFilterButton");
		assertEquals(3, gezeigt().size());
	}

	@Test
	void tagsWerdenAnKommaSemikolonUndLeerzeichenGetrennt() throws Exception {
		// rot, teig splits into rot and teig, and a recipe matches if it has either one:
		// Borschtsch has rot and Pelmeni has teig. Then xyz;TEIG matches only Pelmeni, whatever
		// the case.
		eingeben("tagsField", "rot, teig");
		assertEquals(List.of("Borschtsch", "Pelmeni"), gezeigt());
		eingeben("tagsField", "xyz;TEIG");
		assertEquals(List.of("Pelmeni"), gezeigt());
	}

	@Test
	void bereicheLesenPunkteAlsTausenderUndSchliessenLeereWerteAus() throws Exception {
		// Cooking time 40 to 50 keeps only the 45 minutes of Borschtsch; Salat has no value and is
		// left out.
		eingeben("cookingTimeMinField", "40");
		eingeben("cookingTimeMaxField", "50");
		assertEquals(List.of("Borschtsch"), gezeigt());
		klick("clearFilterButton");
		// 1.000 reads as 1000, so the 1.250 of Borschtsch passes and the 800 of Pelmeni does not.
		// As a maximum it keeps only Pelmeni, and the text viel leaves nothing.
		eingeben("caloriesMinField", "1.000");
		assertEquals(List.of("Borschtsch"), gezeigt());
		eingeben("caloriesMinField", "");
		eingeben("caloriesMaxField", "1.000");
		assertEquals(List.of("Pelmeni"), gezeigt());
		eingeben("caloriesMaxField", "viel");
		assertEquals(List.of(), gezeigt());
	}

	@Test
	void zutatenfilterMitUndOhneNurAngegebeneZutaten() throws Exception {
		// All three recipes contain zwiebel; adding mehl leaves only Pelmeni, so every listed
		// ingredient must be present.
		Fenster.waehle("zwiebel", "auswaehlen");
		klick("addIngredientButton");
		assertEquals(1, c.getData().getTabelle(2205, 0).getZeilen().size());
		assertEquals(List.of("Borschtsch", "Pelmeni", "Salat"), gezeigt());
		Fenster.waehle("mehl", "auswaehlen");
		klick("addIngredientButton");
		assertEquals(List.of("Pelmeni"), gezeigt());
		aufEdt(() -> journal.ingredientTable.setRowSelectionInterval(1, 1));
		klick("removeIngredientButton");

		JCheckBox nur = feld(journal, "onlyListedCheckBox");
		// With only listed ingredients, a recipe may contain nothing outside the list: Salat has
		// just zwiebel, while Borschtsch also has rote bete and Pelmeni has mehl.
		aufEdt(() -> nur.setSelected(true));
		assertEquals(List.of("Salat"), gezeigt());

		aufEdt(() -> journal.ingredientTable.setRowSelectionInterval(0, 0));
		// Removing the last ingredient drops the filter.
		klick("removeIngredientButton");
		assertEquals(3, gezeigt().size());
	}
}
