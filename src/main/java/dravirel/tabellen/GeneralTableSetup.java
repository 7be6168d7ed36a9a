package dravirel.tabellen;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Installs the columns every table starts with (creation and change timestamps) and a sort on
 * the creation time for the given table and variant, when none with this version is stored.
 */
public final class GeneralTableSetup {
	public static void initTabelle(Controller controller, int tabellenNr, int variante) {
		TabellenColumns columns = controller.getData().getTabellenSpalten()
				.getTabellenColumnNachTabNr(tabellenNr, variante);
		// Nothing stored (null) counts as outdated. Any stored layout with another version is
		// replaced as a whole, so changing "1.00" resets every saved column layout.
		if (columns == null || !columns.getVersion().equals("1.00")) {
			columns = new TabellenColumns(tabellenNr, variante, "1.00");
			columns.addColumn(0, "createdt", 0, 113, 2, 1);
			columns.addColumn(0, "createtime", -1, 200, 2, 2);
			columns.addColumn(2, "updatedt", -1, 200, 2, 1);
			columns.addColumn(2, "updatetime", -1, 200, 2, 2);
			controller.getData().getTabellenSpalten().set(columns);
		}
		TabellenSortierung sort = controller.getData().getTabellenSortierungen()
				.getTabellenSortierungNachTabNr(tabellenNr, variante);
		// The sort is checked on its own, so a stored sort of version "1.00" survives a column
		// reset, and the other way round.
		if (sort == null || !sort.getVersion().equals("1.00")) {
			TabellenSortierungsFeld[] fds = new TabellenSortierungsFeld[1];
			fds[0] = new TabellenSortierungsFeld(0, 1);
			controller.getData().getTabellenSortierungen().set(new TabellenSortierung(tabellenNr, variante, "1.00", true, fds));
		}
	}
}
