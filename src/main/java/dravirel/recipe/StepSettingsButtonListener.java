/*
 * Handles clicks on the panel's settings button; the handler body is empty, so a click changes
 * nothing.
 */
package dravirel.recipe;

/**
 * settings button listener
 *
 */
final class StepSettingsButtonListener implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	StepSettingsButtonListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
	}
	

}
