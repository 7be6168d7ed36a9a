// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;

/** Collects the empty or wrong fields of a form and shows them in one message. */
public class FehlerMeldungController {

	private final Controller controller;
	private final List<String> fehler = new ArrayList<String>();

	public FehlerMeldungController(Controller controller) {
		this.controller = controller;
	}

	public void addFehlerLeeresFeld(String feldName) {
		fehler.add(controller.s("feld_darf_nicht_leer_sein") + ": " + feldName);
	}

	public void addFehlerInkorrektesFeld(String feldName) {
		fehler.add(controller.s("feld_ist_inkorrekt") + ": " + feldName);
	}

	public boolean istFehlerhaft() {
		return !fehler.isEmpty();
	}

	public void showFehlermeldung() {
		controller.showFehler(String.join("\n", fehler));
	}
}
