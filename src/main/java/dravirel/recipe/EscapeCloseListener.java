package dravirel.recipe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog if escape is pressed.
 */
final class EscapeCloseListener implements ActionListener {
  private IngredientDialog dialog;

  /**
   * Parameterized constructor.
   * @param dialog the dialog
   */
  EscapeCloseListener(IngredientDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.setVisible(false);
  }
}
