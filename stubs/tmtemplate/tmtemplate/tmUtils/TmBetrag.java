// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.math.BigDecimal;

/** A decimal amount. */
public class TmBetrag {

	private final BigDecimal wert;

	public TmBetrag() {
		this(BigDecimal.ZERO);
	}

	private TmBetrag(BigDecimal wert) {
		this.wert = wert;
	}

	/** Parses a number in db form ("1250", "2.5" or "2,5"). */
	public static TmBetrag getDbToTmbetrag(String dbWert) throws Exception {
		return new TmBetrag(new BigDecimal(dbWert.trim().replace(',', '.')));
	}

	/** As getDbToTmbetrag; text that is no number gives zero. */
	public static TmBetrag parseDbToTmbetrag_OhneException(String dbWert) {
		try {
			return getDbToTmbetrag(dbWert);
		} catch (Exception e) {
			return new TmBetrag();
		}
	}

	public boolean istKleiner(TmBetrag other) {
		return wert.compareTo(other.wert) < 0;
	}

	public boolean istGroesse(TmBetrag other) {
		return wert.compareTo(other.wert) > 0;
	}
}
