// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Start-up of the application: command line, data folder, language, edition.
 */
public class TmTemplate {

	/** Edition: "demo" for the trial edition. */
	public static String DEMO_PRO = "";
	/** Language code; "de" unless the command line names another one ("-lang=en" or "lang=en"). */
	public static String ARGS_LANG = "de";

	private static String datenVerz;

	/** Reads the language from the command line; the data folder lies under user.home. */
	public static void parseArgs(String[] args, String dataDirectory) {
		for (String a : args) {
			String arg = a.startsWith("-") ? a.substring(1) : a;
			if (arg.startsWith("lang=") && arg.length() > 5) {
				ARGS_LANG = arg.substring(5);
			}
		}
		datenVerz = System.getProperty("user.home") + File.separator + dataDirectory;
	}

	public static void initStandard(String appShortName) {
		new File(getDatenVerz()).mkdirs();
	}

	/** The data folder, "Temia/reze" under user.home unless parseArgs named another one. */
	public static String getDatenVerz() {
		if (datenVerz == null) {
			datenVerz = System.getProperty("user.home") + File.separator + "Temia" + File.separator + "reze";
		}
		return datenVerz;
	}

	public static void selectLang(List languages) {
		Object lang = JOptionPane.showInputDialog(null, "Language", "Language", JOptionPane.QUESTION_MESSAGE, null,
				languages.toArray(), ARGS_LANG);
		if (lang != null) {
			ARGS_LANG = lang.toString();
		}
	}

	public static boolean istTestVersion(Controller controller) {
		return "demo".equals(DEMO_PRO);
	}
}
