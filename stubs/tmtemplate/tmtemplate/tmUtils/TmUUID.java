// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import java.util.UUID;

public class TmUUID {

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
