// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.wizard;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/** Shows the language of the program. */
public class DialogWizard_Panel_Lang extends JPanel {

	public DialogWizard_Panel_Lang(Controller controller) {
		super(new FlowLayout(FlowLayout.LEFT));
		add(new JLabel(controller.s("sprache")));
		add(new JComboBox<String>(new String[] { controller.getLang() }));
	}
}
