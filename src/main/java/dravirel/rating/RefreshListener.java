package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-applies the recipe-number filter and reloads the table.
 */
final class RefreshListener implements ActionListener {
  private CommentsPanel mainPanel;
  
  RefreshListener(CommentsPanel mPanel) {
    mainPanel = mPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // The button is hidden in recipe-bound mode, so this runs only in standalone mode.
    mainPanel.refreshTable();
  }
  
}
