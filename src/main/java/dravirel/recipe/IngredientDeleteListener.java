/*
 * Deletes the ingredients selected in a table after a yes/no confirmation. It looks up each
 * selected row through the panel's table model and lists the rows' column 1 values in the
 * question. On yes it removes each row from the data store table given at construction. It then
 * refreshes the table and the count label.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * Asks, then removes the selected ingredients of the recipe and refreshes the table and count.
 */
final class IngredientDeleteListener implements ActionListener {

	private RecipeEditPanel panel;
	/**
	 * Number of the data store table the rows are removed from; it must be the table the panel's
	 * model shows.
	 */
	private int tableId;
	private JTable table;
	private JLabel countLabel;

	IngredientDeleteListener(RecipeEditPanel panel, int tableId, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.tableId = tableId;
		this.table = table;
		this.countLabel = countLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		List<DataboxZeile> lstLoeschen = new ArrayList<DataboxZeile>();
		String strObjekte = "";
		// Selected row indices go straight to getObjNachIndex; an index that yields null is
		// skipped.
		for (int row : table.getSelectedRows()) {
			DataboxZeile loeschObject = panel.tableModel.getObjNachIndex(row);
			if (loeschObject != null) {
				lstLoeschen.add(loeschObject);
				strObjekte += "\n" + loeschObject.get(1) + " ";
			}
		}
		// The question is asked even when nothing is selected; a yes then removes nothing but
		// still refreshes.
		int option = JOptionPane.showConfirmDialog(null,
				panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + strObjekte,
				panel.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.YES_OPTION) {
			for (DataboxZeile delObject : lstLoeschen) {
				panel.controller.getData().remove(tableId, delObject);
			}
			// Unlike after a save, no row is passed to the refresh here.
			TmTabelle.refreshTabelle(panel.tableModel, null, table);
			// The label is optional; it shows the row count in brackets, so five rows give "[5]"
			// as TmZahl formats the number.
			if (countLabel != null) {
				countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
			}
		}
	}
}
