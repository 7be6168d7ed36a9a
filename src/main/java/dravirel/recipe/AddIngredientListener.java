package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.addIngredientButtonActionPerformed, passing along the owning panel.
 */
final class AddIngredientListener implements ActionListener {
	private RecipeSearchPanel owner;

	AddIngredientListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.addIngredientButtonActionPerformed(this.owner, event);
	}
}
