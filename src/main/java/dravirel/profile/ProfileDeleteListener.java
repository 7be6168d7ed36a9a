package dravirel.profile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Deletes the stored profile after the user confirms.
 */
final class ProfileDeleteListener implements ActionListener {

	private ProfilePanel owner;

	ProfileDeleteListener(ProfilePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		int answer = JOptionPane.showConfirmDialog(null, owner.controller.s("wollen_sie_wirklich_ihren_profil_lsoechen"), owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// Choosing No or closing the dialog changes nothing.
		if (answer == JOptionPane.YES_OPTION) {
			// Removes every row of table 2299, so the getAuthor methods in RatingEditPanel return
			// "" afterwards.
			owner.controller.getData().removeAlleZeilen(2299);
			owner.clearFields();
		}
	}

}
