package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.resetFilterAction, passing along the owning panel.
 */
final class ResetFilterListener implements ActionListener {
	private RecipeSearchPanel owner;

	ResetFilterListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.resetFilterAction(this.owner, event);
	}
}
