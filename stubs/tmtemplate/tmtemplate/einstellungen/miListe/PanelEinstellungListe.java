// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * List page of a table: new, edit, delete, refresh, two filter fields (on the first and second
 * shown column) as the configuration leaves them visible, and the detail view beside the list.
 */
public class PanelEinstellungListe extends JPanel {

	private final Controller controller;
	private final InterfacePanelEinstellungen_Detail detail;
	private final PanelEinstellungListeConfig config;
	private final PanelEinstellungListe_Filter_BenDef eigenerFilter;
	private final JTable table = new JTable();
	private final TabellenModell modell;
	private final JTextField filter1 = new JTextField(10);
	private final JTextField filter2 = new JTextField(10);
	private Runnable doppelKlick = this::bearbeiten;

	public PanelEinstellungListe(Controller controller, InterfacePanelEinstellungen_Detail detail, PanelEinstellungListe_Filter_BenDef filter) {
		super(new BorderLayout());
		this.controller = controller;
		this.detail = detail;
		this.config = detail.getConfig();
		detail.setPanelTabelle(this);
		eigenerFilter = new PanelEinstellungListe_Filter_BenDef(controller);
		if (filter != null) {
			eigenerFilter.setBasis(filter);
		}
		modell = TmTabelle.setTabMod(controller, config.getTabelleNummer(), config.getTabellenVariante(), table, eigenerFilter);
		TmTabelle.setStyle(table);
		table.setSelectionMode(config.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(e -> detail.showDataboxZeile(getAusgewaehlteZeilen()));
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					doppelKlick.run();
				}
			}
		});

		JPanel leiste = new JPanel(new FlowLayout(FlowLayout.LEFT));
		knopf(leiste, "neu", () -> new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), config.getTabelleNummer(),
				config.getTabellenVariante(), this::aktualisieren, null, null));
		knopf(leiste, "bearbeiten", this::bearbeiten);
		knopf(leiste, "loeschen", this::loeschen);
		if (!config.isButtonRefreshHide()) {
			knopf(leiste, "aktualisieren", () -> aktualisieren(null));
		}
		filterFeld(leiste, filter1, config.isFilter1Hide());
		filterFeld(leiste, filter2, config.isFilter2Hide());
		add(leiste, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		if (!config.isPanelDetailHide()) {
			add(detail.getPanel(), BorderLayout.EAST);
		}
	}

	private void knopf(JPanel leiste, String key, Runnable aktion) {
		JButton b = new JButton(controller.s(key));
		b.setName(key);
		b.addActionListener(e -> aktion.run());
		leiste.add(b);
	}

	private void filterFeld(JPanel leiste, JTextField feld, boolean versteckt) {
		if (versteckt) {
			return;
		}
		TmListeners.initListener(new TmListenersInterface() {
			@Override
			public boolean isFormInitialisiert() {
				return true;
			}

			@Override
			public void feldeGeaendert(int kennzeichen) {
				aktualisieren(null);
			}
		}, feld, 0);
		leiste.add(new JLabel(controller.s("filter")));
		leiste.add(feld);
	}

	/** What a double click does: edit, unless the host sets another action. */
	public void setDoppelKlick(Runnable aktion) {
		doppelKlick = aktion;
	}

	public List<DataboxZeile> getAusgewaehlteZeilen() {
		List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();
		for (int i : table.getSelectedRows()) {
			zeilen.add(modell.getObjNachIndex(i));
		}
		return zeilen;
	}

	private void bearbeiten() {
		List<DataboxZeile> zeilen = getAusgewaehlteZeilen();
		if (zeilen.size() == 1) {
			new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), config.getTabelleNummer(), config.getTabellenVariante(),
					this::aktualisieren, zeilen.get(0), null);
		}
	}

	private void loeschen() {
		List<DataboxZeile> zeilen = getAusgewaehlteZeilen();
		if (zeilen.isEmpty() || JOptionPane.showConfirmDialog(this, controller.s("wollen_sie_die_markierten_eintraege_loeschen"),
				controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile z : zeilen) {
			controller.getData().remove(config.getTabelleNummer(), z);
		}
		aktualisieren(null);
	}

	/** Reads the rows again under the filter fields and selects the given row. */
	public void aktualisieren(DataboxZeile zeile) {
		eigenerFilter.removeAllBedingungen();
		List<TabellenColumns.Spalte> spalten = modell.getSpalten();
		if (!filter1.getText().isEmpty() && spalten.size() > 0) {
			eigenerFilter.addBedingung(spalten.get(0).feld, filter1.getText());
		}
		if (!filter2.getText().isEmpty() && spalten.size() > 1) {
			eigenerFilter.addBedingung(spalten.get(1).feld, filter2.getText());
		}
		TmTabelle.refreshTabelle(modell, zeile, table);
	}
}
