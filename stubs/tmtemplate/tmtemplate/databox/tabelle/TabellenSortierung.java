// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.math.BigDecimal;
import java.util.Comparator;

import tmtemplate.databox.DataboxZeile;

/** Versioned sort of a table and variant: its keys in order, ascending or (false) descending. */
public class TabellenSortierung {

	final int tabellenNr;
	final int variante;
	private final String version;
	final boolean aufsteigend;
	final TabellenSortierungsFeld[] felder;

	public TabellenSortierung(int tabellenNr, int variante, String version, boolean aufsteigend, TabellenSortierungsFeld[] felder) {
		this.tabellenNr = tabellenNr;
		this.variante = variante;
		this.version = version;
		this.aufsteigend = aufsteigend;
		this.felder = felder;
	}

	public String getVersion() {
		return version;
	}

	Comparator<DataboxZeile> comparator() {
		Comparator<DataboxZeile> c = (a, b) -> {
			for (TabellenSortierungsFeld f : felder) {
				int r = vergleiche(a.get(f.feldIndex), b.get(f.feldIndex), f.typ);
				if (r != 0) {
					return r;
				}
			}
			return 0;
		};
		return aufsteigend ? c : c.reversed();
	}

	private static int vergleiche(String a, String b, int typ) {
		if (typ == 6 || typ == 7) {
			try {
				return new BigDecimal(a.replace(",", ".")).compareTo(new BigDecimal(b.replace(",", ".")));
			} catch (NumberFormatException e) {
				// not a number: compared as text
			}
		}
		return a.compareToIgnoreCase(b);
	}
}
