/*
 * Forwards clicks on the image button to the static
 * RecipeEditPanel.chooseImageButtonActionPerformed, passing the panel given at construction and
 * the event unchanged.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the recipe image.
 */
final class ImageButtonListener implements ActionListener {
    /** owner. */
    private RecipeEditPanel owner;

    ImageButtonListener(final RecipeEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        RecipeEditPanel.chooseImageButtonActionPerformed(owner, e);
    }
}
