// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.wizard;

import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

/** Choice of the date format; the chosen one is stored at once and TmDatum shows dates in it. */
public class DialogWizard_Panel_Datumsformate extends JPanel {

	private static final String[] FORMATE = { TmDatum.STANDARD, "yyyy-MM-dd", "dd/MM/yyyy", "MM/dd/yyyy", "dd-MM-yyyy" };

	public DialogWizard_Panel_Datumsformate(Controller controller) {
		super(new FlowLayout(FlowLayout.LEFT));
		JComboBox<String> formate = new JComboBox<String>();
		for (String f : FORMATE) {
			formate.addItem(f + "   (" + new SimpleDateFormat(f).format(new Date()) + ")");
		}
		String gespeichert = controller.getEinstellung(TmDatum.FORMAT);
		for (int i = 0; i < FORMATE.length; i++) {
			if (FORMATE[i].equals(gespeichert)) {
				formate.setSelectedIndex(i);
			}
		}
		formate.addActionListener(e -> controller.setEinstellung(TmDatum.FORMAT, FORMATE[formate.getSelectedIndex()]));
		add(new JLabel(controller.s("datumsformat")));
		add(formate);
	}
}
