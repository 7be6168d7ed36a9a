/*
 * Downloads recipes, their ingredients, their steps and optionally their comments from an HTTP
 * service as tag-delimited text, and writes them into the controller's data tables. importRezepte
 * requests three responses in a fixed order, each through getRezepte with a different script
 * number. It stops with controller.showFehler() as soon as one of them has no content for its
 * outer tag. Ingredient and step rows are first collected into temporary lists, then copied to
 * each newly created recipe by matching the server's recipe id, but stored under the recipe's
 * uuid. Comments are imported afterwards and find their recipe through the code in column 6 that
 * the recipe import writes.
 */
package dravirel;

import java.util.ArrayList;
import java.util.List;

import dravirel.main.RezeptFrame;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;

/**
 * Import-Logik: Holt die Rezeptdaten via {@link RecipeWebClient} und befüllt
 * die lokalen Tabellen (2200-2204, 2210-2212, 2220-2222).
 */
public class RezepteSync {

	/**
	 * Read from the DB setting "reze.http.verz", with a built-in default when the setting is null
	 * or empty; every request appends "/" plus a script name, so a trailing slash in the setting
	 * yields a double slash.
	 */
	private String baseUrl;
	private Controller controller;

	public RezepteSync(Controller controller) {
		this.controller = controller;
		baseUrl = controller.getDBEinstellung("reze.http.verz");
		if (baseUrl == null || baseUrl.isEmpty()) {
			baseUrl = "https://recipes.example/web-services/";
		}
	}

