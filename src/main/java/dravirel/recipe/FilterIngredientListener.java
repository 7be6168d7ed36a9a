package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Receives the ingredient row picked in a dictionary and links it into table 2205 for the search
 * panel.
 */
final class FilterIngredientListener implements IListener {
	private RecipeSearchPanel owner;

	FilterIngredientListener(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void updateListener(Object object) {
		// object must be a DataboxZeile, otherwise the cast throws.
		DataboxZeile rowZutat = (DataboxZeile) object;

		// Column 1 of the chosen ingredient row is its name.
		String name = rowZutat.get(1);

		// Den Link zur Tabelle anlegen
		DataboxZeile rowRecipeIngre = this.owner.controller.newDto();
		// Only column 0 is set; every other column keeps what newDto gave it.
		rowRecipeIngre.set(0, name);
		// Inserts a link row into table 2205 holding only the ingredient name in column 0. The view
		// is reloaded and refreshed only after the insert.
		this.owner.controller.getData().add(2205, rowRecipeIngre);

		this.owner.reloadIngredientTable();
		this.owner.refreshTable();
	}
}
