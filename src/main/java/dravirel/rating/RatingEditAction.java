package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.einstellungen.DialogEinstellung_Edit;

/**
 * Opens the edit dialog for one comment row; the row and column it was built with are handed to
 * the dialog unchanged.
 */
final class RatingEditAction implements ActionListener {

	private int rowIndex;
	private int columnIndex;
	final JTable table;
	final JLabel countLabel;
	final CommentsPanel parent;

	RatingEditAction(final CommentsPanel parent, final int rowIndex, final int columnIndex, final JTable table, final JLabel countLabel) {
		this.parent = parent;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		String suffix = parent.recipePanel.getBasicTabTitle();
		String prefix = parent.recipePanel.getBasicTabHelp();
		String value = parent.recipePanel.getBasicTabName();
		// The recipe's number is passed as the rating key, its name as the source id and its category
		// as the source name, matching the order of the RatingEditPanel constructor arguments.
		new DialogEinstellung_Edit(parent.controller, new RatingEditPanel(parent.controller, suffix, prefix, value), this.rowIndex, this.columnIndex, new RatingRefreshListener(this), null, null);
	}

}
