/*
 * Redraws the step table after the add dialog reports a change and rewrites the count label with
 * the formatted row count; the identifier is ignored.
 */
package dravirel.recipe;

import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/**
 * refresh recipe step table
 *
 */
final class RefreshListener implements IListener {

	private RecipeStepPanel panel;
	
	RefreshListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object identifier) {
		this.panel.stepModel.fireTableDataChanged();
		this.panel.countLabel.setText("[" + TmZahl.getZahlToString(this.panel.controller, this.panel.stepTable.getRowCount()) + "]");
	}
	
	

}
