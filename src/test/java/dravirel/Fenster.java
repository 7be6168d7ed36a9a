package dravirel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the message and question dialogs (and the wizard) the program opens,
 * the way a person would, and finds components in the open windows.
 */
public final class Fenster {

	/** The messages of the answered dialogs. */
	public static final List<String> meldungen = Collections.synchronizedList(new ArrayList<String>());
	/** How questions are answered. */
	public static volatile int antwort = JOptionPane.YES_OPTION;
	/** The file a file chooser gets; null cancels it. */
	public static volatile File datei;
	/** Act in turn on the other dialogs of the program; each is true once it has done its work. */
	public static final BlockingDeque<Predicate<JDialog>> dialoge = new LinkedBlockingDeque<Predicate<JDialog>>();
	private static Thread waechter;

	/**
	 * Synchronized and idempotent: one watcher thread serves every test in the JVM.
	 */
	public static synchronized void beantworten() {
		if (waechter != null) {
			return;
		}
		waechter = new Thread(() -> {
			while (true) {
				try {
					// Each pass runs on the event thread every 100 ms. invokeLater still gets
					// through while a modal dialog is open, because the modal loop keeps pumping
					// events.
					SwingUtilities.invokeLater(Fenster::einmal);
					Thread.sleep(100);
				} catch (Exception e) {
					// An interrupt during the sleep ends the watcher.
					return;
				}
			}
		});
		waechter.setDaemon(true);
		waechter.start();
	}

	private static void einmal() {
		// message boxes first, and nothing else while one is open
		boolean beantwortet = false;
		for (Window w : Window.getWindows()) {
			JOptionPane op = w instanceof JDialog && w.isShowing() ? finde(w, JOptionPane.class, p -> true) : null;
			if (op != null) {
				meldungen.add(String.valueOf(op.getMessage()));
				// Plain messages (DEFAULT_OPTION) are acknowledged with OK; questions get the
				// configured answer.
				op.setValue(op.getOptionType() == JOptionPane.DEFAULT_OPTION ? JOptionPane.OK_OPTION : antwort);
				beantwortet = true;
			}
		}
		// While any message box is open, nothing else is touched in this pass, so the dialog
		// underneath waits.
		if (beantwortet) {
			return;
		}
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing()) {
				continue;
			}
			JFileChooser chooser = finde(w, JFileChooser.class, c -> true);
			if (chooser != null) {
				if (datei == null) {
					chooser.cancelSelection();
				} else {
					chooser.setSelectedFile(datei);
					chooser.approveSelection();
				}
				continue;
			}
			// Only the head action is tried, once per dialog per pass. If it does not apply, it
			// goes back to the front so the queue order is kept.
			Predicate<JDialog> p = dialoge.pollFirst();
			if (p != null && p.test((JDialog) w)) {
				continue;
			}
			if (p != null) {
				dialoge.offerFirst(p);
			}
			// A dialog no action claims is finished with "fertig" when it has one, e.g. a wizard
			// no test asked for.
			AbstractButton fertig = finde(w, AbstractButton.class, b -> "fertig".equals(b.getText()));
			if (fertig != null) {
				fertig.doClick();
			}
		}
	}

	/** The next list dialog gets the row showing the text selected, then the button pressed. */
	public static void waehle(String text, String knopf) {
		dialoge.add(d -> {
			JTable t = finde(d, JTable.class, x -> true);
			for (int r = 0; t != null && r < t.getRowCount(); r++) {
				for (int c = 0; c < t.getColumnCount(); c++) {
					if (text.equals(String.valueOf(t.getValueAt(r, c)).trim())) {
						t.setRowSelectionInterval(r, r);
						finde(d, AbstractButton.class, b -> knopf.equals(b.getText())).doClick();
						return true;
					}
				}
			}
			return false;
		});
	}

	/**
	 * Depth-first in component order; returns the first match, or null if none.
	 */
	public static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> bedingung) {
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
	public static void aufEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Closes every window and forgets the dialog actions still waiting. */
	public static void schliessen() throws Exception {
		// Cleared before disposing so leftover actions cannot act on the next test's dialogs.
		dialoge.clear();
		aufEdt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
