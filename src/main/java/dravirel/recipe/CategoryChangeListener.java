package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Category combo of the ingredient dialog.
 */
final class CategoryChangeListener implements ActionListener {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    CategoryChangeListener(final IngredientDialog owner) {
        // Keeps the owning dialog for the static handler call.
        this.owner = owner;
    }

    /**
     * JComboBox also fires action events on programmatic selection changes, so this runs then as
     * well.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Delegates to the dialog's static handler together with the owner.
        IngredientDialog.categoryComboActionPerformed(owner, e);
    }
}
