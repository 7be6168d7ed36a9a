package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Opens the ingredient dialog for the one selected ingredient; the table and its count are
 * refreshed after a save.
 */
final class IngredientEditListener implements ActionListener {

	private RecipeEditPanel panel;
	private JTable table;
	private JLabel countLabel;

	IngredientEditListener(RecipeEditPanel panel, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Does nothing unless exactly one row is selected.
		if (table.getSelectedRowCount() != 1) {
			return;
		}
		// Reuses IngredientAddListener as callback, so table and count refresh after an edit just
		// as after an add.
		new IngredientDialog(panel.controller, panel.filterValue, panel.tableModel.getObjNachIndex(table.getSelectedRow()),
				new IngredientAddListener(panel, table, countLabel)).setVisible(true);
	}
}
