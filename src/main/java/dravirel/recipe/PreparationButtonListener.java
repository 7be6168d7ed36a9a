/*
 * Forwards clicks on the preparation button to the static
 * RecipeEditPanel.preparationButtonActionPerformed, passing the panel given at construction and
 * the event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the preparation dictionary.
 */
final class PreparationButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    PreparationButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.preparationButtonActionPerformed(owner, e);
    }
}
