// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Modal dialog around an edit form, opened by the constructor. Saving checks the input, writes
 * the form into the row (a new one when zeile is null), stores it and reports it.
 */
public class DialogEinstellung_Edit extends JDialog {

	private final Controller controller;
	private final InterfacePanel_Edit panelEdit;
	private final int tabellenNr;
	private final TabellenRefreshListener refreshListener;
	private final DataboxZeile zeile;

	public DialogEinstellung_Edit(Controller controller, InterfacePanel_Edit panelEdit, int tabellenNr, int variante, TabellenRefreshListener refreshListener,
			DataboxZeile zeile, Object unbekannt) {
		super(controller.getGui(), zeile == null ? panelEdit.getPanelTitelNew() : panelEdit.getPanelTitelEdit(), true);
		this.controller = controller;
		this.panelEdit = panelEdit;
		this.tabellenNr = tabellenNr;
		this.refreshListener = refreshListener;
		this.zeile = zeile;
		panelEdit.setEnterKeyListener(o -> speichern());
		panelEdit.setObjToGui(zeile);
		JButton speichern = new JButton(controller.s("speichern"));
		speichern.addActionListener(e -> speichern());
		JButton abbrechen = new JButton(controller.s("abbrechen"));
		abbrechen.addActionListener(e -> dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(speichern);
		knoepfe.add(abbrechen);
		add(panelEdit.getPanel(), BorderLayout.CENTER);
		add(knoepfe, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void speichern() {
		if (!panelEdit.sindEingabenKorrekt()) {
			return;
		}
		DataboxZeile ziel = zeile != null ? zeile : controller.newDto();
		panelEdit.setGuiToObj(ziel);
		if (zeile == null) {
			controller.getData().add(tabellenNr, ziel);
		} else {
			controller.getData().updateTabelle(tabellenNr, ziel);
		}
		dispose();
		refreshListener.refreshTabelle(ziel);
	}
}
