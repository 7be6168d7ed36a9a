package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds a panel reference, but its action only reads the owner and does nothing else.
 */
final class EmptyActionListener implements ActionListener {
	private RecipeSearchPanel owner;

	EmptyActionListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		{
			RecipeSearchPanel panel = this.owner;
		}
	}

}
