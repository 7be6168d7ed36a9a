/*
 * Forwards clicks on the export button to the static RecipeEditPanel.exportButtonActionPerformed,
 * passing the panel given at construction and the event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the ingredient table.
 */
final class ExportButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    ExportButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.exportButtonActionPerformed(owner, e);
    }
}
