package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a combo action to refreshRecipeCombo of the step dialog.
 */
final class RecipeActionListener400 implements ActionListener {
  private RecipeStepDialog owner;

  RecipeActionListener400(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    owner.refreshRecipeCombo();
  }
}
