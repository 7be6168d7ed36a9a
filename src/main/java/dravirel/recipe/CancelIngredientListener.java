package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of the ingredient dialog.
 */
final class CancelIngredientListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    CancelIngredientListener(final IngredientDialog owner) {
        // Keeps the owning dialog so the static handler knows which dialog to act on.
        this.owner = owner;
    }

    /**
     * The owner is bound at construction, so each dialog needs its own listener instance.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Forwards to the dialog's static handler together with the owning dialog.
        IngredientDialog.cancelButtonActionPerformed(owner, e);
    }

}
