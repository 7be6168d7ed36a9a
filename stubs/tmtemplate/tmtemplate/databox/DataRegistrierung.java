// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import tmtemplate.dto.RegistrierungDto;

/** Registration record; its id is kept in the installation file ("" while not registered). */
public class DataRegistrierung {

	private final DataInstallation installation;

	DataRegistrierung(DataInstallation installation) {
		this.installation = installation;
	}

	public RegistrierungDto getRegistrierung() {
		return new RegistrierungDto(installation.get("regid"));
	}
}
