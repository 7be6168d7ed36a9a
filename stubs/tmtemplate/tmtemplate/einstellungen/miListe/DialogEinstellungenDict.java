// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/** Modal dialog around a list page; "choose" or a double click hands the selected row on. */
public class DialogEinstellungenDict extends JDialog {

	private final PE_TAB peTab;
	private final IListener listener;

	public DialogEinstellungenDict(Controller controller, PE_TAB peTab, IListener listener) {
		super(controller.getGui(), peTab.getTitel(), true);
		this.peTab = peTab;
		this.listener = listener;
		peTab.getListe().setDoppelKlick(this::auswaehlen);
		JButton auswaehlen = new JButton(controller.s("auswaehlen"));
		auswaehlen.addActionListener(e -> auswaehlen());
		JButton abbrechen = new JButton(controller.s("abbrechen"));
		abbrechen.addActionListener(e -> dispose());
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(auswaehlen);
		knoepfe.add(abbrechen);
		add(peTab, BorderLayout.CENTER);
		add(knoepfe, BorderLayout.SOUTH);
		setSize(peTab.getConfig().getDialogSize());
		setLocationRelativeTo(getOwner());
	}

	private void auswaehlen() {
		List<DataboxZeile> zeilen = peTab.getListe().getAusgewaehlteZeilen();
		if (!zeilen.isEmpty()) {
			dispose();
			listener.updateListener(zeilen.get(0));
		}
	}
}
