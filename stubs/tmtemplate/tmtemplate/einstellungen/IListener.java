// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

/** A callback with one argument (for the dictionary dialogs: the chosen row). */
public interface IListener {

	void updateListener(Object object);
}
