package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the owning recipe panel when clicked.
 */
final class SaveButtonListener implements ActionListener {

    private RecipeEditPanel2 owner;

    SaveButtonListener(RecipeEditPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        owner.saveRecipe();
    }

}
