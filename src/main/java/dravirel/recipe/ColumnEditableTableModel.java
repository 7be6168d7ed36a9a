/*
 * Table model built from row data and column names whose cell editability is looked up per column
 * in a flag array, with column 0 read-only.
 */
package dravirel.recipe;

import javax.swing.table.DefaultTableModel;

final class ColumnEditableTableModel extends DefaultTableModel {
  private boolean[] editableColumns = new boolean[]{false};

  ColumnEditableTableModel(RecipeStepDialog owner, Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) {
    return editableColumns[column];
  }
}
