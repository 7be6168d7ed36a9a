package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a combo action to lockToolbarComboFood of the step dialog.
 */
final class RecipeActionListener500 implements ActionListener {
  private RecipeStepDialog owner;

  RecipeActionListener500(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    owner.lockToolbarComboFood();
  }
}
