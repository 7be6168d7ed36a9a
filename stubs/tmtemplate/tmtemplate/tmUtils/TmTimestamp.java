// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Timestamps: yyyy-MM-dd HH:mm:ss.SSS, sortable as text. */
public class TmTimestamp {

	public static Date getDateFromTimeStamp(String timestamp, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(timestamp);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String getCurTimeStamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}

	public static String getCurTimestampVerzname() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
	}
}
