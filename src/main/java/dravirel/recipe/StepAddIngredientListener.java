/*
 * Action listener that passes its event, together with the step dialog given at construction, to
 * RecipeStepDialog's static openIngredientDialog.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the ingredient list from the step dialog.
 */
final class StepAddIngredientListener implements ActionListener {
  private RecipeStepDialog owner;

  StepAddIngredientListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    RecipeStepDialog.openIngredientDialog(owner, evt);
  }
}
