/*
 * Makes sure the stored column layout and sort order for one table number and format match the
 * versions this code expects. Missing or outdated settings are rebuilt as defaults. The columns
 * are checked first: if none are stored, or their version is not "1.06", a new column set is built
 * for format 0 or 1 and stored. The sort order is then checked the same way against version
 * "1.04". Both are looked up and stored under the table number and format.
 */
package dravirel.tabellen;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public final class TabellenInstaller {
	public static void setupTables(Controller controller, int tabellenNr, int format) {
		TabellenColumns tmpColumns1 = null;
		TabellenColumns tmpColumns = controller.getData().getTabellenSpalten()
				.getTabellenColumnNachTabNr(tabellenNr, format);
		// A stored layout with any other version string, older or newer, is replaced by these
		// defaults.
		if (tmpColumns == null || !tmpColumns.getVersion().equals("1.06")) {

			// This is created before the format check, so a format other than 0 or 1 stores a
			// column set with no columns.
			tmpColumns1 = new TabellenColumns(tabellenNr, format, "1.06");
			if (format == 0) {
				tmpColumns1.addColumn(0, "createtime", -1, 200, 2, 2);
				tmpColumns1.addColumn(0, "createdt", 0, 113, 2, 1);
				tmpColumns1.addColumn(2, "updatetime", -1, 200, 2, 2);
				tmpColumns1.addColumn(2, "updatedt", -1, 200, 2, 1);
				tmpColumns1.addColumn(4, "nummer", 1, 77, 2, 6);
				tmpColumns1.addColumn(5, "anrede", 3, 110, 2, 0);
				tmpColumns1.addColumn(6, "name1", 4, 194, 2, 0);
				tmpColumns1.addColumn(7, "name2", 5, 182, 2, 0);
				tmpColumns1.addColumn(8, "name3", -1, 100, 2, 0);
				tmpColumns1.addColumn(9, "geburtsdatum", -1, 100, 2, 0);
				tmpColumns1.addColumn(10, "geburtsort", -1, 100, 2, 0);
				tmpColumns1.addColumn(11, "kommentar", 9, 631, 2, 0);
				tmpColumns1.addColumn(12, "rolle", 2, 100, 2, 0);
				tmpColumns1.addColumn(13, "zusatzfeld_1", 6, 100, 2, 0);
				tmpColumns1.addColumn(14, "zusatzfeld_2", 7, 100, 2, 0);
				tmpColumns1.addColumn(15, "zusatzfeld_3", 8, 100, 2, 0);
			} else if (format == 1) {
				tmpColumns1.addColumn(0, "createtime", -1, 200, 2, 2);
				tmpColumns1.addColumn(0, "createdt", -1, 113, 2, 1);
				tmpColumns1.addColumn(2, "updatetime", -1, 200, 2, 2);
				tmpColumns1.addColumn(2, "updatedt", -1, 200, 2, 1);
				tmpColumns1.addColumn(4, "nummer", -1, 77, 2, 6);
				tmpColumns1.addColumn(5, "anrede", 0, 90, 2, 0);
				tmpColumns1.addColumn(6, "name1", 1, 150, 2, 0);
				tmpColumns1.addColumn(7, "name2", 2, 116, 2, 0);
				tmpColumns1.addColumn(8, "name3", -1, 100, 2, 0);
				tmpColumns1.addColumn(9, "geburtsdatum", -1, 100, 2, 0);
				tmpColumns1.addColumn(10, "geburtsort", -1, 100, 2, 0);
				tmpColumns1.addColumn(11, "kommentar", -1, 631, 2, 0);
				tmpColumns1.addColumn(12, "rolle", 3, 100, 2, 0);
				tmpColumns1.addColumn(13, "zusatzfeld_1", -1, 100, 2, 0);
				tmpColumns1.addColumn(14, "zusatzfeld_2", -1, 100, 2, 0);
				tmpColumns1.addColumn(15, "zusatzfeld_3", -1, 100, 2, 0);
			}
			controller.getData().getTabellenSpalten().set(tmpColumns1);

		}
		TabellenSortierung tabSo = controller.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(tabellenNr, format);
		// Both formats get the same single sort field (4, 6).
		if (tabSo == null || !tabSo.getVersion().equals("1.04")) {

			TabellenSortierungsFeld[] fds = null;
			if (format == 0) {
				fds = new TabellenSortierungsFeld[1];
				fds[0] = new TabellenSortierungsFeld(4, 6);
				tabSo = new TabellenSortierung(tabellenNr, format, "1.04", false, fds);
			} else if (format == 1) {
				fds = new TabellenSortierungsFeld[1];
				fds[0] = new TabellenSortierungsFeld(4, 6);
				tabSo = new TabellenSortierung(tabellenNr, format, "1.04", false, fds);
			}
		}
		// This runs even when the stored sort was current, writing it back unchanged. tabSo stays
		// null only if no sort was stored and the format is neither 0 nor 1.
		controller.getData().getTabellenSortierungen().set(tabSo);
	}
}
