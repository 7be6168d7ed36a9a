/*
 * Application-specific controller: it passes the app key and version to the base Controller and
 * supplies the setup wizard's panels.
 */
package dravirel;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Datumsformate;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

public final class MainController extends Controller {

	public MainController(String appKey, String version) {
		super(appKey, version);
	}

	/**
	 * Always returns exactly one panel, the date-format panel, whatever langSelectApp is.
	 */
	public final List getWizardPanels(boolean langSelectApp) {
		List panels = new ArrayList();
		if (langSelectApp) {
			// the language panel is created but not added to the list
			new DialogWizard_Panel_Lang(this);
		}
		panels.add(new DialogWizard_Panel_Datumsformate(this));
		return panels;
	}

}
