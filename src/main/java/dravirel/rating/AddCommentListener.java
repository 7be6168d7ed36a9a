package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Attached so the button has a listener. The real new-entry handling is registered in initTable.
 */
final class AddCommentListener implements ActionListener {
  private CommentsPanel owner;
  
  AddCommentListener(CommentsPanel owner) {
    this.owner = owner;
  }

  /**
   * Deliberately empty. RatingEditAction does the work.
   */
  @Override
  public final void actionPerformed(ActionEvent evt) {
    // no action here
  }
  
}
