/*
 * Hands the edit button's click to the panel, which opens the dialog only when exactly one step is
 * selected.
 */
package dravirel.recipe;

/**
 * edit selected step
 *
 */
final class EditStepListener implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	EditStepListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		this.panel.editSelectedStep();
	}


	

}
