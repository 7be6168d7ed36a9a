// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JComboBox;

public class TmUtils {

	/** The text of a file; "" when it cannot be read. */
	public static String leseDatei(String pfad) {
		try {
			return new String(Files.readAllBytes(Paths.get(pfad)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public static void writeFile(String pfad, String inhalt) {
		try {
			Files.write(Paths.get(pfad), inhalt.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			TmLog.log("writeFile " + pfad + ": " + e);
		}
	}

	public static int pars(String text, int vorgabe) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return vorgabe;
		}
	}

	/** Selects the item equal to wert; a value the combo lacks is added first. */
	public static void setComboItem(String wert, JComboBox combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (String.valueOf(combo.getItemAt(i)).equals(wert)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		combo.addItem(wert);
		combo.setSelectedItem(wert);
	}

	/** The selected item as text, "" when none. */
	public static String getComboValue(JComboBox combo) {
		Object o = combo.getSelectedItem();
		return o == null ? "" : o.toString();
	}
}
