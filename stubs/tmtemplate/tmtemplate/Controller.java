// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.io.File;
import java.net.URI;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tmtemplate.databox.Databox;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.tmUtils.TmUtils;

/**
 * Central object of the application: settings, data store, main window, messages.
 * Texts: there are no translation files, so s(key) gives the key itself.
 */
public abstract class Controller {

	private final String version;
	private final Databox data;
	private JFrame gui;

	public Controller(String appKey, String version) {
		this.version = version;
		File verz = new File(TmTemplate.getDatenVerz());
		boolean ersterStart = !new File(verz, Databox.INSTALLATION).exists();
		data = new Databox(verz);
		new File(verz, "bilder").mkdirs();
		data.getInstallation().zaehleStart(version);
		if (ersterStart) {
			DialogWizard.zeigen(this, getWizardPanels(false));
		}
	}

	public abstract List getWizardPanels(boolean langSelectApp);

	public static boolean isMacOs() {
		return System.getProperty("os.name").toLowerCase().contains("mac");
	}

	public static void openUrlInBrowser(String url) throws Exception {
		Desktop.getDesktop().browse(new URI(url));
	}

	public String s(String key) {
		return key;
	}

	public String getLang() {
		return TmTemplate.ARGS_LANG;
	}

	public String getProgramVersion() {
		return version;
	}

	/** The image folder in the data folder, made at start. */
	public String getImageVerz() {
		return TmTemplate.getDatenVerz() + File.separator + "bilder";
	}

	public JFrame getGui() {
		return gui;
	}

	/** The main window registers itself here. */
	public void setGui(JFrame gui) {
		this.gui = gui;
	}

	public String getFormatTmZeitLang() {
		return "HH:mm:ss";
	}

	public boolean showOtherFonts() {
		return false;
	}

	public Font getOtherFont() {
		return new Font(Font.DIALOG, Font.BOLD, 18);
	}

	public Databox getData() {
		return data;
	}

	public DataboxZeile newDto() {
		return new DataboxZeile();
	}

	/** The JVM property of that name when one is given, else the stored setting, else null. */
	public String getDBEinstellung(String key) {
		String wert = System.getProperty(key);
		return wert != null ? wert : data.getEinstellungen().getEinstellung(key);
	}

	public void setDBEinstellung(String key, String value) {
		data.getEinstellungen().setEinstellung(key, value);
	}

	public void setDBEinstellung(String key, int value) {
		setDBEinstellung(key, value + "");
	}

	public int getDBEinstellungInt(String key) {
		return TmUtils.pars(getDBEinstellung(key), 0);
	}

	public String getEinstellung(String key) {
		return data.getEinstellungen().getEinstellung(key);
	}

	public int getEinstellungInt(String key) {
		return TmUtils.pars(getEinstellung(key), 0);
	}

	public void setEinstellung(String key, String value) {
		data.getEinstellungen().setEinstellung(key, value);
	}

	public void showFehler() {
		showFehler(s("fehler_ist_aufgetreten"));
	}

	public void showFehler(Exception e) {
		showFehler(e.toString());
	}

	public void showFehler(String message) {
		JOptionPane.showMessageDialog(gui, message, s("fehler"), JOptionPane.ERROR_MESSAGE);
	}

	public void showBestaetigung(String message) {
		JOptionPane.showMessageDialog(gui, message, s("bestaetigung"), JOptionPane.INFORMATION_MESSAGE);
	}

	public void setCursorWait() {
		if (gui != null) {
			gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public void setCursorDefault() {
		if (gui != null) {
			gui.setCursor(Cursor.getDefaultCursor());
		}
	}
}
