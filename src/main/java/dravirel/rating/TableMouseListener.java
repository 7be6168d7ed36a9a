/*
 * Passes every mouse press on the comments table to CommentsPanel.tableMousePressed, which fills
 * the details from the selected row or clears them.
 */
package dravirel.rating;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseListener extends MouseAdapter {
  private CommentsPanel owner;
  
  TableMouseListener(CommentsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(MouseEvent evt) {
    owner.tableMousePressed(evt);
  }
  
}
