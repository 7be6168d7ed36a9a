// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tmtemplate.Controller;

/**
 * Dates: the db form is yyyy-MM-dd (a timestamp starts with it); the GUI form is the format
 * chosen in the wizard or the settings (setting FORMAT, dd.MM.yyyy by default).
 */
public class TmDatum {

	public static final String FORMAT = "format.datum";
	public static final String STANDARD = "dd.MM.yyyy";
	private static final String DB = "yyyy-MM-dd";

	public static Date getDatum_Plus(Date datum, int feld, int anzahl) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(datum);
		cal.add(feld, anzahl);
		return cal.getTime();
	}

	public static String getGuiDatumAusTS(Controller controller, String timestamp) {
		return dbToGui(controller, timestamp.length() > 10 ? timestamp.substring(0, 10) : timestamp);
	}

	/** A db date in GUI form; text that is no db date stays as it is. */
	public static String dbToGui(Controller controller, String dbDatum) {
		try {
			return gui(controller).format(streng(DB).parse(dbDatum));
		} catch (ParseException e) {
			return dbDatum;
		}
	}

	/** A GUI date in db form; "" for empty or wrong input. */
	public static String guiToDb_onheNull(Controller controller, String guiDatum) {
		try {
			return streng(DB).format(gui(controller).parse(guiDatum));
		} catch (ParseException e) {
			return "";
		}
	}

	public static String getCurDatum(Controller controller) {
		return gui(controller).format(new Date());
	}

	private static SimpleDateFormat gui(Controller controller) {
		String format = controller.getEinstellung(FORMAT);
		return streng(format == null || format.isEmpty() ? STANDARD : format);
	}

	private static SimpleDateFormat streng(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		return sdf;
	}
}
