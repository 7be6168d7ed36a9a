// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.io.File;

import tmtemplate.tmUtils.TmUtils;

/** Named templates, each kept as a file in the folder "vorlagen" of the data folder. */
public class DataVorlagen {

	private final File verz;

	DataVorlagen(File verz) {
		this.verz = verz;
	}

	public void addVorlage(String name, String inhalt) {
		verz.mkdirs();
		TmUtils.writeFile(new File(verz, name).getPath(), inhalt == null ? "" : inhalt);
	}
}