	/**
	 * Importiert Rezepte, Zutaten und Schritte und optional die Kommentare.
	 *
	 * @param rezepte    &gt; 0 = Rezepte, Zutaten und Schritte importieren
	 * @param kommentare &gt; 0 = anschließend Kommentare importieren (nur ohne vorherigen Fehler)
	 */
	public void importRezepte(int rezepte, int kommentare) {
		// Gates the comment import; it stays true when rezepte <= 0, so comments can be imported
		// without a recipe import.
		boolean erfolg = true;

		if (rezepte > 0) {
			// 1. Rezepte
			String lang = controller.getLang();
			// The same value is sent as parameter "n" with all three requests, so recipes,
			// ingredients and steps are requested for the same range.
			String bereichR = RecipeWebClient.getMaxRecipeNumber(controller, lang);
			String xml = fetchRezepte(lang, bereichR);
			String rezeptBlock = RecipeWebClient.extractTagContent(xml, "rezepte");
			// getRezepte returns "" on any exception or server error marker; an empty block at any
			// of the three stages ends the import and leaves erfolg false, which also skips the
			// comments.
			if (rezeptBlock.isEmpty()) {
				controller.showFehler();
				erfolg = false;
			} else {
				// 2. Zutaten
				String xmlZ = fetchZutaten(lang, bereichR);
				String zutatenBlock = RecipeWebClient.extractTagContent(xmlZ, "rezepte_zutaten");
				if (zutatenBlock.isEmpty()) {
					controller.showFehler();
					erfolg = false;
				} else {
					// 3. Schritte
					String xmlS = fetchSchritte(lang, bereichR);
					String schrittBlock = RecipeWebClient.extractTagContent(xmlS, "rezepte_schritte");
					if (schrittBlock.isEmpty()) {
						controller.showFehler();
						erfolg = false;
					} else {
						// Zutaten/Schritte einsammeln
						List<DataboxZeile> zutaten = new ArrayList<DataboxZeile>();
						List<DataboxZeile> schritte = new ArrayList<DataboxZeile>();
						// Pieces are cut at the literal "<NEXT />" marker, e.g. "A<NEXT />B" gives
						// "A" and "B"; a piece without non-empty <item> content is skipped.
						String[] items = zutatenBlock.split("<NEXT />");
						for (int i = 0; i < items.length; i++) {
							String item = RecipeWebClient.extractTagContent(items[i], "item");
							if (!item.isEmpty()) {
								DataboxZeile zeile = controller.newDto();
								// Temporary ingredient layout: 0 server recipe id, 1 bezeichnung,
								// 2 kat, 3 anz, 4 einheit; column 0 is used only for matching
								// below.
								zeile.set(0, RecipeWebClient.extractTagContent(item, "rezeptid"));
								zeile.set(1, RecipeWebClient.extractTagContent(item, "bezeichnung"));
								zeile.set(2, RecipeWebClient.extractTagContent(item, "kat"));
								zeile.set(3, RecipeWebClient.extractTagContent(item, "anz"));
								zeile.set(4, RecipeWebClient.extractTagContent(item, "einheit"));
								zutaten.add(zeile);
							}
						}
						items = schrittBlock.split("<NEXT />");
						for (int i = 0; i < items.length; i++) {
							String item = RecipeWebClient.extractTagContent(items[i], "item");
							if (!item.isEmpty()) {
								DataboxZeile zeile = controller.newDto();
								// Temporary step layout: 0 server recipe id, 1 numm, 2 bild, 3
								// zutaten, 4 beschreibung.
								zeile.set(0, RecipeWebClient.extractTagContent(item, "rezeptid"));
								zeile.set(1, RecipeWebClient.extractTagContent(item, "numm"));
								zeile.set(2, RecipeWebClient.extractTagContent(item, "bild"));
								zeile.set(3, RecipeWebClient.extractTagContent(item, "zutaten"));
								zeile.set(4, RecipeWebClient.extractTagContent(item, "beschreibung"));
								schritte.add(zeile);
							}
						}
						// Rezepte verarbeiten
						items = rezeptBlock.split("<NEXT />");
						for (int i = 0; i < items.length; i++) {
							String item = RecipeWebClient.extractTagContent(items[i], "item");
							if (!item.isEmpty()) {
								String rezeptId = RecipeWebClient.extractTagContent(item, "rezeptid");
								String rezeptLang = RecipeWebClient.extractTagContent(item, "lang");
								String uuid = RecipeWebClient.extractTagContent(item, "uuid");
								// Example: lang "de" and rezeptid "3" give "DE-3";
								// importKommentare builds the same form and looks it up in column
								// 6.
								String code = rezeptLang.toUpperCase() + "-" + rezeptId;

								// A recipe already present, matched by uuid without regard to
								// case, only gets its code updated; its ingredients, steps and
								// master data are not added again.
								DataboxZeile existing = findRezeptByUuid(uuid);
								if (existing != null) {
									existing.set(6, code);
									controller.getData().updateTabelle(2200, existing);
								} else {
									DataboxZeile rezept = controller.newDto();
									// The create_dt value gets the suffix ".0" appended and is
									// written to both column 0 and column 2.
									rezept.set(0, RecipeWebClient.extractTagContent(item, "create_dt") + ".0");
									rezept.set(2, RecipeWebClient.extractTagContent(item, "create_dt") + ".0");
									rezept.set(4, uuid);
									rezept.set(5, RecipeWebClient.extractTagContent(item, "bezeichnung"));
									rezept.set(6, code);
									rezept.set(7, RecipeWebClient.extractTagContent(item, "kat"));
									rezept.set(8, RecipeWebClient.extractTagContent(item, "zweck"));
									rezept.set(9, RecipeWebClient.extractTagContent(item, "vart"));
									rezept.set(10, RecipeWebClient.extractTagContent(item, "schwiegr"));
									rezept.set(11, RecipeWebClient.extractTagContent(item, "tags"));
									rezept.set(12, RecipeWebClient.extractTagContent(item, "kochdauer"));
									rezept.set(13, RecipeWebClient.extractTagContent(item, "kalorien"));
									rezept.set(14, RecipeWebClient.extractTagContent(item, "beschreibung"));
									rezept.set(15, RecipeWebClient.extractTagContent(item, "hauptbild"));
									rezept.set(16, RecipeWebClient.extractTagContent(item, "autorId"));
									rezept.set(17, RecipeWebClient.extractTagContent(item, "autorName"));
									rezept.set(18, RecipeWebClient.extractTagContent(item, "autorStadt"));
									rezept.set(19, RecipeWebClient.extractTagContent(item, "autorKomment"));
									// Column 25 keeps the language as delivered, while the code in
									// column 6 uses it upper-cased.
									rezept.set(24, "J");
									rezept.set(25, rezeptLang);
									rezept.set(26, RecipeWebClient.extractTagContent(item, "autorRegis"));
									controller.getData().add(2200, rezept);

									// Stammdaten ergänzen
									ensureEintrag(2201, RecipeWebClient.extractTagContent(item, "kat"));
									ensureEintrag(2202, RecipeWebClient.extractTagContent(item, "zweck"));
									ensureEintrag(2203, RecipeWebClient.extractTagContent(item, "vart"));
									ensureEintrag(2204, RecipeWebClient.extractTagContent(item, "schwiegr"));

									// Zutaten zum Rezept
									for (DataboxZeile z : zutaten) {
										// Matching uses the server recipe id, while the stored row
										// is keyed by uuid; the whole ingredient list is scanned
										// once per new recipe.
										if (z.get(0).equals(rezeptId)) {
											DataboxZeile eintrag = controller.newDto();
											eintrag.set(0, uuid);
											eintrag.set(1, z.get(1));
											eintrag.set(2, z.get(2));
											eintrag.set(3, z.get(3));
											eintrag.set(4, z.get(4));
											controller.getData().add(2210, eintrag);

											// Stammdaten ergänzen
											ensureEintrag(2220, z.get(2));
											ensureKategorieEintrag(z.get(2), z.get(1));
											ensureBezeichnungEinheit(z.get(1), z.get(4));
										}
									}
									// Schritte zum Rezept
									for (DataboxZeile z : schritte) {
										if (z.get(0).equals(rezeptId)) {
											DataboxZeile zt = controller.newDto();
											zt.set(0, uuid);
											zt.set(1, z.get(1));
											zt.set(2, z.get(2));
											zt.set(3, z.get(3));
											zt.set(4, z.get(4));
											controller.getData().add(2211, zt);
										}
									}
								}
							}
						}
						((RezeptFrame) controller.getGui()).getRezeptePanel().refreshTabelle(null);
						erfolg = true;
					}
				}
			}
		}

		// 4. Kommentare (optional)
		if (kommentare > 0 && erfolg) {
			importKommentare();
		}
	}

