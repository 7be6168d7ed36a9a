package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.previewRefreshButtonActionPerformed, passing along the owning panel.
 */
final class ChooseImageListener implements ActionListener {
	private RecipeSearchPanel owner;

	ChooseImageListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.previewRefreshButtonActionPerformed(this.owner, event);
	}
}
