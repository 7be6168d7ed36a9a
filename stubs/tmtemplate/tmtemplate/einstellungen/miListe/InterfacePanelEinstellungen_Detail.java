// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

/** Configuration, edit form and detail view of a list page. */
public interface InterfacePanelEinstellungen_Detail {

	InterfacePanel_Edit getPanelEinstellung_Edit();

	void setPanelTabelle(PanelEinstellungListe panelTabelle);

	PanelEinstellungListeConfig getConfig();

	JPanel getPanel();

	/** The selected rows. */
	void showDataboxZeile(List databoxZeilen);
}
