// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;

/** List of a one-value dictionary (value in column 2) with an edit form of one text field. */
public class PE_TAB_Dict_Combo_Detail extends JPanel implements InterfacePanelEinstellungen_Detail {

	private final Controller controller;
	private final String titel;
	private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
	private final JLabel wert = new JLabel();

	public PE_TAB_Dict_Combo_Detail(Controller controller, String titel, int tabellenNr, int variante, String iconPfad) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.controller = controller;
		this.titel = titel;
		config.setJtreeName(titel);
		config.setJtreeIcon(iconPfad);
		config.setTabelleNummer(tabellenNr);
		config.setTabellenVariante(variante);
		config.setFilter2Hide(true);
		config.setMultiSelect(false);
		add(wert);
	}

	@Override
	public InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new Formular();
	}

	@Override
	public void setPanelTabelle(PanelEinstellungListe panelTabelle) {
	}

	@Override
	public PanelEinstellungListeConfig getConfig() {
		return config;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public void showDataboxZeile(List databoxZeilen) {
		wert.setText(databoxZeilen.isEmpty() ? "" : ((DataboxZeile) databoxZeilen.get(0)).get(2));
	}

	/** The edit form: the value, which must not be empty. */
	private final class Formular extends JPanel implements InterfacePanel_Edit {

		private final JTextField feld = new JTextField(25);

		Formular() {
			super(new FlowLayout(FlowLayout.LEFT));
			add(new JLabel(titel));
			add(feld);
		}

		@Override
		public String getPanelTitelEdit() {
			return titel;
		}

		@Override
		public String getPanelTitelNew() {
			return titel;
		}

		@Override
		public void setObjToGui(DataboxZeile zeile) {
			feld.setText(zeile == null ? "" : zeile.get(2));
		}

		@Override
		public void setGuiToObj(DataboxZeile zeile) {
			zeile.set(2, feld.getText().trim());
		}

		@Override
		public boolean sindEingabenKorrekt() {
			FehlerMeldungController fmc = new FehlerMeldungController(controller);
			if (feld.getText().trim().isEmpty()) {
				fmc.addFehlerLeeresFeld(titel);
				fmc.showFehlermeldung();
			}
			return !fmc.istFehlerhaft();
		}

		@Override
		public JPanel getPanel() {
			return this;
		}

		@Override
		public boolean tabEscFragen() {
			return true;
		}

		@Override
		public String tabFrageTitle() {
			return "";
		}

		@Override
		public String tabFrageMess() {
			return "";
		}

		@Override
		public boolean tabEscClickSave() {
			return true;
		}

		@Override
		public void tabEscClickCancel() {
		}

		@Override
		public void feldeGeaendert(int feldNr) {
		}

		@Override
		public boolean isFormInitialisiert() {
			return true;
		}

		@Override
		public void tabClose(int eventTyp) {
		}

		@Override
		public DataboxZeile getObj() {
			return null;
		}

		@Override
		public void setEnterKeyListener(IListener listener) {
			TmListeners.initEnterListener(listener, feld);
		}
	}
}
