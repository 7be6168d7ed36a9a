/*
 * Starts the program twice on the same fresh home folder, without a Dienst. It checks the data
 * folder the program creates, the base rows it loads, the start counter and the stored trial
 * start, and that the second start finds the same rows.
 */
package dravirel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;

/** Job 1: the start on a fresh data folder, and a second start on the same folder. */
class StartTest {

	@TempDir
	Path home;

	@AfterEach
	void zu() throws Exception {
		Fenster.schliessen();
	}

	/**
	 * Collects columns 0 and 1 of each row as a pair joined by a bar, and fails at the first pair
	 * seen twice.
	 */
	private static Set<String> paare(MainController c, int tabelle) {
		Set<String> paare = new HashSet<String>();
		List<DataboxZeile> zeilen = c.getData().getTabelle(tabelle, 0).getZeilen();
		for (DataboxZeile z : zeilen) {
			assertTrue(paare.add(z.get(0) + "|" + z.get(1)), "no duplicate in " + tabelle + ": " + z.get(0) + " " + z.get(1));
		}
		return paare;
	}

	@Test
	void ersterUndZweiterStartFindenDieStammdaten() throws Exception {
		MainController c = Programm.starten(home);
		assertTrue(new File(home.toFile(), "Temia/reze").isDirectory());
		Set<String> lebensmittel = paare(c, 2221);
		assertEquals(61, lebensmittel.size());
		assertTrue(lebensmittel.contains("fleisch|schwein") && lebensmittel.contains("gruetze|hirse"));
		Set<String> einheiten = paare(c, 2222);
		assertEquals(230, einheiten.size());
		assertTrue(einheiten.contains("hirse|t") && einheiten.contains("schwein|stk"));
		assertEquals(5, c.getData().getTabelle(2201, 0).getZeilen().size());
		assertEquals(10, c.getData().getTabelle(2220, 0).getZeilen().size());
		assertEquals(1, c.getData().getInstallation().getInstallation().getStarts());
		assertNotNull(c.getDBEinstellung("es_dt"), "trial start stored");
		// The first window is closed so that the second start finds only its own frame.
		Fenster.schliessen();

		MainController zweiter = Programm.starten(home);
		// Equal sets show that the second start lost no rows, and paare has already failed on any
		// doubled row.
		assertEquals(lebensmittel, paare(zweiter, 2221));
		assertEquals(einheiten, paare(zweiter, 2222));
		assertEquals(5, zweiter.getData().getTabelle(2201, 0).getZeilen().size());
		assertEquals(2, zweiter.getData().getInstallation().getInstallation().getStarts());
		assertEquals("de", TmTemplate.ARGS_LANG);
	}
}
