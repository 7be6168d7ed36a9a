// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.tabelle.TabellenSortierungen;
import tmtemplate.databox.tabelle.TabellenSpalten;

/**
 * The data store: the rows of each table by number, column layouts, sorts, settings,
 * installation and registration. Everything lives in plain files in the data folder, written
 * on each change and read at start.
 */
public class Databox {

	public static final String INSTALLATION = "installation.properties";

	private final File verz;
	private final Map<Integer, DataboxTabelle> tabellen = new HashMap<Integer, DataboxTabelle>();
	private final TabellenSpalten spalten;
	private final TabellenSortierungen sortierungen;
	private final DataVorlagen vorlagen;
	private final DataEinstellungen einstellungen;
	private final DataInstallation installation;
	private final DataRegistrierung registrierung;

	public Databox(File verz) {
		this.verz = verz;
		spalten = new TabellenSpalten(new File(verz, "spalten.txt"));
		sortierungen = new TabellenSortierungen(new File(verz, "sortierungen.txt"));
		vorlagen = new DataVorlagen(new File(verz, "vorlagen"));
		einstellungen = new DataEinstellungen(new File(verz, "einstellungen.properties"));
		installation = new DataInstallation(new File(verz, INSTALLATION));
		registrierung = new DataRegistrierung(installation);
	}

	public TabellenSpalten getTabellenSpalten() {
		return spalten;
	}

	public TabellenSortierungen getTabellenSortierungen() {
		return sortierungen;
	}

	public DataVorlagen getDataVorlagen() {
		return vorlagen;
	}

	public DataEinstellungen getEinstellungen() {
		return einstellungen;
	}

	public DataInstallation getInstallation() {
		return installation;
	}

	public DataRegistrierung getRegistrierung() {
		return registrierung;
	}

	/** The rows of a table; all variants share them. */
	public DataboxTabelle getTabelle(int tabellenNr, int variante) {
		DataboxTabelle t = tabellen.get(tabellenNr);
		if (t == null) {
			t = new DataboxTabelle();
			for (String[] felder : Datei.lesen(datei(tabellenNr))) {
				t.zeilen.add(new DataboxZeile(Long.parseLong(felder[0]), felder));
			}
			tabellen.put(tabellenNr, t);
		}
		return t;
	}

	public void add(int tabellenNr, DataboxZeile zeile) {
		DataboxTabelle t = getTabelle(tabellenNr, 0);
		long id = 0;
		for (DataboxZeile z : t.zeilen) {
			id = Math.max(id, z.getId());
		}
		zeile.setId(id + 1);
		t.zeilen.add(zeile);
		speichern(tabellenNr);
	}

	public void updateTabelle(int tabellenNr, DataboxZeile zeile) {
		speichern(tabellenNr);
	}

	public void remove(int tabellenNr, DataboxZeile zeile) {
		getTabelle(tabellenNr, 0).zeilen.remove(zeile);
		speichern(tabellenNr);
	}

	public void removeAlleZeilen(int tabellenNr) {
		getTabelle(tabellenNr, 0).zeilen.clear();
		speichern(tabellenNr);
	}

	private void speichern(int tabellenNr) {
		List<String[]> daten = new ArrayList<String[]>();
		for (DataboxZeile z : getTabelle(tabellenNr, 0).zeilen) {
			daten.add(z.alsFelder());
		}
		Datei.schreiben(datei(tabellenNr), daten);
	}

	private File datei(int tabellenNr) {
		return new File(verz, "tabellen" + File.separator + tabellenNr + ".txt");
	}
}
