package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Refills the difficulty combo from table 2204 and selects the entry picked in the dictionary.
 */
final class DifficultyDictCallback implements IListener {

    private RecipeEditPanel panel;

    DifficultyDictCallback(final RecipeEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public void updateListener(final Object obj) {
        // The combo is refilled before selecting, so an entry just added in the dictionary is
        // already present.
        Databox_Combobox.fillComboAusDatabox(panel.controller, panel.difficultyCombo, 2204, 0, 2);
        // obj must be a DataboxZeile or the cast throws; column 2 is matched against the combo
        // items.
        TmUtils.setComboItem(((DataboxZeile) obj).get(2), panel.difficultyCombo);
    }
}
