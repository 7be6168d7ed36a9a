package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.previewRefreshButtonActionPerformed, passing along the owning panel.
 */
final class PreviewRefreshListener implements ActionListener {
	private RecipeSearchPanel owner;

	PreviewRefreshListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	/**
	 * The handler is static, so the panel stored at construction is passed along with the click
	 * event.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.previewRefreshButtonActionPerformed(this.owner, event);
	}
}
