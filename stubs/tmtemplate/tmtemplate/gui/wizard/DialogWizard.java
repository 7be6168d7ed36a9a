// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;

/** The setup wizard of the first start: the pages one after the other, then "fertig". */
public class DialogWizard {

	public static void zeigen(Controller controller, List seiten) {
		JDialog dialog = new JDialog((java.awt.Frame) null, controller.s("einrichtung"), true);
		CardLayout karten = new CardLayout();
		JPanel inhalt = new JPanel(karten);
		for (Object seite : seiten) {
			inhalt.add((JComponent) seite, "s" + inhalt.getComponentCount());
		}
		int[] aktuell = { 0 };
		JButton weiter = new JButton(controller.s(seiten.size() > 1 ? "weiter" : "fertig"));
		weiter.addActionListener(e -> {
			if (++aktuell[0] >= seiten.size()) {
				dialog.dispose();
			} else {
				karten.next(inhalt);
				weiter.setText(controller.s(aktuell[0] == seiten.size() - 1 ? "fertig" : "weiter"));
			}
		});
		JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		knoepfe.add(weiter);
		dialog.add(inhalt, BorderLayout.CENTER);
		dialog.add(knoepfe, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
