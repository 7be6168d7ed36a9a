// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.List;

/**
 * Versioned column layout of a table and variant. Value types: 0 text, 1 date of a timestamp,
 * 2 time of a timestamp, 3 date, 5 flag "J", 6 number, 7 amount.
 */
public class TabellenColumns {

	/** One column: row field, header key, display position (-1 hidden), width, alignment, type. */
	public static final class Spalte {
		public final int feld;
		public final String key;
		public int position;
		public final int breite;
		public final int ausrichtung;
		public final int typ;

		Spalte(int feld, String key, int position, int breite, int ausrichtung, int typ) {
			this.feld = feld;
			this.key = key;
			this.position = position;
			this.breite = breite;
			this.ausrichtung = ausrichtung;
			this.typ = typ;
		}
	}

	final int tabellenNr;
	final int variante;
	private final String version;
	final List<Spalte> spalten = new ArrayList<Spalte>();

	public TabellenColumns(int tabellenNr, int variante, String version) {
		this.tabellenNr = tabellenNr;
		this.variante = variante;
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void addColumn(int feldIndex, String bezeichnungKey, int position, int breite, int ausrichtung, int typ) {
		spalten.add(new Spalte(feldIndex, bezeichnungKey, position, breite, ausrichtung, typ));
	}

	/** The shown columns in their display order. */
	public List<Spalte> getSichtbareSpalten() {
		List<Spalte> sichtbar = new ArrayList<Spalte>();
		for (Spalte s : spalten) {
			if (s.position >= 0) {
				sichtbar.add(s);
			}
		}
		sichtbar.sort((a, b) -> Integer.compare(a.position, b.position));
		return sichtbar;
	}
}
