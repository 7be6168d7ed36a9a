// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.andere;

public interface InterfaceWaitCursor {

	void setCursorWait();

	void setCursorDefault();
}
