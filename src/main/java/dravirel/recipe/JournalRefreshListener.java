/*
 * Forwards the journal's refresh button click, with its event and the owning panel, to
 * RecipeSearchPanel's static refreshButtonActionPerformed.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh button of the journal.
 */
final class JournalRefreshListener implements ActionListener {

    private RecipeSearchPanel owner;

    JournalRefreshListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        RecipeSearchPanel.refreshButtonActionPerformed(owner, e);
    }
}
