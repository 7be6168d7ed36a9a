// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.io.File;
import java.util.Properties;

/** The settings, kept in a properties file of the data folder. */
public class DataEinstellungen {

	private final File datei;
	private final Properties werte;

	DataEinstellungen(File datei) {
		this.datei = datei;
		this.werte = Datei.lesenProperties(datei);
	}

	/** The stored value, or null. */
	public String getEinstellung(String key) {
		return werte.getProperty(key);
	}

	public void setEinstellung(String key, String value) {
		werte.setProperty(key, value == null ? "" : value);
		Datei.schreibenProperties(datei, werte);
	}
}
