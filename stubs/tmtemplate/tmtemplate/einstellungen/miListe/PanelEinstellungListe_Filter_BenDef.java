// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Row filter: a condition on a column keeps the rows whose value contains the text; the
 * condition on -1 keeps the rows whose ids are in the list. No condition keeps all rows.
 */
public class PanelEinstellungListe_Filter_BenDef {

	private final List<Object[]> bedingungen = new ArrayList<Object[]>();
	private PanelEinstellungListe_Filter_BenDef basis;

	public PanelEinstellungListe_Filter_BenDef(Controller controller) {
	}

	public void removeAllBedingungen() {
		bedingungen.clear();
	}

	public void addBedingung(int feldIndex, String wert) {
		bedingungen.add(new Object[] { feldIndex, wert });
	}

	public void addBedingung(int feldIndex, List werte) {
		bedingungen.add(new Object[] { feldIndex, werte });
	}

	/** Conditions of another filter that must hold as well. */
	void setBasis(PanelEinstellungListe_Filter_BenDef basis) {
		this.basis = basis;
	}

	public boolean erfuellt(DataboxZeile zeile) {
		if (basis != null && !basis.erfuellt(zeile)) {
			return false;
		}
		for (Object[] b : bedingungen) {
			int feld = (Integer) b[0];
			boolean ok = b[1] instanceof List ? ((List) b[1]).contains(zeile.getId() + "")
					: feld >= 0 && zeile.get(feld).contains((String) b[1]);
			if (!ok) {
				return false;
			}
		}
		return true;
	}
}
