/*
 * Keeps its owning CommentsPanel and takes no action on a press; CommentsPanel.initTable also
 * hands this button to TmTabelle.initEinstPopup.
 */
package dravirel.rating;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsListener implements ActionListener {
  private CommentsPanel owner;
  
  SettingsListener(CommentsPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent evt) {
    // no action here
  }

}
