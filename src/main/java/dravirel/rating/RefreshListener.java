/*
 * Forwards every button press to CommentsPanel.refreshTable, which rebuilds the recipe filter and
 * reloads the table.
 */
package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
  private CommentsPanel owner;
  
  RefreshListener(CommentsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    owner.refreshTable();
  }
  
}
