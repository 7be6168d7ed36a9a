// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Times. */
public class TmZeit {

	/** The time of a timestamp ("yyyy-MM-dd HH:mm:ss...") in the given format. */
	public static String getZeitAusTS(String format, String timestamp) {
		try {
			return new SimpleDateFormat(format).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp));
		} catch (ParseException e) {
			return "";
		}
	}
}
