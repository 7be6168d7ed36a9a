// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

/** Host of edit tabs. */
public interface InterfaceOpenReiter {

	void openTab(DataboxZeile zeile);

	void refreshTabName(Component panel, String title);

	void refreshTabelle(DataboxZeile row);

	void tabClose(int index);
}
