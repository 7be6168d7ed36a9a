// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.util.List;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/** Dictionary tables (value in column 2) and combos filled from tables. */
public class Databox_Combobox {

	/**
	 * Registers a dictionary table: when its stored layout lacks this version, the layout, a sort
	 * by value and the entries (translated) that are missing are stored.
	 */
	public static void initTabelleCombo(Controller controller, int tabellenNr, int variante, String version, List eintraege) {
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabellenNr, variante);
		if (tc != null && tc.getVersion().equals(version)) {
			return;
		}
		tc = new TabellenColumns(tabellenNr, variante, version);
		tc.addColumn(2, "bezeichnung", 0, 300, 2, 0);
		controller.getData().getTabellenSpalten().set(tc);
		controller.getData().getTabellenSortierungen().set(new TabellenSortierung(tabellenNr, variante, version, true,
				new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(2, 0) }));
		List<DataboxZeile> zeilen = controller.getData().getTabelle(tabellenNr, variante).getZeilen();
		for (Object key : eintraege) {
			String wert = controller.s(key.toString());
			boolean da = false;
			for (DataboxZeile z : zeilen) {
				da |= z.get(2).equals(wert);
			}
			if (!da) {
				DataboxZeile neu = controller.newDto();
				neu.set(2, wert);
				controller.getData().add(tabellenNr, neu);
			}
		}
	}

	/** The combo gets "" and the values of the column, in the table's sort, each once. */
	public static void fillComboAusDatabox(Controller controller, JComboBox combo, int tabellenNr, int variante, int spalte) {
		combo.removeAllItems();
		combo.addItem("");
		TabellenModell modell = new TabellenModell(controller, tabellenNr, variante, null);
		java.util.Set<String> gesehen = new java.util.HashSet<String>();
		for (int i = 0; i < modell.getRowCount(); i++) {
			String wert = modell.getObjNachIndex(i).get(spalte);
			if (!wert.isEmpty() && gesehen.add(wert)) {
				combo.addItem(wert);
			}
		}
		combo.setSelectedIndex(0);
	}
}
