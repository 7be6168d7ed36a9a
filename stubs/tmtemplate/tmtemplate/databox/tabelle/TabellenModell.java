// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * The rows of a data table as a JTable shows them: the shown columns of the stored layout,
 * the rows that pass the filter, in the stored sort.
 */
public class TabellenModell extends AbstractTableModel {

	private final Controller controller;
	private final int tabellenNr;
	private final int variante;
	private final PanelEinstellungListe_Filter_BenDef filter;
	private List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
	private List<TabellenColumns.Spalte> spalten = new ArrayList<TabellenColumns.Spalte>();

	public TabellenModell(Controller controller, int tabellenNr, int variante, PanelEinstellungListe_Filter_BenDef filter) {
		this.controller = controller;
		this.tabellenNr = tabellenNr;
		this.variante = variante;
		this.filter = filter;
		laden();
	}

	/** Reads the layout and the rows again. */
	public final void laden() {
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabellenNr, variante);
		spalten = tc == null ? new ArrayList<TabellenColumns.Spalte>() : tc.getSichtbareSpalten();
		List<DataboxZeile> neu = new ArrayList<DataboxZeile>();
		for (DataboxZeile z : controller.getData().getTabelle(tabellenNr, variante).getZeilen()) {
			if (filter == null || filter.erfuellt(z)) {
				neu.add(z);
			}
		}
		TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabellenNr, variante);
		if (ts != null) {
			neu.sort(ts.comparator());
		}
		zeilen = neu;
	}

	public List<TabellenColumns.Spalte> getSpalten() {
		return spalten;
	}

	public DataboxZeile getObjNachIndex(int zeilenIndex) {
		return zeilenIndex >= 0 && zeilenIndex < zeilen.size() ? zeilen.get(zeilenIndex) : null;
	}

	@Override
	public int getRowCount() {
		return zeilen.size();
	}

	@Override
	public int getColumnCount() {
		return spalten.size();
	}

	@Override
	public String getColumnName(int column) {
		return controller.s(spalten.get(column).key);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return spalten.get(column).typ == 5 ? Boolean.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		TabellenColumns.Spalte s = spalten.get(column);
		String wert = zeilen.get(row).get(s.feld);
		return s.typ == 5 ? (Object) "J".equalsIgnoreCase(wert) : anzeige(controller, s, wert);
	}

	/** A value as the column of the given type shows it. */
	static String anzeige(Controller controller, TabellenColumns.Spalte s, String wert) {
		if (wert.isEmpty()) {
			return "";
		}
		switch (s.typ) {
		case 1:
			return TmDatum.getGuiDatumAusTS(controller, wert);
		case 2:
			return TmZeit.getZeitAusTS(controller.getFormatTmZeitLang(), wert);
		case 3:
			return TmDatum.dbToGui(controller, wert);
		default:
			return wert;
		}
	}

	/** The values a row shows in table (tabellenNr, variante), joined by blanks. */
	public static String anzeigeWerte(Controller controller, int tabellenNr, int variante, DataboxZeile zeile) {
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabellenNr, variante);
		StringBuilder sb = new StringBuilder();
		if (tc != null) {
			for (TabellenColumns.Spalte s : tc.getSichtbareSpalten()) {
				sb.append(anzeige(controller, s, zeile.get(s.feld))).append(' ');
			}
		}
		return sb.toString();
	}
}
