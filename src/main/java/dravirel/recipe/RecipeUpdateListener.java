package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Adds the ingredient chosen in the list to the step dialog, using column 1 of the returned row
 * as its name.
 */
final class RecipeUpdateListener implements IListener {
  private RecipeStepDialog owner;

  RecipeUpdateListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void updateListener(Object object) {
    DataboxZeile newRecipe = (DataboxZeile) object;
    String recipeName = newRecipe.get(1);
    RecipeStepDialog.addIngredientRow(owner, recipeName);
  }
}