	/**
	 * Script number 1 returns recipes, 2 ingredients and 3 steps; comments use number 4 in
	 * getKommentare.
	 */
	private String fetchRezepte(String lang, String bereichR) {
		return getRezepte(1, lang, bereichR);
	}

	private String fetchZutaten(String lang, String bereichR) {
		return getRezepte(2, lang, bereichR);
	}

	private String fetchSchritte(String lang, String bereichR) {
		return getRezepte(3, lang, bereichR);
	}

	/** Importiert die Kommentare zu den bereits vorhandenen Rezepten. */
	private void importKommentare() {
		String lang = controller.getLang();
		// The "n" parameter comes from getMaxCommentId here, not from the recipe range.
		String bereich = RecipeWebClient.getMaxCommentId(controller, lang);
		String xml = getKommentare(lang, bereich);
		String block = RecipeWebClient.extractTagContent(xml, "kommentare");
		if (block.isEmpty()) {
			controller.showFehler();
			return;
		}
		String[] items = block.split("<NEXT />");
		for (int i = 0; i < items.length; i++) {
			String item = RecipeWebClient.extractTagContent(items[i], "item");
			if (!item.isEmpty()) {
				DataboxZeile kommentar = controller.newDto();
				kommentar.set(0, RecipeWebClient.extractTagContent(item, "kommentarid"));
				// Unlike the import above, the recipe key here is the code form, e.g. "DE-3", not
				// the bare server id.
				String rezeptId = RecipeWebClient.extractTagContent(item, "lang").toUpperCase() + "-"
						+ RecipeWebClient.extractTagContent(item, "rezeptid");
				kommentar.set(1, rezeptId);
				kommentar.set(2, RecipeWebClient.extractTagContent(item, "create_dt") + ".0");
				kommentar.set(4, RecipeWebClient.extractTagContent(item, "bewertung"));
				kommentar.set(5, RecipeWebClient.extractTagContent(item, "komment"));
				kommentar.set(6, RecipeWebClient.extractTagContent(item, "autorId"));
				kommentar.set(7, RecipeWebClient.extractTagContent(item, "autorName"));
				kommentar.set(8, RecipeWebClient.extractTagContent(item, "autorStadt"));
				kommentar.set(9, RecipeWebClient.extractTagContent(item, "autorRegis"));
				kommentar.set(10, RecipeWebClient.extractTagContent(item, "autorBild"));

				// A comment whose code matches no row in 2200 is dropped without notice; otherwise
				// it copies the recipe's columns 5 and 7 into its columns 12 and 13.
				DataboxZeile rezept = findRezeptByKennung(rezeptId);
				if (rezept != null) {
					kommentar.set(12, rezept.get(5));
					kommentar.set(13, rezept.get(7));
					controller.getData().add(2212, kommentar);
				}
			}
		}
	}

