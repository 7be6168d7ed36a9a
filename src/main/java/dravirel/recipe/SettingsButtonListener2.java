package dravirel.recipe;

/**
 * settings button listener
 *
 */
final class SettingsButtonListener2 implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	SettingsButtonListener2(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
	}
	

}
