// Stand-in for the missing tmtemplate framework: the plain-file format of its data store.
package tmtemplate.databox;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * One record a line, its fields separated by tabs; tab, line break and backslash are escaped.
 */
public final class Datei {

	public static List<String[]> lesen(File datei) {
		List<String[]> zeilen = new ArrayList<String[]>();
		if (!datei.exists()) {
			return zeilen;
		}
		try {
			for (String zeile : Files.readAllLines(datei.toPath(), StandardCharsets.UTF_8)) {
				String[] felder = zeile.split("\t", -1);
				for (int i = 0; i < felder.length; i++) {
					felder[i] = entmaskieren(felder[i]);
				}
				zeilen.add(felder);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return zeilen;
	}

	public static void schreiben(File datei, List<String[]> zeilen) {
		StringBuilder sb = new StringBuilder();
		for (String[] felder : zeilen) {
			for (int i = 0; i < felder.length; i++) {
				if (i > 0) {
					sb.append('\t');
				}
				sb.append(felder[i].replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r"));
			}
			sb.append('\n');
		}
		try {
			datei.getParentFile().mkdirs();
			Files.write(datei.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String entmaskieren(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static Properties lesenProperties(File datei) {
		Properties p = new Properties();
		if (datei.exists()) {
			try (java.io.Reader r = Files.newBufferedReader(datei.toPath(), StandardCharsets.UTF_8)) {
				p.load(r);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return p;
	}

	public static void schreibenProperties(File datei, Properties p) {
		datei.getParentFile().mkdirs();
		try (java.io.Writer w = Files.newBufferedWriter(datei.toPath(), StandardCharsets.UTF_8)) {
			p.store(w, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
