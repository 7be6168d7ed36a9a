package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's recipe type combo; it does nothing. Changes reach the filter
 * through the TmListeners registered in the constructor of RecipeSearchPanel.
 */
final class PurposeComboListener implements ActionListener {
	private RecipeSearchPanel owner;

	PurposeComboListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	/**
	 * Anything added here runs in addition to the TmListeners on every combo change.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
	}

}
