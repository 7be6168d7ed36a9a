/*
 * Forwards clicks on the category button to the static
 * RecipeEditPanel.categoryButtonActionPerformed, passing the panel given at construction and the
 * event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the category dictionary.
 */
final class CategoryButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    CategoryButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.categoryButtonActionPerformed(owner, e);
    }
}
