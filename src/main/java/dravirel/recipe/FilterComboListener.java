/*
 * Copies values from the DataboxZeile passed to updateListener into the owning dialog's combos,
 * then asks the dialog to refresh its unit combo; any other object type fails the cast with
 * ClassCastException.
 */
package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class FilterComboListener implements IListener {
    /** ingredient dialog. */
    private IngredientDialog owner;
    /** filter. */
    private String filter;

    /**
     * constructor.
     * @param owner {@link IngredientDialog}
     * @param filter filter
     */
    FilterComboListener(final IngredientDialog owner, final String filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public void updateListener(final Object obj) {
        final DataboxZeile zeile = (DataboxZeile) obj;
        // Only with an empty filter does column 0 also go to the category combo; otherwise the
        // category combo is left as it is.
        if (filter.isEmpty()) {
            TmUtils.setComboItem(zeile.get(0), owner.categoryCombo);
        }
        TmUtils.setComboItem(zeile.get(1), owner.nameCombo);
        owner.refreshUnitCombo();
    }
}
