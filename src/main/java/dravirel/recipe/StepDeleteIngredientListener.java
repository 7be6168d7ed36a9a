package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button to deleteSelectedIngredients of the step dialog.
 */
final class StepDeleteIngredientListener implements ActionListener {
  private RecipeStepDialog owner;

  StepDeleteIngredientListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  /**
   * The handler is static, so the dialog stored at construction is passed with each click.
   */
  @Override
  public final void actionPerformed(ActionEvent evt) {
    RecipeStepDialog.deleteSelectedIngredients(owner, evt);
  }
}
