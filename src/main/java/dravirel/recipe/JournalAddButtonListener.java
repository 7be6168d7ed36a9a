package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's add button; clicking it has no effect. The working
 * handlers are added in the constructor of RecipeSearchPanel.
 */
final class JournalAddButtonListener implements ActionListener {

    private RecipeSearchPanel owner;

    JournalAddButtonListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
