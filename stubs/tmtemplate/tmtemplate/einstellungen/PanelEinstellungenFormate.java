// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Datumsformate;

/** Settings page of the formats: the date format, as the wizard offers it. */
public class PanelEinstellungenFormate extends JPanel {

	public PanelEinstellungenFormate(Controller controller) {
		super(new FlowLayout(FlowLayout.LEFT));
		add(new DialogWizard_Panel_Datumsformate(controller));
	}
}
