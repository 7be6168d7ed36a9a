/*
 * Hides the dialog it was given whenever its action fires; UpdateDialog binds it to the Escape
 * key.
 */
package dravirel.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
	private UpdateDialog dlg;

	CloseListener(UpdateDialog aThis) {
		this.dlg = aThis;
	}
	@Override
	public final void actionPerformed(ActionEvent event) {
		dlg.setVisible(false);
	}
}
