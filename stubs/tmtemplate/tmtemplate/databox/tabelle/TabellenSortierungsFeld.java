// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

/** One sort key: row field and value type (types as in TabellenColumns). */
public class TabellenSortierungsFeld {

	final int feldIndex;
	final int typ;

	public TabellenSortierungsFeld(int feldIndex, int typ) {
		this.feldIndex = feldIndex;
		this.typ = typ;
	}
}
