package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds a panel reference, but its action only reads the owner and does nothing else.
 */
final class NoActionListener implements ActionListener {
	private RecipeSearchPanel owner;

	NoActionListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		{
			RecipeSearchPanel panel = this.owner;
		}
	}

}
