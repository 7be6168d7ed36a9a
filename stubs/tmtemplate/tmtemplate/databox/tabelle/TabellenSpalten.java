// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.Datei;

/** Store of the column layouts by table and variant, kept in one file. */
public class TabellenSpalten {

	private final File datei;
	private final Map<String, TabellenColumns> layouts = new LinkedHashMap<String, TabellenColumns>();

	public TabellenSpalten(File datei) {
		this.datei = datei;
		TabellenColumns tc = null;
		for (String[] f : Datei.lesen(datei)) {
			if (f[0].equals("L")) {
				tc = new TabellenColumns(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]);
				layouts.put(f[1] + "/" + f[2], tc);
			} else {
				tc.addColumn(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4]),
						Integer.parseInt(f[5]), Integer.parseInt(f[6]));
			}
		}
	}

	/** The stored layout, or null. */
	public TabellenColumns getTabellenColumnNachTabNr(int tabellenNr, int variante) {
		return layouts.get(tabellenNr + "/" + variante);
	}

	public void set(TabellenColumns columns) {
		layouts.put(columns.tabellenNr + "/" + columns.variante, columns);
		List<String[]> daten = new ArrayList<String[]>();
		for (TabellenColumns tc : layouts.values()) {
			daten.add(new String[] { "L", tc.tabellenNr + "", tc.variante + "", tc.getVersion() });
			for (TabellenColumns.Spalte s : tc.spalten) {
				daten.add(new String[] { "C", s.feld + "", s.key, s.position + "", s.breite + "", s.ausrichtung + "", s.typ + "" });
			}
		}
		Datei.schreiben(datei, daten);
	}
}
