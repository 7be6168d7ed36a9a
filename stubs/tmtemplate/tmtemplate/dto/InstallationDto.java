// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.dto;

public class InstallationDto {

	private final String installkey;
	private final String erstellt_tm;
	private final String installedVersion;
	private final int starts;

	public InstallationDto(String installkey, String erstellt_tm, String installedVersion, int starts) {
		this.installkey = installkey;
		this.erstellt_tm = erstellt_tm;
		this.installedVersion = installedVersion;
		this.starts = starts;
	}

	public String getInstallkey() {
		return installkey;
	}

	public String getErstellt_tm() {
		return erstellt_tm;
	}

	public String getInstalledVersion() {
		return installedVersion;
	}

	public int getStarts() {
		return starts;
	}
}
