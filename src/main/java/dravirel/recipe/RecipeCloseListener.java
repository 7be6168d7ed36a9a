/*
 * Action listener that hides the owning recipe step dialog when triggered, without disposing it.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RecipeCloseListener implements ActionListener {
  private RecipeStepDialog owner;

  RecipeCloseListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    owner.setVisible(false);
  }
}
