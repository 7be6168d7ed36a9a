package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the image button to chooseImage of the step dialog.
 */
final class StepChooseImageListener implements ActionListener {
  private RecipeStepDialog owner;

  StepChooseImageListener(RecipeStepDialog owner) {
    this.owner = owner;
  }

  /**
   * The handler is static, so the dialog stored at construction goes with the event.
   */
  @Override
  public final void actionPerformed(ActionEvent evt) {
    RecipeStepDialog.chooseImage(owner, evt);
  }
}
