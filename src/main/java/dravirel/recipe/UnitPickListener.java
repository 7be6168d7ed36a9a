package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unit "auswaehlen..." button of the ingredient dialog.
 */
final class UnitPickListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    UnitPickListener(final IngredientDialog owner) {
        // Keeps the owning dialog for the static handler call.
        this.owner = owner;
    }

    /**
     * The owner is fixed at construction, so one listener instance serves exactly one dialog and
     * should not be shared between dialogs.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the dialog's static handler together with the owner.
        IngredientDialog.unitPickButtonActionPerformed(owner, e);
    }
}
