package dravirel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the message and question dialogs (and the wizard) the program opens,
 * the way a person would, and finds components in the open windows.
 */
final class Fenster {

	/** The messages of the answered dialogs. */
	static final List<String> meldungen = Collections.synchronizedList(new ArrayList<String>());
	/** How questions are answered. */
	static volatile int antwort = JOptionPane.YES_OPTION;
	private static Thread waechter;

	static synchronized void beantworten() {
		if (waechter != null) {
			return;
		}
		waechter = new Thread(() -> {
			while (true) {
				try {
					SwingUtilities.invokeAndWait(Fenster::einmal);
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		});
		waechter.setDaemon(true);
		waechter.start();
	}

	private static void einmal() {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing()) {
				continue;
			}
			JOptionPane op = finde(w, JOptionPane.class, p -> true);
			if (op != null) {
				meldungen.add(String.valueOf(op.getMessage()));
				op.setValue(op.getOptionType() == JOptionPane.DEFAULT_OPTION ? JOptionPane.OK_OPTION : antwort);
				continue;
			}
			AbstractButton fertig = finde(w, AbstractButton.class, b -> "fertig".equals(b.getText()));
			if (fertig != null) {
				fertig.doClick();
			}
		}
	}

	static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> bedingung) {
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k) && bedingung.test(typ.cast(k))) {
				return typ.cast(k);
			}
			if (k instanceof Container) {
				T t = finde((Container) k, typ, bedingung);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Runs the code on the event thread and waits for it. */
	static void aufEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Closes every window. */
	static void schliessen() throws Exception {
		aufEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
