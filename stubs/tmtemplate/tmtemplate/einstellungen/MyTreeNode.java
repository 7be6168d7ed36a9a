// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of the settings tree. */
public class MyTreeNode extends DefaultMutableTreeNode {

	public MyTreeNode(String titel) {
		super(titel);
	}
}
