// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

/** Host of the settings pages; passed on only. */
public interface InterfaceOpenEinstellungenTab {
}
