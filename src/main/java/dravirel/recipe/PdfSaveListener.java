package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button clicks to RecipeSearchPanel.pdfButtonActionPerformed, passing along the owning panel.
 */
final class PdfSaveListener implements ActionListener {
	private RecipeSearchPanel owner;

	PdfSaveListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	/**
	 * The handler is static, so the panel captured at construction is passed with each click.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		RecipeSearchPanel.pdfButtonActionPerformed(this.owner, event);
	}
}
