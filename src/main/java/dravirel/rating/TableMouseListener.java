package dravirel.rating;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Updates the details on mouse press, on top of the selection listener.
 */
final class TableMouseListener extends MouseAdapter {
  private CommentsPanel mainPanel;
  
  TableMouseListener(CommentsPanel mPanel) {
    mainPanel = mPanel;
  }

  @Override
  public final void mousePressed(MouseEvent evt) {
    // The event is passed on, but tableMousePressed ignores it.
    mainPanel.tableMousePressed(evt);
  }
  
}
