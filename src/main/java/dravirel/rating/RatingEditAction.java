package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.einstellungen.DialogEinstellung_Edit;

/**
 * Opens the edit dialog for one comment row; the table id and variant it was built with are
 * handed to the dialog unchanged.
 */
final class RatingEditAction implements ActionListener {

	private int tableId;
	private int tabMod;
	final JTable table;
	final JLabel countLabel;
	final CommentsPanel parent;

	RatingEditAction(final CommentsPanel parent, final int tableId, final int tabMod, final JTable table, final JLabel countLabel) {
		this.parent = parent;
		this.tableId = tableId;
		this.tabMod = tabMod;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		String recipeNumber = parent.recipePanel.getRecipeNumber();
		String recipeName = parent.recipePanel.getRecipeName();
		String recipeCategory = parent.recipePanel.getRecipeCategory();
		// The recipe's number, name and category become columns 1, 12 and 13 of the comment.
		new DialogEinstellung_Edit(parent.controller, new RatingEditPanel(parent.controller, recipeNumber, recipeName, recipeCategory), this.tableId, this.tabMod, new RatingRefreshListener(this), null, null);
	}

}
