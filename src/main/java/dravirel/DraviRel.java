/*
 * Starts the desktop application that manages recipes, ingredients and documents: it parses
 * arguments, lets macOS users pick a language, shows a splash window, then creates the
 * MainController and registers in its data the column layouts, sort orders and combobox value
 * lists of each table. Most tables go through shared setup helpers, while a few have their columns
 * and sorting written out here. Each of those is rebuilt only when nothing is stored yet or the
 * stored version string differs. Templates are then read from an OS-dependent directory, the main
 * frame is built, and startup either hands off to the update dialog and exits or shows the frame
 * and hides the splash.
 */
package dravirel;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import dravirel.main.RezeptFrame;
import dravirel.main.UpdateDialog;
import dravirel.tabellen.GeneralTableSetup;
import dravirel.tabellen.TabellenInstaller;
import dravirel.update.UpdateChecker;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class DraviRel {

	/**
	 * Passed to parseArgs; built with the platform separator, so it reads Temia/reze on Unix-like
	 * systems and Temia\reze on Windows.
	 */
	private static final String dataDirectory = "Temia" + File.separator + "reze";

	/**
	 * Everything runs in one fixed sequence on the calling thread; the controller must exist
	 * before any table, combobox or template is registered on it, and the frame is built only
	 * after all of them are in place.
	 */
	public static void main(String[] args) {
		final String version = "V2.01.06";
		final String demoPro_demo = "demo";

		TmTemplate.DEMO_PRO = demoPro_demo;
		Date date = new Date();
		/* Ablauftest (Ergebnis wird nicht verwendet) */
		date.after(new Date(2014 - 1900, 9 - 1, 15));

		// Arguments are parsed before initStandard and before the splash image path is built from
		// TmTemplate.ARGS_LANG.
		TmTemplate.parseArgs(args, dataDirectory);
		TmTemplate.initStandard("reze");

		/* Sprachen */
		List languages = Arrays.asList("de", "en", "ru", "fr", "es", "it");

		// Only on macOS is the language list offered for selection and then handed to RezeptFrame;
		// on every other system the frame receives null.
		if (Controller.isMacOs()) {
			TmTemplate.selectLang(languages);
		} else {
			languages = null;
		}

		// Splash
		Image image = new ImageIcon(DraviRel.class.getResource("/start/start_logo_" + TmTemplate.ARGS_LANG + ".png")).getImage();
		// The splash logo is looked up per language, e.g. ARGS_LANG "de" loads
		// /start/start_logo_de.png from the classpath; the splash stays up until the main frame is
		// visible.
		ImagePanel startp = new ImagePanel(image);
		StartFenster start = new StartFenster(version, startp);

		// The key tm12_reze also prefixes the database settings read near the end (tm12_reze_s,
		// tm12_reze_version).
		MainController controller = new MainController("tm12_reze", version);

		// Each combobox table is registered with its own version string and a fixed list of value
		// keys.
		Databox_Combobox.initTabelleCombo(controller, 1014, 0, "1.02", Arrays.asList("internet", "internetseite", "telefon"));

		Databox_Combobox.initTabelleCombo(controller, 1040, 0, "1.02", Arrays.asList("arabisch", "deutsch", "englisch", "spanisch", "franzoesisch", "italienisch", "indisch", "japanisch", "koreanisch", "polnisch", "portugiesisch", "russisch", "chinesisch"));

		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz", "russland", "frankreich", "polen", "china", "england", "spanien"));

		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", Arrays.asList("herr", "frau"));

		GeneralTableSetup.initTabelle(controller, 10000, 0);
		GeneralTableSetup.initTabelle(controller, 10000, 1);
		GeneralTableSetup.initTabelle(controller, 10000, 2);

		int mainTab = 10001;
		String version2 = "1.16";
		// Column layout of table 10001 is kept in the controller's data and only replaced when
		// missing or stale: a stored version "1.15" differs from "1.16", so the whole layout below
		// is rebuilt and stored with set(), while a stored "1.16" is left as the user may have
		// changed it.
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(mainTab, 0);
		if (tc == null || !tc.getVersion().equals(version2)) {
			tc = new TabellenColumns(mainTab, 0, version2);
			tc.addColumn(0, "createdt", -1, 113, 2, 1);
			tc.addColumn(0, "createtime", -1, 200, 2, 2);

			tc.addColumn(2, "updatedt", -1, 200, 2, 1);
			tc.addColumn(2, "updatetime", -1, 200, 2, 2);

			tc.addColumn(5, "bezeichnung", 1, 380, 2, 0);
			tc.addColumn(6, "buchungsnummer", 0, 150, 2, 6);
			tc.addColumn(7, "typ", -1, 200, 2, 6);
			tc.addColumn(8, "preis", -1, 200, 2, 7);
			tc.addColumn(9, "anzahl", 2, 80, 2, 7);
			tc.addColumn(10, "einheit", 3, 136, 2, 0);
			tc.addColumn(11, "netto", 4, 145, 4, 7);
			tc.addColumn(12, "umsatzsteuersatz", -1, 200, 4, 7);
			tc.addColumn(13, "umsatzsteuer", -1, 200, 4, 7);
			tc.addColumn(14, "brutto", 5, 145, 4, 7);

			controller.getData().getTabellenSpalten().set(tc);
		}
		// The sort order uses the same rule with its own version string, so columns and sorting
		// can be reset independently of each other.
		TabellenSortierung ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(mainTab, 0);
		String versionSort = "1.03";
		if (ts == null || !ts.getVersion().equals(versionSort)) {
			TabellenSortierungsFeld[] ttsf = new TabellenSortierungsFeld[1];
			ttsf[0] = new TabellenSortierungsFeld(5, 0);

			ts = new TabellenSortierung(mainTab, 0, versionSort, true, ttsf);

			controller.getData().getTabellenSortierungen().set(ts);
		}

		GeneralTableSetup.initTabelle(controller, 10005, 0);
		GeneralTableSetup.initTabelle(controller, 10005, 1);

		GeneralTableSetup.initTabelle(controller, 10006, 0);

		GeneralTableSetup.initTabelle(controller, 10007, 0);
		GeneralTableSetup.initTabelle(controller, 10007, 1);

		GeneralTableSetup.initTabelle(controller, 10008, 0);
		GeneralTableSetup.initTabelle(controller, 10008, 1);

		GeneralTableSetup.initTabelle(controller, 10009, 0);
		GeneralTableSetup.initTabelle(controller, 10009, 1);

		GeneralTableSetup.initTabelle(controller, 10010, 0);
		GeneralTableSetup.initTabelle(controller, 10010, 1);

		GeneralTableSetup.initTabelle(controller, 10011, 0);
		GeneralTableSetup.initTabelle(controller, 10011, 1);

		GeneralTableSetup.initTabelle(controller, 10012, 0);
		GeneralTableSetup.initTabelle(controller, 10012, 1);

		GeneralTableSetup.initTabelle(controller, 10016, 0);
		GeneralTableSetup.initTabelle(controller, 10016, 1);

		GeneralTableSetup.initTabelle(controller, 10017, 0);
		GeneralTableSetup.initTabelle(controller, 10017, 1);

		// tnr, tc1 and ts are reused for the following tables (10020, 2200, 2210), so each block
		// must fetch its own stored entry before comparing versions.
		int tnr = 10020;

		TabellenColumns tc1 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tnr, 0);

		String version1 = "1.08";
		if (tc1 == null || !tc1.getVersion().equals(version1)) {
			tc1 = new TabellenColumns(tnr, 0, version1);
			tc1.addColumn(0, "createtime", -1, 200, 2, 2);
			tc1.addColumn(0, "createdt", -1, 113, 2, 1);

			tc1.addColumn(2, "updatetime", -1, 200, 2, 2);
			tc1.addColumn(2, "updatedt", -1, 200, 2, 1);

			tc1.addColumn(4, "datum", 0, 118, 2, 3);
			tc1.addColumn(5, "status", 3, 259, 2, 0);
			tc1.addColumn(6, "nummer", 2, 144, 2, 6);
			tc1.addColumn(7, "tabelle_anzeigen", -1, 266, 2, 5);
			tc1.addColumn(8, "document", 1, 261, 2, 0);

			tc1.addColumn(9, "textblock_1", -1, 90, 2, 0);
			tc1.addColumn(10, "textblock_2", -1, 100, 2, 0);

			controller.getData().getTabellenSpalten().set(tc1);
		}

		// Sortierung
		ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tnr, 0);
		// Stored sorting for table 10020 is rebuilt only if missing or its version is not "1.04".
		String version3 = "1.04";
		if (ts == null || !ts.getVersion().equals(version3)) {
			TabellenSortierungsFeld[] ttsf = new TabellenSortierungsFeld[1];
			ttsf[0] = new TabellenSortierungsFeld(0, 1);

			ts = new TabellenSortierung(tnr, 0, version3, false, ttsf);
			controller.getData().getTabellenSortierungen().set(ts);
		}

		GeneralTableSetup.initTabelle(controller, 10021, 0);

		GeneralTableSetup.initTabelle(controller, 10022, 0);
		GeneralTableSetup.initTabelle(controller, 10022, 1);

		GeneralTableSetup.initTabelle(controller, 10030, 0);
		GeneralTableSetup.initTabelle(controller, 10030, 1);

		GeneralTableSetup.initTabelle(controller, 10031, 0);
		GeneralTableSetup.initTabelle(controller, 10031, 1);

		GeneralTableSetup.initTabelle(controller, 10032, 0);

		GeneralTableSetup.initTabelle(controller, 10033, 0);
		GeneralTableSetup.initTabelle(controller, 10033, 1);

		/* Käufer und Verkäufer */
		Databox_Combobox.initTabelleCombo(controller, 1551, 0, "1.11", Arrays.asList("kaeufer", "verkaeufer"));

		// Tables 1550, 1551 and the 2200 family are set up after the general tables; each call
		// covers one table number and index pair.
		TabellenInstaller.setupTables(controller, 1550, 0);
		TabellenInstaller.setupTables(controller, 1550, 1);

		String version4 = "1.04";
		tnr = 2200;
		// Recipe table 2200 has the longest hand-written layout; changing any column here needs
		// version4 raised, otherwise installations that already store "1.04" keep their old
		// layout.
		tc1 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tnr, 0);
		if (tc1 == null || !tc1.getVersion().equals(version4)) {
			tc1 = new TabellenColumns(tnr, 0, version4);
			tc1.addColumn(0, "createdt", 0, 112, 2, 1);
			tc1.addColumn(0, "createtime", -1, 100, 2, 2);

			tc1.addColumn(2, "updatetime", -1, 100, 2, 2);
			tc1.addColumn(2, "updatedt", -1, 100, 2, 1);

			tc1.addColumn(5, "bezeichnung", 2, 408, 2, 0);
			tc1.addColumn(6, "nummer", 1, 70, 2, 0);

			tc1.addColumn(7, "kategorie", 8, 73, 2, 0);
			tc1.addColumn(8, "rezepttyp", 7, 75, 2, 0);

			tc1.addColumn(9, "vorbereitungsart", 6, 114, 2, 0);
			tc1.addColumn(10, "schwierigkeitsgrad", 5, 122, 2, 0);
			tc1.addColumn(11, "tags", -1, 100, 2, 0);
			tc1.addColumn(12, "kochdauer_in_min", 4, 116, 2, 0);
			tc1.addColumn(13, "kalorien", 3, 100, 2, 0);
			tc1.addColumn(14, "beschreibung", -1, 100, 2, 0);
			tc1.addColumn(17, "autor_des_rezeptes", -1, 100, 2, 0);
			tc1.addColumn(18, "stadt", -1, 100, 2, 0);
			tc1.addColumn(19, "kommentar_vom_autor", -1, 100, 2, 0);
			tc1.addColumn(20, "mein_lieblingsrezept", 9, 143, 2, 5);
			tc1.addColumn(21, "interne_notiz", -1, 100, 2, 0);
			tc1.addColumn(22, "interne_notiz", -1, 100, 2, 0);
			tc1.addColumn(25, "sprache", -1, 100, 2, 0);

			controller.getData().getTabellenSpalten().set(tc1);
		}

		/* Sortierung */
		ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tnr, 0);
		String version6 = "1.05";
		if (ts == null || !ts.getVersion().equals(version6)) {
			TabellenSortierungsFeld[] ttsf = new TabellenSortierungsFeld[1];
			ttsf[0] = new TabellenSortierungsFeld(5, 0);

			ts = new TabellenSortierung(tnr, 0, version6, true, ttsf);
			controller.getData().getTabellenSortierungen().set(ts);
		}
		/* Kategorien */
		Databox_Combobox.initTabelleCombo(controller, 2201, 0, "1.11", Arrays.asList("vorspeisen", "hauptspeisen", "salate", "desserts", "sossen"));
		/* Rezepttypen (Mahlzeiten) */
		Databox_Combobox.initTabelleCombo(controller, 2202, 0, "1.11", Arrays.asList("fruehstueck", "mittagessen", "abendessen", "fuer_kinder", "diaet", "staatsessen"));
		/* Vorbereitungsarten */
		Databox_Combobox.initTabelleCombo(controller, 2203, 0, "1.11", Arrays.asList("pfanne", "dampfkochtopf", "backofen", "multikocher", "grill"));
		/* Schwierigkeitsgrade */
		Databox_Combobox.initTabelleCombo(controller, 2204, 0, "1.11", Arrays.asList("leicht", "mittel", "schwer"));

		// Table 2210 follows the same check: its columns are rebuilt when the stored version
		// differs from "1.03" and its sorting when it differs from "1.05".
		tnr = 2210;

		tc1 = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tnr, 0);

		String version8 = "1.03";
		if (tc1 == null || !tc1.getVersion().equals(version8)) {
			tc1 = new TabellenColumns(tnr, 0, version8);
			tc1.addColumn(1, "bezeichnung", 0, 120, 2, 0);
			tc1.addColumn(2, "kategorie", 1, 114, 2, 0);
			tc1.addColumn(3, "anzahl", 2, 71, 2, 7);
			tc1.addColumn(4, "einheit", 3, 104, 2, 0);

			controller.getData().getTabellenSpalten().set(tc1);
		}

		/* Sortierung */
		ts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tnr, 0);
		String version10 = "1.05";
		if (ts == null || !ts.getVersion().equals(version10)) {
			TabellenSortierungsFeld[] ttsf = new TabellenSortierungsFeld[1];
			ttsf[0] = new TabellenSortierungsFeld(2, 0);

			ts = new TabellenSortierung(tnr, 0, version10, true, ttsf);
			controller.getData().getTabellenSortierungen().set(ts);
		}

		// Tables 2212, 2221 and 2222 use three other setup helpers, each called per table number
		// and index.
		UpdateChecker.initTabellen(controller, 2212, 0);
		UpdateChecker.initTabellen(controller, 2212, 1);

		/* Zutatenkategorien */
		Databox_Combobox.initTabelleCombo(controller, 2220, 0, "1.12", Arrays.asList("fleisch", "fisch", "gefluegelfleisch", "obst", "gemuese", "nuesse", "gewuerz", "sossen", "milchprodukte", "gruetze"));

		TabellenInit.initTabellen(controller, 2221, 0);
		TabellenInit.initTabellen(controller, 2221, 1);

		FoodTableSetup.installFoodTable(controller, 2222, 0);

		/* Vorlagen-Verzeichnis je nach Betriebssystem */
		String vorlagenPfad = ".";
		// The lower-cased os.name decides where templates are read from, checked in this order:
		// mac, win, then Unix-like names.
		String os = System.getProperty("os.name").toLowerCase();
		// For example "Mac OS X" gives java.library.path followed by ../Java, so the location
		// depends on the JVM's library path rather than the working directory.
		if (os.indexOf("mac") >= 0) {
			String propVal = System.getProperty("java.library.path");
			vorlagenPfad = propVal + File.separator + ".." + File.separator + "Java";
		} else if (os.indexOf("win") >= 0) { /* Windows */
			vorlagenPfad += File.separator + "vorlagen";
		} else if (os.indexOf("nix") < 0 && os.indexOf("nux") < 0 && os.indexOf("aix") < 0) {
			if (os.indexOf("sunos") >= 0) { /* Solaris */
				vorlagenPfad += File.separator + "vorlagen";
			}
		} else {
			// Unix-like names such as "Linux" (contains nux) or "AIX" end up here and use
			// ./vorlagen like Windows.
			vorlagenPfad += File.separator + "vorlagen";
		}

		/* Vorlagen */
		String delivery = TmUtils.leseDatei(vorlagenPfad + File.separator + "delivery.xhtml");
		// All three files come from the same directory chosen above and are stored under the keys
		// delivery, delivery_screen and delivery_file.
		String delivery_screen = TmUtils.leseDatei(vorlagenPfad + File.separator + "delivery_screen.css");
		String delivery_file = TmUtils.leseDatei(vorlagenPfad + File.separator + "delivery_file.css");

		controller.getData().getDataVorlagen().addVorlage("delivery", delivery);
		controller.getData().getDataVorlagen().addVorlage("delivery_screen", delivery_screen);
		controller.getData().getDataVorlagen().addVorlage("delivery_file", delivery_file);

		/* MainFrame */
		RezeptFrame main = null;
		// A failure here is shown and logged; startup goes on to the update branch and then ends
		// with status 1 instead of showing the missing window.
		try {
			main = new RezeptFrame(controller, languages);
		} catch (Exception e) {
			controller.showFehler(e);
			TmLog.log("MainFrame Exception!!! " + e);
		}

		// Both settings are read after the frame was attempted; a non-null tm12_reze_s on a system
		// other than macOS shows the update dialog with the stored version and ends the process
		// with status 0, before the main window is ever shown.
		String isParam = controller.getDBEinstellung("tm12_reze_s");
		String versionTemp = controller.getDBEinstellung("tm12_reze_version");
		if (isParam != null && !Controller.isMacOs()) {
			new UpdateDialog(controller, versionTemp);
			System.exit(0);
		}

		/* Main anzeigen */
		if (main == null) {
			// Only reached when building RezeptFrame failed, since main is otherwise set.
			System.exit(1);
		}
		// The frame is made visible before the splash is hidden, so a window stays on screen
		// throughout.
		main.setVisible(true);
		start.hideStartFenster();
		TmLog.log("Start created.");

		/* Test Version */
		if (TmTemplate.istTestVersion(controller)) {
			// Test builds keep their first start time in the database setting es_dt, formatted as
			// yyyy.MM.dd HH:mm:ss, e.g. 2020.03.07 14:05:09.
			String es_key = "es_dt";
			String es_dt = controller.getDBEinstellung(es_key);
			// On the first start nothing is stored yet: the current time is written and main
			// returns, so the stored value is only parsed on later starts.
			if (es_dt == null) {
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				es_dt = sdf.format(cal.getTime());
				controller.setDBEinstellung(es_key, es_dt);
				return;
			}
			// The stored text is parsed back with the same pattern it was written with.
			Date es_dt_d = TmTimestamp.getDateFromTimeStamp(es_dt, "yyyy.MM.dd HH:mm:ss");

			Date dt_esd = TmDatum.getDatum_Plus(new Date(), 2, -1);
			// Ergebnis wird nicht ausgewertet
			dt_esd.after(es_dt_d);
		}

	}

}
