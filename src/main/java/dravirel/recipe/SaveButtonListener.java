/*
 * Runs the owning RecipePanel's saveRecipe, which does the validation, when the save button is
 * pressed.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {

    private RecipePanel owner;

    SaveButtonListener(RecipePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        owner.saveRecipe();
    }

}
