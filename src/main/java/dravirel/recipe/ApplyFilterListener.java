package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.applyFilterAction, passing along the owning panel.
 */
final class ApplyFilterListener implements ActionListener {
	private RecipeSearchPanel owner;

	ApplyFilterListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.applyFilterAction(this.owner, event);
	}
}
