/*
 * Relays every table selection change to CommentsPanel.tableMousePressed with a null event, so the
 * details follow the selection as well as clicks.
 */
package dravirel.rating;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener {
  private CommentsPanel owner;
  
  SelectionListener(CommentsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void valueChanged(ListSelectionEvent evt) {
    owner.tableMousePressed(null);
  }
}
