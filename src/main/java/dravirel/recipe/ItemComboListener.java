/*
 * Hands column 1 of the DataboxZeile passed to updateListener to TmUtils.setComboItem with the
 * owning dialog's unit combo; any other object type fails the cast.
 */
package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ItemComboListener implements IListener {
    /** ingredient dialog. */
    private IngredientDialog owner;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     */
    ItemComboListener(final IngredientDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(final Object obj) {
        final DataboxZeile zeile = (DataboxZeile) obj;
        TmUtils.setComboItem(zeile.get(1), owner.unitCombo);
    }
}
