package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/**
 * Opens the ingredient dialog for a new ingredient of the recipe; after a save it refreshes the
 * ingredient table and its count.
 */
final class IngredientAddListener implements ActionListener, IListener {

	private RecipeEditPanel panel;
	private JTable table;
	private JLabel countLabel;

	IngredientAddListener(RecipeEditPanel panel, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A null row opens the dialog for a new ingredient. Passing this as callback makes
		// updateListener run after a save.
		new IngredientDialog(panel.controller, panel.filterValue, null, this).setVisible(true);
	}

	@Override
	public final void updateListener(Object row) {
		// The saved row is handed to the table refresh.
		TmTabelle.refreshTabelle(panel.tableModel, (DataboxZeile) row, table);
		// countLabel may be null. With 3 rows shown the label reads "[3]", with the number
		// formatted by TmZahl.
		if (countLabel != null) {
			countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
		}
	}
}
