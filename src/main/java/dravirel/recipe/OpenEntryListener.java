/*
 * Opens the recipe row selected in the journal table in a tab through the owner's openTabCallback,
 * with a wait cursor shown while the tab is built.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

final class OpenEntryListener implements ActionListener {

    private JTable table;
    private RecipeSearchPanel owner;

    OpenEntryListener(RecipeSearchPanel owner, JTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        int selectedRows[];
        // Nothing happens unless exactly one row is selected, so an empty or multiple selection is
        // ignored.
        if ((selectedRows = table.getSelectedRows()).length != 1) {
            return;
        }
        DataboxZeile zeile = owner.tableModel.getObjNachIndex(selectedRows[0]);
        owner.setCursorWait();
        owner.openTabCallback.openTab(zeile);
        owner.setCursorDefault();
    }
}
