/*
 * Hands column 2 of the DataboxZeile passed to updateListener to TmUtils.setComboItem with the
 * owning dialog's category combo.
 */
package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class RefreshComboListener implements IListener {
    /** ingredient dialog. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    RefreshComboListener(final IngredientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(final Object obj) {
        final DataboxZeile zeile = (DataboxZeile) obj;
        TmUtils.setComboItem(zeile.get(2), owner.categoryCombo);
        // Runs after the category combo is set, so refreshNameCombo sees the updated category
        // combo.
        owner.refreshNameCombo();
    }
}
