package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's difficulty combo; it does nothing. Changes reach the filter
 * through the TmListeners registered in the constructor of RecipeSearchPanel.
 */
final class EmptyActionListener implements ActionListener {
	private RecipeSearchPanel owner;

	EmptyActionListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}

}
