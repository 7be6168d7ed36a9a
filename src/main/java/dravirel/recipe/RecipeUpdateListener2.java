package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class RecipeUpdateListener2 implements IListener {
	private RecipeSearchPanel owner;

	RecipeUpdateListener2(RecipeSearchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void updateListener(Object object) {
		DataboxZeile rowZutat = (DataboxZeile) object;

		// Column 1 of the chosen ingredient row is taken as its id.
		String ingreId = rowZutat.get(1);

		// Den Link zur Tabelle anlegen
		DataboxZeile rowRecipeIngre = this.owner.controller.newDto();
		rowRecipeIngre.set(0, ingreId);
		// Inserts a link row into table 2205 holding only the ingredient id in column 0. The view
		// is reloaded and refreshed only after the insert.
		this.owner.controller.getData().add(2205, rowRecipeIngre);

		this.owner.reloadIngredientTable();
		this.owner.refreshTable();
	}
}
