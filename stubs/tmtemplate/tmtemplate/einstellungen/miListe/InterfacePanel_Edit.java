// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

/** Edit form of one row, hosted by an edit dialog, a list page or a tab. */
public interface InterfacePanel_Edit extends TmListenersInterface {

	String getPanelTitelEdit();

	String getPanelTitelNew();

	/** Fills the form; null for a new row. */
	void setObjToGui(DataboxZeile zeile);

	void setGuiToObj(DataboxZeile zeile);

	/** Checks the input and shows what is wrong; false keeps the form open. */
	boolean sindEingabenKorrekt();

	JPanel getPanel();

	/** For a tab: false while there are unsaved changes, so closing asks first. */
	boolean tabEscFragen();

	String tabFrageTitle();

	String tabFrageMess();

	boolean tabEscClickSave();

	void tabEscClickCancel();

	@Override
	void feldeGeaendert(int feldNr);

	@Override
	boolean isFormInitialisiert();

	void tabClose(int eventTyp);

	DataboxZeile getObj();

	/** The host's save action, for Enter in the form. */
	void setEnterKeyListener(IListener listener);
}
