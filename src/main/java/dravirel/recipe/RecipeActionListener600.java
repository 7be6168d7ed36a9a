package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the recipe dictionary from the step dialog.
 */
final class RecipeActionListener600 implements ActionListener {
  private RecipeStepDialog owner;

  RecipeActionListener600(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    owner.openRecipeDictionary();
  }
}
