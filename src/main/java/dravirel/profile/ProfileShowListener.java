/*
 * Reloads the profile fields from table 2299 each time the owning ProfilePanel is shown.
 */
package dravirel.profile;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ProfileShowListener extends ComponentAdapter {

	private ProfilePanel owner;

	ProfileShowListener(ProfilePanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void componentShown(ComponentEvent e) {
		this.owner.loadProfile();
	}
}
