// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenModell;

/** One row: String columns by index, "" until set, and a row id given by the table. */
public class DataboxZeile {

	private long id;
	private final List<String> werte = new ArrayList<String>();

	public DataboxZeile() {
	}

	/** A stored row: field 0 is the id, the others the columns. */
	DataboxZeile(long id, String[] felder) {
		this.id = id;
		werte.addAll(Arrays.asList(felder).subList(1, felder.length));
	}

	public String get(int spalte) {
		return spalte < werte.size() ? werte.get(spalte) : "";
	}

	public void set(int spalte, String wert) {
		while (werte.size() <= spalte) {
			werte.add("");
		}
		werte.set(spalte, wert == null ? "" : wert);
	}

	public long getId() {
		return id;
	}

	void setId(long id) {
		this.id = id;
	}

	/** The values the table (tabellenNr, variante) shows of this row, joined by blanks. */
	public String getAlleWerte(Controller controller, int tabellenNr, int variante) {
		return TabellenModell.anzeigeWerte(controller, tabellenNr, variante, this);
	}

	String[] alsFelder() {
		String[] felder = new String[werte.size() + 1];
		felder[0] = id + "";
		for (int i = 0; i < werte.size(); i++) {
			felder[i + 1] = werte.get(i);
		}
		return felder;
	}
}
