// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.dto;

public class RegistrierungDto {

	private final String regid;

	public RegistrierungDto(String regid) {
		this.regid = regid;
	}

	public String getRegid() {
		return regid;
	}
}
