/*
 * Opens a step dialog for a new step when its button is clicked.
 */
package dravirel.recipe;

/**
 * starts adding a recipe step
 *
 */
final class AddStepListener implements java.awt.event.ActionListener {
	
	private RecipeStepPanel panel;
	
	AddStepListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		// A null row marks a new step, so with 3 rows shown it gets position 4; the refresh
		// listener then redraws the table and the count.
		RecipeStepDialog recipeStepDialog = new RecipeStepDialog(this.panel.controller, this.panel.recipeId, null, this.panel.stepTable.getRowCount() + 1, new RefreshListener(this.panel));
		recipeStepDialog.setVisible(true);
	}


	

}
