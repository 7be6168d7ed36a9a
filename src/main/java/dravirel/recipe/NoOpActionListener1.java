package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener whose action only reads the owner into a local; clicking it has no effect.
 */
final class NoOpActionListener1 implements ActionListener {

    private RecipeSearchPanel owner;

    @SuppressWarnings("unused")
    NoOpActionListener1(RecipeSearchPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unused")
    public final void actionPerformed(ActionEvent e) {
        RecipeSearchPanel p = owner;
    }
}
