/*
 * When refreshTabelle is called with a new or changed row, it passes that row, together with the
 * owning action's table model and table, to TmTabelle.refreshTabelle. If the action has a count
 * label, it then shows the table's row count, formatted through TmZahl, in square brackets.
 */
package dravirel.rating;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

final class RatingRefreshListener implements TabellenRefreshListener {

	private RatingEditAction owner;

	RatingRefreshListener(RatingEditAction owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void refreshTabelle(final DataboxZeile neuerOderGeaenderterDatensatz) {
		TmTabelle.refreshTabelle(owner.parent.tableModel, neuerOderGeaenderterDatensatz, owner.table);
		if (owner.countLabel != null) {
			owner.countLabel.setText("[" + TmZahl.getZahlToString(owner.parent.controller, owner.table.getRowCount()) + "]");
		}
	}

}
