// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.Datei;

/** Store of the sorts by table and variant, kept in one file. */
public class TabellenSortierungen {

	private final File datei;
	private final Map<String, TabellenSortierung> sortierungen = new LinkedHashMap<String, TabellenSortierung>();

	public TabellenSortierungen(File datei) {
		this.datei = datei;
		for (String[] f : Datei.lesen(datei)) {
			TabellenSortierungsFeld[] felder = new TabellenSortierungsFeld[(f.length - 4) / 2];
			for (int i = 0; i < felder.length; i++) {
				felder[i] = new TabellenSortierungsFeld(Integer.parseInt(f[4 + 2 * i]), Integer.parseInt(f[5 + 2 * i]));
			}
			sortierungen.put(f[0] + "/" + f[1], new TabellenSortierung(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2],
					Boolean.parseBoolean(f[3]), felder));
		}
	}

	/** The stored sort, or null. */
	public TabellenSortierung getTabellenSortierungNachTabNr(int tabellenNr, int variante) {
		return sortierungen.get(tabellenNr + "/" + variante);
	}

	public void set(TabellenSortierung sortierung) {
		if (sortierung == null) {
			return;
		}
		sortierungen.put(sortierung.tabellenNr + "/" + sortierung.variante, sortierung);
		List<String[]> daten = new ArrayList<String[]>();
		for (TabellenSortierung s : sortierungen.values()) {
			String[] f = new String[4 + 2 * s.felder.length];
			f[0] = s.tabellenNr + "";
			f[1] = s.variante + "";
			f[2] = s.getVersion();
			f[3] = s.aufsteigend + "";
			for (int i = 0; i < s.felder.length; i++) {
				f[4 + 2 * i] = s.felder[i].feldIndex + "";
				f[5 + 2 * i] = s.felder[i].typ + "";
			}
			daten.add(f);
		}
		Datei.schreiben(datei, daten);
	}
}
