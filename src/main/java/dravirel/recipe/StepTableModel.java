/*
 * Backs the placeholder table shown before the recipe model is set; no cell can be edited.
 */
package dravirel.recipe;

import javax.swing.table.DefaultTableModel;

/**
 * table model for recipe steps
 *
 */
final class StepTableModel extends DefaultTableModel {
	
	/**
	 * One flag per column; asking about a column index of 4 or more throws.
	 */
	private boolean[] editableColumns = new boolean[]{false, false, false, false};

	StepTableModel(RecipeStepPanel panel, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}

}
