package dravirel.recipe;

import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Table model of a recipe's steps (table 2211).
 */
public final class RecipeStepTableModel extends AbstractTableModel {

    private Controller controller;
    /**
     * Compared with equals against column 0, so a null key matches no row.
     */
    private String filterKey = "";
    /**
     * Id of the databox table that holds the steps; both getRowCount and rowAt read the same
     * table, so they always agree on which rows exist.
     */
    private int tableId = 2211;

    /**
     * constructor
     * @param controller controller
     * @param filterKey value of the first column that rows must match
     */
    public RecipeStepTableModel(final Controller controller, final String filterKey) {
        this.controller = controller;
        this.filterKey = filterKey;
    }

    /**
     * Indexes above 3 get an empty header; the four names match getColumnCount.
     */
    @Override
    public String getColumnName(final int column) {
        if (column == 0) {
            return controller.s("nummer");
        } else if (column == 1) {
            return controller.s("bild");
        }  else if (column == 2) {
            return controller.s("zutaten");
        } else if (column == 3) {
            return controller.s("beschreibung");
        } else {
            return "";
        }
    }

    @Override
    public int getRowCount() {
        int count = 0;
        // Counts only the rows whose first column equals filterKey, so the model shows just the
        // steps of one recipe; with no match the table is empty.
        for (final DataboxZeile tableRow : controller.getData().getTabelle(tableId, 0).getZeilen()) {

            if (tableRow.get(0).equals(filterKey)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with getColumnName and getValueAt, which handle columns 0 to 3.
        return 4;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        // Row indexes are positions among the matching rows only, not in the whole table, so rowAt
        // does the same filtering walk.
        final DataboxZeile tableRow = rowAt(rowIndex);

        // rowIndex must be below getRowCount, or rowAt returns null and get throws. Model column c
        // shows row column c+1, so model column 3 shows row column 4.
        if (columnIndex == 0) {
            return tableRow.get(1);
        } else if (columnIndex == 1) {
            return tableRow.get(2);
        }  else if (columnIndex == 2) {
            String ingredients = "<html><ul>";
            // An empty ingredient field gives an empty cell instead of an empty html list.
            if (tableRow.get(3).isEmpty()) {
                return "";
            }
            // Each line of the ingredient text becomes one list item, for example "Mehl\nZucker"
            // turns into two bullets.
            final String[] splitted = tableRow.get(3).split("\n");
            // Text made only of line breaks, such as two newlines, splits into zero parts and
            // gives an empty cell.
            if (splitted.length == 0) {
                return "";
            }
            for (int i = 0; i < splitted.length; i++) {
                ingredients = ingredients + "<li>" + splitted[i] + "</li>";
            }
            ingredients = ingredients + "</ul></html>";
            return ingredients;
        } else if (columnIndex == 3) {
            // The html wrapper lets the JTable renderer wrap the description text.
            return "<html>" + tableRow.get(4) + "</html>";
        } else {
            return "";
        }
    }

    /**
     * DataboxZeile for specific row
     * @param rowIndex rowIndex
     * @return DataboxZeile
     */
    public DataboxZeile rowAt(final int rowIndex) {
        // Walks the table every call, so each cell lookup costs time linear in the table size;
        // returns null when rowIndex is past the last matching row.
        int count = 0;
        for (final DataboxZeile tableRow : controller.getData().getTabelle(tableId, 0).getZeilen()) {

            if (tableRow.get(0).equals(filterKey)) {
                // count is the position among matching rows, so rowIndex 2 returns the third row
                // whose column 0 equals filterKey.
                if (rowIndex == count) {
                    return tableRow;
                }
                count++;
            }
        }
        return null;
    }
}
