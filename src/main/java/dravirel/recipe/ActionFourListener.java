package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener.
 */
final class ActionFourListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    ActionFourListener(final IngredientDialog owner) {
        // Keeps the owning dialog for the static handler call.
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the dialog's static handler together with the owner.
        IngredientDialog.handleActionFour(owner, e);
    }
}
