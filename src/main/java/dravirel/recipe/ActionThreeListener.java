package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener.
 */
final class ActionThreeListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    ActionThreeListener(final IngredientDialog owner) {
        // Keeps the owning dialog for the static handler call.
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the dialog's static handler together with the owner.
        IngredientDialog.handleActionThree(owner, e);
    }
}
