/*
 * Action listener that calls the dialog's save, which validates the form, stores the row and hides
 * the dialog.
 */
package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the ingredient.
 */
final class SaveIngredientListener implements ActionListener {
  private IngredientDialog dialog;

  /**
   * Parameterized Constructor.
   */
  SaveIngredientListener(IngredientDialog dialog) {
    this.dialog = dialog;

  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.save();
  }

}
