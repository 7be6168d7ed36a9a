package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.clearFilterButtonActionPerformed, passing along the owning panel.
 */
final class ClearFilterListener implements ActionListener {
	private RecipeSearchPanel owner;

	ClearFilterListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The handler is static, so the owner is passed; the event is forwarded unchanged.
		RecipeSearchPanel.clearFilterButtonActionPerformed(this.owner, event);
	}
}
