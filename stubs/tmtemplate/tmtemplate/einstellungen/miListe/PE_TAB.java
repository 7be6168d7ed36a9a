// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import tmtemplate.Controller;

/** A list page as a settings page or the content of a dictionary dialog. */
public class PE_TAB extends JPanel {

	private final InterfacePanelEinstellungen_Detail detailPanel;
	private final PanelEinstellungListe liste;

	public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detailPanel, PanelEinstellungListe_Filter_BenDef filter) {
		super(new BorderLayout());
		this.detailPanel = detailPanel;
		liste = new PanelEinstellungListe(controller, detailPanel, filter);
		add(liste, BorderLayout.CENTER);
	}

	public String getTitel() {
		return detailPanel.getConfig().getJtreeName();
	}

	public PanelEinstellungListeConfig getConfig() {
		return detailPanel.getConfig();
	}

	public PanelEinstellungListe getListe() {
		return liste;
	}
}
