package dravirel.recipe;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainedAdapter extends FocusAdapter {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    FocusGainedAdapter(final IngredientDialog owner) {
        super();
        // Kept for forwarding to the dialog's static handler.
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent e) {
        // Forwards focus events together with the owner.
        IngredientDialog.handleFocusGained(owner, e);
    }
}
