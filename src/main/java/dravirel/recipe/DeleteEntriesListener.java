/*
 * Deletes the journal rows selected in the table after a yes/no confirmation, then asks the owning
 * RecipeSearchPanel to refresh. Rows are read through the owner's table model. If any selected row
 * has "A" in column 21, an error is shown and nothing is deleted, not even rows checked before it.
 * Confirmed rows are removed one at a time from table 2200 of the controller's data.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

final class DeleteEntriesListener implements ActionListener {

    private JTable table;
    private RecipeSearchPanel owner;

    DeleteEntriesListener(RecipeSearchPanel owner, JTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Rows for which the table model returns null are skipped, so they are neither listed nor
        // deleted.
        int selectedRows[] = table.getSelectedRows();
        List<DataboxZeile> toDelete = new ArrayList<>();
        String message = "";
        for (int i = 0; i < selectedRows.length; i++) {
            int row = selectedRows[i];
            DataboxZeile obj;
            if ((obj = owner.tableModel.getObjNachIndex(row)) != null) {
                if (obj.get(21).equals("A")) {
                    owner.controller.showFehler(owner.controller.s("dieser_eintrag_kann_nicht_geloescht_werden."));
                    return;
                }
                toDelete.add(obj);
                // The recipe's name (column 5) is listed in the confirmation text, one line per row.
                message += "\n" + obj.get(5);
            }
        }
        // Fragen
        String frage = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
        // The dialog has no parent component; any answer other than yes, including closing it,
        // ends the action with nothing removed.
        if (JOptionPane.showConfirmDialog(null,
                frage + "\n" + message, owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Loeschen
        for (DataboxZeile data : toDelete) {
            owner.controller.getData().remove(2200, data);
        }
        owner.refreshTable();
    }
}
