package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every toolbar button event to the owning panel.
 */
final class ToolbarActionListener implements ActionListener {

    private RecipeSearchPanel owner;

    ToolbarActionListener(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        RecipeSearchPanel.refreshButtonActionPerformed(owner, e);
    }
}
