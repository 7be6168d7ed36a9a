// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.tmUtils;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

/** Reports changes of fields, areas, combos and check boxes, and Enter in text fields. */
public class TmListeners {

	/** Enter in the field hands the field to the listener. */
	public static void initEnterListener(IListener listener, JTextField field) {
		field.addActionListener(e -> listener.updateListener(field));
	}

	public static void initEnterListener(TmListenersInterface target, JTextField field, int kennzeichen) {
		field.addActionListener(e -> melden(target, kennzeichen));
	}

	public static void initListener(TmListenersInterface target, JComponent component, int kennzeichen) {
		if (component instanceof JTextComponent) {
			((JTextComponent) component).getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					melden(target, kennzeichen);
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					melden(target, kennzeichen);
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					melden(target, kennzeichen);
				}
			});
		} else if (component instanceof JComboBox) {
			((JComboBox) component).addActionListener(e -> melden(target, kennzeichen));
		} else if (component instanceof AbstractButton) {
			((AbstractButton) component).addItemListener(e -> melden(target, kennzeichen));
		}
	}

	private static void melden(TmListenersInterface target, int kennzeichen) {
		if (target.isFormInitialisiert()) {
			target.feldeGeaendert(kennzeichen);
		}
	}
}
