/*
 * Read-only table model: cell editability comes from a per-column flag array that holds one false
 * flag, for column 0.
 */
package dravirel.recipe;

import javax.swing.table.DefaultTableModel;

final class IngredientTableModel extends DefaultTableModel {
	private boolean[] editableColumns = { false };

	IngredientTableModel(RecipeSearchPanel owner, Object[][] data, Object[] column) {
		super(data, column);
	}

	@Override
	public boolean isCellEditable(int i, int c) {
		return this.editableColumns[c];
	}
}
