// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.io.File;
import java.util.Properties;
import java.util.UUID;

import tmtemplate.dto.InstallationDto;
import tmtemplate.tmUtils.TmTimestamp;

/** Installation record: install key, creation time, installed version, start counter. */
public class DataInstallation {

	private final File datei;
	private final Properties werte;

	DataInstallation(File datei) {
		this.datei = datei;
		this.werte = Datei.lesenProperties(datei);
	}

	/** Counts one start of the given version; the first start creates the install key. */
	public void zaehleStart(String version) {
		if (werte.getProperty("installkey") == null) {
			werte.setProperty("installkey", UUID.randomUUID().toString());
			werte.setProperty("erstellt", TmTimestamp.getCurTimeStamp());
		}
		werte.setProperty("version", version);
		werte.setProperty("starts", (getInstallation().getStarts() + 1) + "");
		speichern();
	}

	public InstallationDto getInstallation() {
		return new InstallationDto(werte.getProperty("installkey", ""), werte.getProperty("erstellt", ""),
				werte.getProperty("version", ""), Integer.parseInt(werte.getProperty("starts", "0")));
	}

	String get(String key) {
		return werte.getProperty(key, "");
	}

	private void speichern() {
		Datei.schreibenProperties(datei, werte);
	}
}
