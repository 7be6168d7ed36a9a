/*
 * Deletes the selected steps after a yes/no confirmation that lists each step's column-1 value,
 * then redraws the table and its count label.
 */
package dravirel.recipe;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmZahl;

/**
 * initiates step deletion
 *
 */
final class DeleteStepListener implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	DeleteStepListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		int[] selectedRows = this.panel.stepTable.getSelectedRows();
		// Rows are gathered before any removal, so the selected indices still point at the rows
		// they were read from.
		List<DataboxZeile> lstLoeschen = new ArrayList<DataboxZeile>();

		String strObjekte = "";
		for (int i = 0; i < selectedRows.length; i++) {
			int row = selectedRows[i];
			DataboxZeile loeschObject = this.panel.stepModel.rowAt(row);
			// An index whose row lookup gives null is skipped, so it is neither listed nor
			// removed.
			if(loeschObject != null){
				lstLoeschen.add(loeschObject);
				strObjekte += "\n" + loeschObject.get(1) + " ";
			}
		}
		
		// confirm
		String text = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		// With nothing selected the dialog still appears with an empty list, and Yes then removes
		// nothing.
		int option = JOptionPane.showConfirmDialog(
				null,
				text + "\n" + strObjekte,
				panel.controller.s("bestaetigung"),
				JOptionPane.YES_NO_OPTION);

		if (option == JOptionPane.YES_OPTION) {
			for (DataboxZeile delObject : lstLoeschen) {
				// Rows are removed only after Yes; each one is passed with 2211 to the data
				// store's remove call.
				this.panel.controller.getData().remove(2211, delObject);
			}
			// A full data-change event makes the table re-read its rows before the count label
			// reads the new row count.
			this.panel.stepModel.fireTableDataChanged();
			this.panel.countLabel.setText("[" + TmZahl.getZahlToString(this.panel.controller, this.panel.stepTable.getRowCount()) + "]");
		}
	}
	
	
	
}
