// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import tmtemplate.Controller;

/** Writes the rows and columns a table shows into a CSV file. */
public class TmExportTabelle {

	public static void export(Controller controller, JTable table, String titel) {
		File datei = speichernUnter(controller, titel + ".csv");
		if (datei == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int c = 0; c < table.getColumnCount(); c++) {
			sb.append(c > 0 ? ";" : "").append(csv(table.getColumnName(c)));
		}
		sb.append("\r\n");
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				sb.append(c > 0 ? ";" : "").append(csv(text(table.getValueAt(r, c))));
			}
			sb.append("\r\n");
		}
		try {
			Files.write(datei.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			controller.showFehler(e);
		}
	}

	/** A cell as text; a flag is "J" or "N". */
	public static String text(Object wert) {
		if (wert instanceof Boolean) {
			return (Boolean) wert ? "J" : "N";
		}
		return wert == null ? "" : wert.toString();
	}

	private static String csv(String s) {
		return s.contains(";") || s.contains("\"") || s.contains("\n") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
	}

	/** A save dialog proposing the given file name; null on cancel. */
	public static File speichernUnter(Controller controller, String name) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(name));
		return chooser.showSaveDialog(controller.getGui()) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
