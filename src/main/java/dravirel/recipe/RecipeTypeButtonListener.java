/*
 * Forwards clicks on the recipe type button to the static
 * RecipeEditPanel.recipeTypeButtonActionPerformed, passing the panel given at construction and the
 * event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the recipe type dictionary.
 */
final class RecipeTypeButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    RecipeTypeButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.recipeTypeButtonActionPerformed(owner, e);
    }
}
