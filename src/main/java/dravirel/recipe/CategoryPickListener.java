package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Category "auswaehlen..." button of the ingredient dialog.
 */
final class CategoryPickListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    CategoryPickListener(final IngredientDialog owner) {
        // Keeps the owning dialog for the static handler call.
        this.owner = owner;
    }

    /**
     * Runs on the Swing event thread, so the handler may open dialogs directly.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the dialog's static handler together with the owner.
        IngredientDialog.categoryPickButtonActionPerformed(owner, e);
    }
}
