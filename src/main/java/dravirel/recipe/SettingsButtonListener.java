package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Placeholder registered in initComponents; clicking it has no effect. The working handlers are
 * added in initTable.
 */
final class SettingsButtonListener implements ActionListener {

    private RecipeEditPanel owner;

    SettingsButtonListener(RecipeEditPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Anything added here would run alongside the handlers from initTable on every click.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
