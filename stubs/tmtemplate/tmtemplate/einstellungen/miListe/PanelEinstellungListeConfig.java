// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

/** Configuration of a list page and of its dictionary dialog. */
public class PanelEinstellungListeConfig {

	private String jtreeName = "";
	private String jtreeIcon;
	private int tabelleNummer;
	private int tabellenVariante;
	private boolean filter1Hide;
	private boolean filter2Hide;
	private boolean multiSelect = true;
	private boolean buttonRefreshHide;
	private boolean panelDetailHide;
	private Dimension dialogSize = new Dimension(550, 600);

	public void setJtreeName(String name) {
		jtreeName = name;
	}

	public String getJtreeName() {
		return jtreeName;
	}

	public void setJtreeIcon(String iconPfad) {
		jtreeIcon = iconPfad;
	}

	public String getJtreeIcon() {
		return jtreeIcon;
	}

	public void setTabelleNummer(int tabellenNr) {
		tabelleNummer = tabellenNr;
	}

	public int getTabelleNummer() {
		return tabelleNummer;
	}

	public void setTabellenVariante(int variante) {
		tabellenVariante = variante;
	}

	public int getTabellenVariante() {
		return tabellenVariante;
	}

	public void setFilter1Hide(boolean hide) {
		filter1Hide = hide;
	}

	public boolean isFilter1Hide() {
		return filter1Hide;
	}

	public void setFilter2Hide(boolean hide) {
		filter2Hide = hide;
	}

	public boolean isFilter2Hide() {
		return filter2Hide;
	}

	public void setMultiSelect(boolean multi) {
		multiSelect = multi;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	/** Kept for the callers; the list page has no use for it. */
	public void setFeldNoDel(int feld) {
	}

	public void setButtonRefreshHide(boolean hide) {
		buttonRefreshHide = hide;
	}

	public boolean isButtonRefreshHide() {
		return buttonRefreshHide;
	}

	public void setPanelDetailHide(boolean hide) {
		panelDetailHide = hide;
	}

	public boolean isPanelDetailHide() {
		return panelDetailHide;
	}

	public void setDialogSize(Dimension size) {
		dialogSize = size;
	}

	public Dimension getDialogSize() {
		return dialogSize;
	}

	/** The list page has no export, duplicate, PDF or print button; these stay for the callers. */
	public void setButtonExportHide(boolean hide) {
	}

	public void setButtonDublHide(boolean hide) {
	}

	public void setButtonPDFHide(boolean hide) {
	}

	public void setButtonPrintHide(boolean hide) {
	}
}
