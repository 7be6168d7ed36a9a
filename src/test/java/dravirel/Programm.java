package dravirel;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import dravirel.main.RezeptFrame;
import tmtemplate.databox.DataboxZeile;

/** Test helper: starts the program as its users do, on a given home folder. */
public final class Programm {

	public static RezeptFrame frame;

	/** Starts DraviRel on the home folder (the service at a closed local port) and returns its controller. */
	public static MainController starten(Path home) throws Exception {
		// Redirects the program's data to the temp folder, under which StartTest finds Temia/reze.
		System.setProperty("user.home", home.toString());
		if (System.getProperty("reze.http.verz") == null) {
			System.setProperty("reze.http.verz", "http://127.0.0.1:9/web-services/");
		}
		Fenster.beantworten();
		// Cleared so a frame from an earlier start is never returned.
		frame = null;
		DraviRel.main(new String[0]);
		Fenster.aufEdt(() -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames()) {
				if (f instanceof RezeptFrame && f.isShowing()) {
					frame = (RezeptFrame) f;
				}
			}
		});
		assertNotNull(frame, "main window shown");
		return (MainController) feld(frame.getRezeptePanel(), "controller");
	}

	/** Starts the program and answers its update dialog with "aktualisieren". */
	public static MainController mitImport(Path home) throws Exception {
		Fenster.dialoge.add(d -> {
			if (!(d instanceof dravirel.update.UpdateDialog)) {
				return false;
			}
			try {
				((javax.swing.JButton) feld(d, "refreshButton")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return true;
		});
		MainController c = starten(home);
		// Waits up to 10 s (100 × 100 ms) for the update action to be used up.
		for (int i = 0; i < 100 && !Fenster.dialoge.isEmpty(); i++) {
			Thread.sleep(100);
		}
		// The empty task waits until the event thread has finished what the update queued.
		Fenster.aufEdt(() -> { });
		return c;
	}

	/** The values of one column of a table, row by row. */
	public static List<String> spalte(MainController c, int tabelle, int spalte) {
		List<String> werte = new ArrayList<String>();
		for (DataboxZeile z : c.getData().getTabelle(tabelle, 0).getZeilen()) {
			werte.add(z.get(spalte));
		}
		return werte;
	}

	/** The value of a field of the object, whatever its visibility. */
	@SuppressWarnings("unchecked")
	public static <T> T feld(Object o, String name) throws Exception {
		// getDeclaredField sees only one class, so inherited fields are found by walking up the
		// superclasses.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// weiter in der Oberklasse
			}
		}
		throw new NoSuchFieldException(name);
	}
}
