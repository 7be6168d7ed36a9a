/*
 * Forwards clicks on the difficulty button to the static
 * RecipeEditPanel.difficultyButtonActionPerformed, passing the panel given at construction and the
 * event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the difficulty dictionary.
 */
final class DifficultyButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    DifficultyButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.difficultyButtonActionPerformed(owner, e);
    }
}
