package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's edit button; clicking it has no effect. The working
 * handlers are added in the constructor of RecipeSearchPanel.
 */
final class JournalEditButtonListener implements ActionListener {

    private RecipeSearchPanel owner;

    JournalEditButtonListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
