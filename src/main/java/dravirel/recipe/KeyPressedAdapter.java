package dravirel.recipe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyPressedAdapter extends KeyAdapter {
    /** owner. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    KeyPressedAdapter(final IngredientDialog owner) {
        super();
        // Stored but unused, since keyPressed ignores every key.
        this.owner = owner;
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        // key presses are ignored
    }
}
