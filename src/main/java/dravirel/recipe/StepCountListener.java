/*
 * Does for the edit dialog what the refresh listener does for the add dialog: fires a full data
 * change, then sets the count label from the new row count, ignoring the identifier.
 */
package dravirel.recipe;

import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/**
 * refreshes step count
 *
 */
final class StepCountListener implements IListener {

	private RecipeStepPanel panel;
	
	StepCountListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void updateListener(Object identifier) {
		this.panel.stepModel.fireTableDataChanged();
		this.panel.countLabel.setText("[" + TmZahl.getZahlToString(this.panel.controller, this.panel.stepTable.getRowCount()) + "]");
	}

}
