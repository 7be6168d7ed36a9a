/*
 * On click, shows the wait cursor, calls the owner's openTab callback with null, then restores the
 * default cursor.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenTabListener implements ActionListener {
	private RecipeSearchPanel owner;

	OpenTabListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.setCursorWait();
		this.owner.openTabCallback.openTab(null);
		this.owner.setCursorDefault();
	}
}
