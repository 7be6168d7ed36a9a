package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.exportButtonActionPerformed, passing along the owning panel.
 */
final class TableExportListener implements ActionListener {
	private RecipeSearchPanel owner;

	TableExportListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The export handler is static on the panel class, so the owning panel is passed in
		// explicitly.
		RecipeSearchPanel.exportButtonActionPerformed(this.owner, event);
	}
}
