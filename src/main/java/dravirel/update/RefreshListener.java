/*
 * Handles the refresh button: it imports the recipe and comment counts held by the dialog through
 * RezepteSync, then hides the dialog.
 */
package dravirel.update;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import dravirel.RezepteSync;

final class RefreshListener implements ActionListener {
	private UpdateDialog dlg;

	RefreshListener(UpdateDialog autoimportDlg) {
		this.dlg = autoimportDlg;
	}
	@Override
	public final void actionPerformed(ActionEvent event) {
		RezepteSync re = new RezepteSync(dlg.controller);
		re.importRezepte(dlg.newRecipes, dlg.newComments );
		dlg.setVisible(false);
	}
}
