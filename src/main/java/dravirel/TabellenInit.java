/*
 * Sets the column layout and sort order of table 2221 for one database number and seeds it with a
 * fixed list of ingredient category and name pairs. Columns and sorting each carry the version
 * "1.01" and are rewritten only when the stored definition is missing or has another version.
 * Seeding runs inside the column branch, so it happens only when the column definition is
 * rewritten. Seed values pass through controller.s before storing, and rows are deduplicated on
 * the resulting category and name pair.
 */
package dravirel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Initialisiert die Stammdatentabelle 2221 mit ihren Spalten und ihrer
 * Sortierung und legt eine Standard-Liste von Lebensmitteln an.
 */
public final class TabellenInit {

	/**
	 * Setzt Spalten (inkl. Standard-Lebensmittel) und Sortierung der Tabelle 2221,
	 * jeweils nur, wenn die gespeicherte Version nicht der aktuellen entspricht.
	 *
	 * @param controller der Controller.
	 * @param tabellenNr wird nicht verwendet.
	 * @param datenbankNr die Datenbank-Nummer.
	 */
	public static void initTabellen(final Controller controller, final int tabellenNr, final int datenbankNr) {
		// The tabellenNr parameter is ignored; table 2221 is fixed throughout.
		TabellenColumns tabellenSpaltenTkategorie = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(2221, datenbankNr);
		String neueTSversion = "1.01";
		// Changing neueTSversion forces the column definition to be rewritten and the seed rows to
		// be checked again on the next call.
		if ((tabellenSpaltenTkategorie == null) || (!tabellenSpaltenTkategorie.getVersion().equals(neueTSversion))) {
			TabellenColumns tabSp = new TabellenColumns(2221, datenbankNr, neueTSversion);

			// Database 0 gets two columns and database 1 only bezeichnung at position 0; any other
			// number gets a definition without columns.
			if (datenbankNr == 0) {
				tabSp.addColumn(0, "kategorie", 0, 200, 2, 0);
				tabSp.addColumn(1, "bezeichnung", 1, 300, 2, 0);
			} else if (datenbankNr == 1) {
				tabSp.addColumn(1, "bezeichnung", 0, 300, 2, 0);
			}

			controller.getData().getTabellenSpalten().set(tabSp);

			// Standard-Lebensmittel (Kategorie, Bezeichnung, Einheit)
			final String einheit = "g";
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "schwein", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "rind", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "kalb", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "schaff", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "lamm", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "kaninchen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fleisch", "wild", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "sardinen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "zander", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "lachs", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "seelachs", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "makrele", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "forellen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "fisch", "hering", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "gefluegelfleisch", "huhn", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gefluegelfleisch", "pute", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gefluegelfleisch", "gans", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gefluegelfleisch", "ente", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gefluegelfleisch", "wildgefluegel", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "obst", "apfel", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "birne", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "abrikose", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "kirschen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "pflaumen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "pfirsich", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "nektarine", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "erdbeere", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "ananas", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "obst", "bananen", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "tomate", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "gurke", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "zwiebel", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "rucola", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "kopfsalat", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "zucchini", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "avocado", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "knoblauch", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gemuese", "paprika", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "nuesse", "erdnuss", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "nuesse", "kokosnuss", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "nuesse", "haselnuss", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "nuesse", "pistazie", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "nuesse", "walnuss", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "salz", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "pfeffer", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "basilikum", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "chili", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "dill", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "ingwer", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gewuerz", "rosmarin", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "sossen", "honig", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "sossen", "mayonnaise", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "sossen", "olivenoel", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "sossen", "sonnenblumenoel", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "milchprodukte", "milch", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "milchprodukte", "sahne", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "milchprodukte", "quark", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "milchprodukte", "butter", einheit);

			ensureZutatRow(controller, 2221, datenbankNr, "gruetze", "buchweizen", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gruetze", "mehl", einheit);
			ensureZutatRow(controller, 2221, datenbankNr, "gruetze", "hirse", einheit);
		}

		// The sort definition carries its own version check, independent of the column definition
		// above.
		TabellenSortierung tabellenSortierungenTkategorie = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(2221, datenbankNr);
		neueTSversion = "1.01";

		if ((tabellenSortierungenTkategorie == null) || (!tabellenSortierungenTkategorie.getVersion().equals(neueTSversion))) {
			TabellenSortierungsFeld[] sortierungsfelder = null;
			// Database 0 sorts by column 0 and then column 1; database 1 sorts by column 1 only.
			if (datenbankNr == 0) {
				sortierungsfelder = new TabellenSortierungsFeld[2];
				sortierungsfelder[0] = new TabellenSortierungsFeld(0, 0);
				sortierungsfelder[1] = new TabellenSortierungsFeld(1, 0);
				tabellenSortierungenTkategorie = new TabellenSortierung(2221, datenbankNr, neueTSversion, true, sortierungsfelder);
			} else if (datenbankNr == 1) {
				sortierungsfelder = new TabellenSortierungsFeld[1];
				sortierungsfelder[0] = new TabellenSortierungsFeld(1, 0);
				tabellenSortierungenTkategorie = new TabellenSortierung(2221, datenbankNr, neueTSversion, true, sortierungsfelder);
			}

			controller.getData().getTabellenSortierungen().set(tabellenSortierungenTkategorie);
		}
	}

	/**
	 * Legt einen Stammdaten-Eintrag (Kat + Bezeichnung + Einheit, jeweils übersetzt)
	 * nur an, wenn noch keine Zeile mit dieser Kat/Bezeichnung-Kombination vorhanden ist.
	 */
	private static void ensureZutatRow(final Controller controller, final int tabellenNr, final
	int datenbankNr,
	final String kat, final String bez, final String einheit) {
		// Stored and compared values are the translations, so a different translation of the same
		// key counts as a new row.
		String katText = controller.s(kat);
		String bezText = controller.s(bez);
		String einheitText = controller.s(einheit);

		boolean gefunden = false;
		DataboxTabelle tabelle = controller.getData().getTabelle(tabellenNr, datenbankNr);
		for (DataboxZeile zeile : tabelle.getZeilen()) {
			// Only category and name are compared; an existing row with another unit is kept
			// unchanged.
			if (zeile.get(0).equals(katText) && zeile.get(1).equals(bezText)) {
				gefunden = true;
				break;
			}
		}
		if (!gefunden) {
			DataboxZeile neu = controller.newDto();
			neu.set(0, katText);
			neu.set(1, bezText);
			neu.set(2, einheitText);
			controller.getData().add(tabellenNr, neu);
		}
	}
}
