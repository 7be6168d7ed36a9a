/*
 * Passes the print button click with its event, together with the owning panel, to
 * RecipeSearchPanel's static printButtonActionPerformed.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the print button event to the owning panel.
 */
final class TablePrintListener implements ActionListener {

    private RecipeSearchPanel owner;

    TablePrintListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        RecipeSearchPanel.printButtonActionPerformed(owner, e);
    }
}
