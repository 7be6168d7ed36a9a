// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

/** The rows of one data table, in the order they were added. */
public class DataboxTabelle {

	final List<DataboxZeile> zeilen = new ArrayList<DataboxZeile>();

	public List<DataboxZeile> getZeilen() {
		return zeilen;
	}
}
