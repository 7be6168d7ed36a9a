package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Refills the preparation combo from table 2203 and selects the entry picked in the dictionary.
 */
final class PreparationDictCallback implements IListener {

    private RecipeEditPanel panel;

    PreparationDictCallback(final RecipeEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(final Object obj) {
        // The combo is refilled first, so an entry just added in the dictionary can be selected.
        Databox_Combobox.fillComboAusDatabox(panel.controller, panel.preparationCombo, 2203, 0, 2);
        // obj must be a DataboxZeile, or the cast throws ClassCastException.
        TmUtils.setComboItem(((DataboxZeile) obj).get(2), panel.preparationCombo);
    }
}