	/**
	 * Builds the query "l=<lang>&n=<bereichR>&" with UTF-8 URL encoding; e.g. nummer 2, lang "de",
	 * bereichR "15" request "rezepte_get_rezepte_2.php?l=de&n=15&" below baseUrl.
	 */
	private String getRezepte(int nummer, String lang, String bereichR) {
		try {
			String member_param = "";
			String param1 = "l";
			String param2 = "n";
			member_param = member_param + java.net.URLEncoder.encode(param1, "UTF-8");
			member_param = member_param + "=" + java.net.URLEncoder.encode(lang, "UTF-8");
			member_param = member_param + "&" + java.net.URLEncoder.encode(param2, "UTF-8");
			member_param = member_param + "=" + java.net.URLEncoder.encode(bereichR, "UTF-8");
			member_param = member_param + "&";

			final java.net.URL url = new java.net.URL(baseUrl + "/rezepte_get_rezepte_" + nummer + ".php?" + member_param);
			final java.net.URLConnection urlConn = url.openConnection();
			final java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(urlConn.getInputStream(), "UTF-8"));
			String inputLine;
			final StringBuilder sb_allOps = new StringBuilder();
			try {
				// readLine drops line terminators, so lines are joined without separators; each
				// line is also echoed to standard output.
				while ((inputLine = in.readLine()) != null) {
					System.out.println("inputLine:" + inputLine);
					sb_allOps.append(inputLine);
				}
			} finally {
				// Closes the reader in finally, so a read failure still releases the stream before
				// the outer catch turns it into "".
				in.close();
			}

			// The server's error marker and any exception both yield "", so callers cannot tell
			// them apart.
			if (sb_allOps.toString().contains("<rezepte>Error</rezepte>")) {
				return "";
			} else {
				return sb_allOps.toString();
			}
		} catch (Exception e) {
			System.out.println("RezeHttp_getRezepte error: " + e.toString());
			return "";
		}
	}

	/**
	 * Same request and error handling as getRezepte, but always script 4 and with bereich as
	 * parameter "n".
	 */
	private String getKommentare(String lang, String bereich) {
		try {
			String member_param = "";
			String param1 = "l";
			String param2 = "n";
			member_param = member_param + java.net.URLEncoder.encode(param1, "UTF-8");
			member_param = member_param + "=" + java.net.URLEncoder.encode(lang, "UTF-8");
			member_param = member_param + "&" + java.net.URLEncoder.encode(param2, "UTF-8");
			member_param = member_param + "=" + java.net.URLEncoder.encode(bereich, "UTF-8");
			member_param = member_param + "&";

			final java.net.URL url = new java.net.URL(baseUrl + "/rezepte_get_rezepte_4.php?" + member_param);
			final java.net.URLConnection urlConn = url.openConnection();
			final java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(urlConn.getInputStream(), "UTF-8"));
			String inputLine;
			final StringBuilder sb_allOps = new StringBuilder();
			try {
				while ((inputLine = in.readLine()) != null) {
					System.out.println("inputLine:" + inputLine);
					sb_allOps.append(inputLine);
				}
			} finally {
				in.close();
			}

			if (sb_allOps.toString().contains("<rezepte>Error</rezepte>")) {
				return "";
			} else {
				return sb_allOps.toString();
			}
		} catch (Exception e) {
			System.out.println("RezeHttp_getRezepte error: " + e.toString());
			return "";
		}
	}

	// ---------------------------------------------------------------- Hilfsmethoden

	/** Liefert den Rezept-Eintrag mit der gegebenen uuid (Spalte 4). */
	private DataboxZeile findRezeptByUuid(String uuid) {
		// Scans table 2200 of database 0 and returns the first match or null; uuid must not be
		// null.
		DataboxTabelle tab = controller.getData().getTabelle(2200, 0);
		for (DataboxZeile r : tab.getZeilen()) {
			if (uuid.equalsIgnoreCase(r.get(4))) {
				return r;
			}
		}
		return null;
	}

	/** Ergänzt einen Stammdaten-Eintrag (Spalte 2), falls noch nicht enthalten. */
	private void ensureEintrag(int tabId, String wert) {
		// Matches column 2 exactly and case-sensitively; a new row sets only column 2.
		DataboxTabelle tab = controller.getData().getTabelle(tabId, 0);
		for (DataboxZeile zeile : tab.getZeilen()) {
			if (zeile.get(2).equals(wert)) {
				return;
			}
		}
		DataboxZeile neu = controller.newDto();
		neu.set(2, wert);
		controller.getData().add(tabId, neu);
	}

	private void ensureKategorieEintrag(String kat, String bez) {
		// Table 2221 is deduplicated on the pair of columns 0 and 1, the same key that
		// TabellenInit uses for its seed rows.
		DataboxTabelle tab = controller.getData().getTabelle(2221, 0);
		for (DataboxZeile zeile : tab.getZeilen()) {
			if (zeile.get(0).equals(kat) && zeile.get(1).equals(bez)) {
				return;
			}
		}
		DataboxZeile neu = controller.newDto();
		neu.set(0, kat);
		neu.set(1, bez);
		controller.getData().add(2221, neu);
	}

	private void ensureBezeichnungEinheit(String bez, String einheit) {
		// Table 2222 is deduplicated on the (bezeichnung, einheit) pair in columns 0 and 1.
		DataboxTabelle tab = controller.getData().getTabelle(2222, 0);
		for (DataboxZeile zeile : tab.getZeilen()) {
			if (zeile.get(0).equals(bez) && zeile.get(1).equals(einheit)) {
				return;
			}
		}
		DataboxZeile neu = controller.newDto();
		neu.set(0, bez);
		neu.set(1, einheit);
		controller.getData().add(2222, neu);
	}

	/** Sucht den Rezept-Eintrag über das Kürzel (z.B. "DE-3"). */
	private DataboxZeile findRezeptByKennung(String kennung) {
		// Exact, case-sensitive match on column 6; the first matching recipe wins.
		DataboxTabelle tab = controller.getData().getTabelle(2200, 0);
		for (DataboxZeile r : tab.getZeilen()) {
			if (r.get(6).equals(kennung)) {
				return r;
			}
		}
		return null;
	}
}
