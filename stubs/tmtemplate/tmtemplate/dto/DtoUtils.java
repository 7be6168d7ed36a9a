// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.dto;

import tmtemplate.TmTemplate;

public class DtoUtils {

	/** The application's data folder. */
	public static String getDataDir() {
		return TmTemplate.getDatenVerz();
	}
}
