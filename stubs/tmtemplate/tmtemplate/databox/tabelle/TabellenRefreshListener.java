// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

public interface TabellenRefreshListener {

	/** Called after an edit dialog saved the given row. */
	void refreshTabelle(DataboxZeile neuerOderGeaenderterDatensatz);
}
