/*
 * Starts a background update check as soon as it is constructed. It also offers a static routine
 * that installs default column and sort settings for a table. The constructor takes the server
 * base address from a stored setting, falling back to a fixed address. It then hands itself to an
 * UpdateTask, which reads baseUrl and controller off the event thread.
 */
package dravirel.update;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Prüft ob es neue Updates gibt.
 */
public class UpdateChecker {
	/**
	 * Server base address read by UpdateTask. It comes from the setting that UpdateTask later
	 * overwrites with the path the server reports.
	 */
	String baseUrl ;
	Controller controller;
	
	public UpdateChecker(Controller controller) {
		this.controller = controller;
		 
		baseUrl = controller.getDBEinstellung("reze.http.verz");
		// A missing or empty setting falls back to the built-in address.
		if (baseUrl == null || baseUrl.isEmpty()) {
			baseUrl = "https://webservice.example/web-services/";
		}
		// Both fields are set before execute, because the worker thread reads them once it starts.
		UpdateTask reTask = new UpdateTask(this);
		reTask.execute();
		 
	}

	
	/**
	 * Follows the same pattern as TabellenInstaller.setupTables, but with column version "1.05"
	 * and sort version "1.01", and it sorts on field 0 instead of 4.
	 */
	public static void initTabellen(Controller controller, int tabellenNr, int fmt) {
		 

		TabellenColumns tmpColumns1 = null;
		TabellenColumns tmpColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabellenNr, fmt);
		if (tmpColumns == null || ! tmpColumns.getVersion().equals("1.05")) {
		
			tmpColumns1 = new TabellenColumns(tabellenNr, fmt, "1.05");
			if (fmt == 0) {
				tmpColumns1.addColumn(0, "nummer", -1, 200, 2, 6);
				tmpColumns1.addColumn(2, "createdt", 0, 118, 2, 1);
				tmpColumns1.addColumn(2, "createtime", 1, 103, 2, 2);
				tmpColumns1.addColumn(4, "bewertung", 5, 115, 2, 0);
				tmpColumns1.addColumn(5, "kommentar", 6, 392, 2, 0);
				tmpColumns1.addColumn(7, "benutzer", 2, 148, 2, 0);
				tmpColumns1.addColumn(8, "stadt", 3, 149, 2, 0);
				tmpColumns1.addColumn(9, "registriert_seit", 4, 90, 2, 0);
							
				tmpColumns1.addColumn(12, "rezept", 7, 339, 2, 0);
				tmpColumns1.addColumn(13, "kategorie", 8, 200, 2, 0);
			} else if (fmt == 1) {
				tmpColumns1.addColumn(0, "nummer", -1, 200, 2, 6);
				tmpColumns1.addColumn(2, "createdt", 0, 118, 2, 1);
				tmpColumns1.addColumn(2, "createtime", 1, 103, 2, 2);
				tmpColumns1.addColumn(4, "bewertung", 5, 115, 2, 0);
				tmpColumns1.addColumn(5, "kommentar", 6, 700, 2, 0);
				tmpColumns1.addColumn(7, "benutzer", 2, 148, 2, 0);
				tmpColumns1.addColumn(8, "stadt", 3, 149, 2, 0);
				tmpColumns1.addColumn(9, "registriert_seit", 4, 90, 2, 0);
				tmpColumns1.addColumn(12, "rezept", -1, 339, 2, 0);
				tmpColumns1.addColumn(13, "kategorie", -1, 200, 2, 0);
			}
			controller.getData().getTabellenSpalten().set(tmpColumns1);
				
		}
		TabellenSortierung tabSo = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabellenNr, fmt);
		if (tabSo == null || ! tabSo.getVersion().equals("1.01")) {
			 // fehlende oder veraltete Sortierung, erzeuge Default Liste
			TabellenSortierungsFeld[] fds = null;

			if (fmt == 0) {
				fds = new TabellenSortierungsFeld[1];
				fds[0] = new TabellenSortierungsFeld(0, 6);
				tabSo =  new TabellenSortierung (tabellenNr, fmt, "1.01", false, fds);
			}
			else if (fmt == 1) {
				fds = new TabellenSortierungsFeld[1];
				fds[0] = new TabellenSortierungsFeld(0, 6);
				tabSo =  new TabellenSortierung (tabellenNr, fmt, "1.01", false, fds);
				
			}
			
			// Unlike TabellenInstaller, the sort is stored only when it was missing or outdated.
			controller.getData().getTabellenSortierungen().set(tabSo);
		}
}
}
