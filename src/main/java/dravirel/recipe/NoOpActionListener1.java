package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder on the journal's delete button; clicking it has no effect. The working
 * handlers are added in the constructor of RecipeSearchPanel.
 */
final class NoOpActionListener1 implements ActionListener {

    private RecipeSearchPanel owner;

    NoOpActionListener1(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
