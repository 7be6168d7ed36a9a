// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

/** Receives the changes of the fields registered with TmListeners. */
public interface TmListenersInterface {

	/** False while the form is being built; changes are then not reported. */
	boolean isFormInitialisiert();

	void feldeGeaendert(int kennzeichen);
}
