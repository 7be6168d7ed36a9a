package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's category combo; it does nothing. Changes reach the filter
 * through the TmListeners registered in the constructor of RecipeSearchPanel.
 */
final class CategoryComboListener implements ActionListener {

    private RecipeSearchPanel owner;

    CategoryComboListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Left empty; filtering relies only on the TmListeners named above.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
