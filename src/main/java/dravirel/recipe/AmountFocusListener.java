/*
 * Forwards each focus-gained event to the static IngredientDialog.amountFieldFocusGained, together
 * with the dialog given at construction; focus-lost events fall through to FocusAdapter's empty
 * default.
 */
package dravirel.recipe;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AmountFocusListener extends FocusAdapter {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    AmountFocusListener(final IngredientDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent e) {
        IngredientDialog.amountFieldFocusGained(owner, e);
    }
}
