// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;

public class TmZahl {

	/** An integer with grouping, e.g. "5.444". */
	public static String getZahlToString(Controller controller, int zahl) {
		return NumberFormat.getIntegerInstance(Locale.GERMANY).format(zahl);
	}
}
