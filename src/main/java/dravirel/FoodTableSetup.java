/*
 * Seeds a two-column table (number 2222, sub-number 0) with pairs of a food name and a unit, then
 * installs that table's sort order. Each of the two parts is guarded by its own version string.
 * installFoodTable compares the stored column definition's version with a constant. On a mismatch
 * it replaces the definition and calls addUnitRowIfMissing once per pair. That helper scans the
 * table's rows and appends only the pairs not already present. A second, independent version check
 * then replaces the sort definition, so repeated calls change nothing until one of the constants
 * is raised.
 */
package dravirel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Holds no state of its own: every call reads and writes only the data reached through the
 * Controller passed in, so results depend entirely on what that data already contains.
 */
public final class FoodTableSetup {

	/**
	 * Order matters: the column definition is written before any rows are seeded, and the sort
	 * definition is handled last. Both guards are evaluated on every call, so once both stored
	 * versions match, a call only does two lookups and two string comparisons.
	 */
	public static void installFoodTable(Controller controller, int tabNr, int subNr) {
		// A null result means no column definition has been stored for this table yet; the guard
		// below treats that the same as an outdated version.
		TabellenColumns columns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(2222, 0);
		// Changing this string is what triggers a redefinition and a re-seed. The test is exact
		// String equality, so a stored "1.00", or even "1.1", fails it and enters the block.
		String foodColumnsVersionCode = "1.01";
		// null is tested first so that getVersion is never called on a missing definition.
		if (columns == null || !columns.getVersion().equals(foodColumnsVersionCode)) {
			// Built fresh with the current version stamped into it, so once it is stored the next
			// call finds a match and skips this whole block, including the seeding.
			TabellenColumns column_Food = new TabellenColumns(2222, 0, foodColumnsVersionCode);
			// Column 0 is labelled for the food name and column 1 for the unit, matching the row
			// positions 0 and 1 that addUnitRowIfMissing reads and writes.
			column_Food.addColumn(0, "bezeichnung", 0, 200, 2, 0);
			column_Food.addColumn(1, "einheit", 1, 200, 2, 0);
			// Replaces the stored definition for 2222/0. The seeding below sits in the same
			// branch, so rows are seeded exactly when the column definition is first written or
			// rewritten.
			controller.getData().getTabellenSpalten().set(column_Food);

			// 230 calls follow: 43 names with g, kg and stk (129 calls), then seven names with
			// seven units each, four with five, and seven with four or five. Each call rescans the
			// whole table, so seeding costs roughly 230 times the row count in comparisons. Pairs
			// already present, including ones seeded under an earlier version, are skipped rather
			// than duplicated. Pairs removed from this list are never deleted from stored data.
			addUnitRowIfMissing(controller, 2222, 0, "schwein", "g");
			addUnitRowIfMissing(controller, 2222, 0, "schwein", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "schwein", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "rind", "g");
			addUnitRowIfMissing(controller, 2222, 0, "rind", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "rind", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "kalb", "g");
			addUnitRowIfMissing(controller, 2222, 0, "kalb", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "kalb", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "schaff", "g");
			addUnitRowIfMissing(controller, 2222, 0, "schaff", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "schaff", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "lamm", "g");
			addUnitRowIfMissing(controller, 2222, 0, "lamm", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "lamm", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "kaninchen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "kaninchen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "kaninchen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "wild", "g");
			addUnitRowIfMissing(controller, 2222, 0, "wild", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "wild", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "sardinen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "sardinen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "sardinen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "zander", "g");
			addUnitRowIfMissing(controller, 2222, 0, "zander", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "zander", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "lachs", "g");
			addUnitRowIfMissing(controller, 2222, 0, "lachs", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "lachs", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "seelachs", "g");
			addUnitRowIfMissing(controller, 2222, 0, "seelachs", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "seelachs", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "makrele", "g");
			addUnitRowIfMissing(controller, 2222, 0, "makrele", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "makrele", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "forellen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "forellen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "forellen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "hering", "g");
			addUnitRowIfMissing(controller, 2222, 0, "hering", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "hering", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "huhn", "g");
			addUnitRowIfMissing(controller, 2222, 0, "huhn", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "huhn", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "pute", "g");
			addUnitRowIfMissing(controller, 2222, 0, "pute", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "pute", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "gans", "g");
			addUnitRowIfMissing(controller, 2222, 0, "gans", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "gans", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "ente", "g");
			addUnitRowIfMissing(controller, 2222, 0, "ente", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "ente", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "wildgefluegel", "g");
			addUnitRowIfMissing(controller, 2222, 0, "wildgefluegel", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "wildgefluegel", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "apfel", "g");
			addUnitRowIfMissing(controller, 2222, 0, "apfel", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "apfel", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "birne", "g");
			addUnitRowIfMissing(controller, 2222, 0, "birne", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "birne", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "abrikose", "g");
			addUnitRowIfMissing(controller, 2222, 0, "abrikose", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "abrikose", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "kirschen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "kirschen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "kirschen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "pflaumen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "pflaumen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "pflaumen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "pfirsich", "g");
			addUnitRowIfMissing(controller, 2222, 0, "pfirsich", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "pfirsich", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "nektarine", "g");
			addUnitRowIfMissing(controller, 2222, 0, "nektarine", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "nektarine", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "erdbeere", "g");
			addUnitRowIfMissing(controller, 2222, 0, "erdbeere", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "erdbeere", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "ananas", "g");
			addUnitRowIfMissing(controller, 2222, 0, "ananas", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "ananas", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "bananen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "bananen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "bananen", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "tomate", "g");
			addUnitRowIfMissing(controller, 2222, 0, "tomate", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "tomate", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "gurke", "g");
			addUnitRowIfMissing(controller, 2222, 0, "gurke", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "gurke", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "zwiebel", "g");
			addUnitRowIfMissing(controller, 2222, 0, "zwiebel", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "zwiebel", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "rucola", "g");
			addUnitRowIfMissing(controller, 2222, 0, "rucola", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "rucola", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "kopfsalat", "g");
			addUnitRowIfMissing(controller, 2222, 0, "kopfsalat", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "kopfsalat", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "zucchini", "g");
			addUnitRowIfMissing(controller, 2222, 0, "zucchini", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "zucchini", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "avocado", "g");
			addUnitRowIfMissing(controller, 2222, 0, "avocado", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "avocado", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "knoblauch", "g");
			addUnitRowIfMissing(controller, 2222, 0, "knoblauch", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "knoblauch", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "paprika", "g");
			addUnitRowIfMissing(controller, 2222, 0, "paprika", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "paprika", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "erdnuss", "g");
			addUnitRowIfMissing(controller, 2222, 0, "erdnuss", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "erdnuss", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "kokosnuss", "g");
			addUnitRowIfMissing(controller, 2222, 0, "kokosnuss", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "kokosnuss", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "haselnuss", "g");
			addUnitRowIfMissing(controller, 2222, 0, "haselnuss", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "haselnuss", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "pistazie", "g");
			addUnitRowIfMissing(controller, 2222, 0, "pistazie", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "pistazie", "stk");
			addUnitRowIfMissing(controller, 2222, 0, "walnuss", "g");
			addUnitRowIfMissing(controller, 2222, 0, "walnuss", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "walnuss", "stk");
			// From here the unit set widens to seven strings per name, the same seven in the same
			// order for each of the seven names up to rosmarin.
			addUnitRowIfMissing(controller, 2222, 0, "salz", "g");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "el");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "salz", "t");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "g");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "el");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "pfeffer", "t");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "g");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "el");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "basilikum", "t");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "g");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "el");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "chili", "t");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "g");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "el");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "dill", "t");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "g");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "el");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "ingwer", "t");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "g");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "el");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "pr.");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "msp.");
			addUnitRowIfMissing(controller, 2222, 0, "rosmarin", "t");
			// These four names each get five units mixing a weight string with volume and spoon
			// strings. The block that follows varies its units per name instead.
			addUnitRowIfMissing(controller, 2222, 0, "honig", "g");
			addUnitRowIfMissing(controller, 2222, 0, "honig", "l");
			addUnitRowIfMissing(controller, 2222, 0, "honig", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "honig", "el");
			addUnitRowIfMissing(controller, 2222, 0, "honig", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "mayonnaise", "g");
			addUnitRowIfMissing(controller, 2222, 0, "mayonnaise", "l");
			addUnitRowIfMissing(controller, 2222, 0, "mayonnaise", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "mayonnaise", "el");
			addUnitRowIfMissing(controller, 2222, 0, "mayonnaise", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "olivenoel", "g");
			addUnitRowIfMissing(controller, 2222, 0, "olivenoel", "l");
			addUnitRowIfMissing(controller, 2222, 0, "olivenoel", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "olivenoel", "el");
			addUnitRowIfMissing(controller, 2222, 0, "olivenoel", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "sonnenblumenoel", "g");
			addUnitRowIfMissing(controller, 2222, 0, "sonnenblumenoel", "l");
			addUnitRowIfMissing(controller, 2222, 0, "sonnenblumenoel", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "sonnenblumenoel", "el");
			addUnitRowIfMissing(controller, 2222, 0, "sonnenblumenoel", "tl");
			// Units differ per name from here on: milch and sahne get four, quark five, and butter
			// four. The last three names get five each, the only ones in this part that include
			// "t". milch has no "g" pair.
			addUnitRowIfMissing(controller, 2222, 0, "milch", "l");
			addUnitRowIfMissing(controller, 2222, 0, "milch", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "milch", "el");
			addUnitRowIfMissing(controller, 2222, 0, "milch", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "sahne", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "sahne", "g");
			addUnitRowIfMissing(controller, 2222, 0, "sahne", "el");
			addUnitRowIfMissing(controller, 2222, 0, "sahne", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "quark", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "quark", "g");
			addUnitRowIfMissing(controller, 2222, 0, "quark", "ml");
			addUnitRowIfMissing(controller, 2222, 0, "quark", "el");
			addUnitRowIfMissing(controller, 2222, 0, "quark", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "butter", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "butter", "g");
			addUnitRowIfMissing(controller, 2222, 0, "butter", "el");
			addUnitRowIfMissing(controller, 2222, 0, "butter", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "buchweizen", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "buchweizen", "g");
			addUnitRowIfMissing(controller, 2222, 0, "buchweizen", "el");
			addUnitRowIfMissing(controller, 2222, 0, "buchweizen", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "buchweizen", "t");
			addUnitRowIfMissing(controller, 2222, 0, "mehl", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "mehl", "g");
			addUnitRowIfMissing(controller, 2222, 0, "mehl", "el");
			addUnitRowIfMissing(controller, 2222, 0, "mehl", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "mehl", "t");
			addUnitRowIfMissing(controller, 2222, 0, "hirse", "kg");
			addUnitRowIfMissing(controller, 2222, 0, "hirse", "g");
			addUnitRowIfMissing(controller, 2222, 0, "hirse", "el");
			addUnitRowIfMissing(controller, 2222, 0, "hirse", "tl");
			addUnitRowIfMissing(controller, 2222, 0, "hirse", "t");

		}
		// The sort definition is versioned separately from the columns, so either can be updated
		// without rerunning the other. For example, with columns stored at "1.01" and a stored
		// sort of "1.04", only this block does any work.
		TabellenSortierung tabsort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(2222, 0);
		// Same exact-equality rule as the column version: any stored value other than this
		// literal, or no stored sort at all, rewrites the sort definition.
		String versionsCode = "1.05";
		if (tabsort == null || !tabsort.getVersion().equals(versionsCode)) {
			// Two sort fields, listing column 0 before column 1, matching the two columns defined
			// above.
			TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[2];
			felder[0] = new TabellenSortierungsFeld(0, 0);
			felder[1] = new TabellenSortierungsFeld(1, 0);
			TabellenSortierung ts = new TabellenSortierung(2222, 0, versionsCode, true, felder);
			// Stored with the current version string, so the guard above fails on later calls
			// until versionsCode is changed again.
			controller.getData().getTabellenSortierungen().set(ts);
		}
	}

	/**
	 * Appends one row holding the given pair unless a row with the same two values is already in
	 * the table. Existing rows are never modified or removed, which is what makes repeated seeding
	 * additive.
	 */
	private static void addUnitRowIfMissing(Controller controller, int tabNr, int subNr, String foodString, String unitString) {
		// Both strings pass through controller.s before use. The duplicate check and the stored
		// row both use the returned values, so matching is done in that form rather than against
		// the raw literals.
		String s = controller.s(foodString);
		String u = controller.s(unitString);
		// Looked up on every call rather than once for the whole seeding run, so a row added by
		// the previous call is visible to this call's scan.
		DataboxTabelle db = controller.getData().getTabelle(tabNr, subNr);
		boolean isInTabelle = false;
		// Linear scan that stops at the first row matching both positions. A row with the same
		// food but another unit does not match: an existing salz row with g still lets the salz
		// row with kg be added.
		for (DataboxZeile row : db.getZeilen()) {
			// Both positions must be equal by equals for a match. A row matching only the food
			// name, or only the unit, counts as absent.
			if (row.get(0).equals(s) && row.get(1).equals(u)) {
				isInTabelle = true;
				break;
			}
		}
		// When a match was found nothing is written, so calling this again with the same pair
		// leaves the row count unchanged.
		if (!isInTabelle) {
			// The new row comes from the controller and is filled by position: 0 gets the food
			// value and 1 the unit value, the same positions the scan above compares.
			DataboxZeile newRow = controller.newDto();
			newRow.set(0, s);
			newRow.set(1, u);
			// Appended to the stored table, so the next call's scan, which re-fetches the table,
			// sees it and will not add the pair twice.
			controller.getData().add(tabNr, newRow);
		}
	}

}
