package dravirel.recipe;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * Adds the ingredient chosen in the list to the step dialog, using column 1 of the returned row
 * as its name.
 */
final class IngredientChosenListener implements IListener {
  private RecipeStepDialog owner;

  IngredientChosenListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void updateListener(Object object) {
    // object must be a DataboxZeile, otherwise the cast throws.
    DataboxZeile zutat = (DataboxZeile) object;
    String name = zutat.get(1);
    // The handler is static, so the owning dialog is passed.
    RecipeStepDialog.addIngredientRow(owner, name);
  }
}
