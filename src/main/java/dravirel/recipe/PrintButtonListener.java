/*
 * Forwards clicks on the print button to the static RecipeEditPanel.printButtonActionPerformed,
 * passing the panel given at construction and the event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the ingredient table.
 */
final class PrintButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    PrintButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.printButtonActionPerformed(owner, e);
    }
}
