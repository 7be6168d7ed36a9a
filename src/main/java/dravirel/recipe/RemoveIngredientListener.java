package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.removeIngredientButtonActionPerformed, passing along the owning
 * panel.
 */
final class RemoveIngredientListener implements ActionListener {
	private RecipeSearchPanel owner;

	RemoveIngredientListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.removeIngredientButtonActionPerformed(this.owner, event);
	}
}
