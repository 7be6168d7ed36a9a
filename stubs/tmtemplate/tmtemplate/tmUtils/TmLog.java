// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import tmtemplate.TmTemplate;

/** Log lines go to standard output and to log.txt in the data folder. */
public class TmLog {

	public static void log(String text) {
		String zeile = TmTimestamp.getCurTimeStamp() + " " + text;
		System.out.println(zeile);
		try (FileWriter w = new FileWriter(new File(TmTemplate.getDatenVerz(), "log.txt"), true)) {
			w.write(zeile + System.lineSeparator());
		} catch (IOException e) {
			System.out.println("log: " + e);
		}
	}
}
