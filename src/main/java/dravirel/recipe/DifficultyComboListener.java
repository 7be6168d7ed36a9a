package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's difficulty combo; it does nothing. Changes reach the filter
 * through the TmListeners registered in the constructor of RecipeSearchPanel.
 */
final class DifficultyComboListener implements ActionListener {
	private RecipeSearchPanel owner;

	DifficultyComboListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}

}
