// Stand-in for the recipe web service that DraviRel talks to and that cannot be had here: a small
// HTTP server on the JDK alone, written from the program's requests and the replies it parses.
// Start: java stubs/recipe-server/RecipeServer.java PORT [DATA_FOLDER]
// The data lives in plain tab-separated files in the data folder (default
// stubs/recipe-server/daten-laufend, filled from the seed stubs/recipe-server/daten on the first
// start) and is written back on every change. Every answer is computed from that data.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class RecipeServer {

	static final String[] REZEPT = { "rezeptid", "lang", "uuid", "create_dt", "bezeichnung", "kat", "zweck", "vart", "schwiegr", "tags",
			"kochdauer", "kalorien", "beschreibung", "hauptbild", "autorId", "autorName", "autorStadt", "autorKomment", "autorRegis" };
	static final String[] ZUTAT = { "lang", "rezeptid", "bezeichnung", "kat", "anz", "einheit" };
	static final String[] SCHRITT = { "lang", "rezeptid", "numm", "bild", "zutaten", "beschreibung" };
	static final String[] KOMMENTAR = { "kommentarid", "lang", "rezeptid", "create_dt", "bewertung", "komment", "autorId", "autorName",
			"autorStadt", "autorRegis", "autorBild" };
	static final String[] PROFIL = { "id", "name", "stadt", "mail", "passwort" };

	final Path daten;
	final Tabelle rezepte;
	final Tabelle zutaten;
	final Tabelle schritte;
	final Tabelle kommentare;
	final Tabelle profile;

	/** One file of rows, a line a row, its fields separated by tabs (\t, \n and \\ escaped). */
	static final class Tabelle {
		final Path datei;
		final String[] spalten;
		final List<Map<String, String>> zeilen = new ArrayList<Map<String, String>>();

		Tabelle(Path datei, String[] spalten) throws IOException {
			this.datei = datei;
			this.spalten = spalten;
			if (Files.exists(datei)) {
				for (String zeile : Files.readAllLines(datei, StandardCharsets.UTF_8)) {
					if (zeile.isEmpty() || zeile.startsWith("#")) {
						continue;
					}
					String[] f = zeile.split("\t", -1);
					Map<String, String> z = new LinkedHashMap<String, String>();
					for (int i = 0; i < spalten.length; i++) {
						z.put(spalten[i], i < f.length ? f[i].replace("\\t", "\t").replace("\\n", "\n").replace("\\\\", "\\") : "");
					}
					zeilen.add(z);
				}
			}
		}

		void add(Map<String, String> z) throws IOException {
			zeilen.add(z);
			StringBuilder sb = new StringBuilder("#" + String.join("\t", spalten) + "\n");
			for (Map<String, String> r : zeilen) {
				List<String> f = new ArrayList<String>();
				for (String s : spalten) {
					f.add(r.getOrDefault(s, "").replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", ""));
				}
				sb.append(String.join("\t", f)).append('\n');
			}
			Files.write(datei, sb.toString().getBytes(StandardCharsets.UTF_8));
		}

		int maxId(String spalte, String lang) {
			int max = 0;
			for (Map<String, String> z : zeilen) {
				if (lang == null || lang.equals(z.get("lang"))) {
					max = Math.max(max, zahl(z.get(spalte), 0));
				}
			}
			return max;
		}
	}

	RecipeServer(Path daten) throws IOException {
		this.daten = daten;
		rezepte = new Tabelle(daten.resolve("rezepte.txt"), REZEPT);
		zutaten = new Tabelle(daten.resolve("zutaten.txt"), ZUTAT);
		schritte = new Tabelle(daten.resolve("schritte.txt"), SCHRITT);
		kommentare = new Tabelle(daten.resolve("kommentare.txt"), KOMMENTAR);
		profile = new Tabelle(daten.resolve("profile.txt"), PROFIL);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path daten = Paths.get(args.length > 1 ? args[1] : "stubs/recipe-server/daten-laufend");
		if (!Files.exists(daten.resolve("rezepte.txt"))) {
			kopieren(Paths.get("stubs/recipe-server/daten"), daten);
		}
		RecipeServer server = new RecipeServer(daten);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", server::bearbeiten);
		http.start();
		System.out.println("RecipeServer port " + http.getAddress().getPort() + " data " + daten.toAbsolutePath());
	}

	static void kopieren(Path von, Path nach) throws IOException {
		try (Stream<Path> pfade = Files.walk(von)) {
			for (Path p : (Iterable<Path>) pfade::iterator) {
				Path ziel = nach.resolve(von.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(ziel);
				} else {
					Files.copy(p, ziel, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	static int zahl(String s, int vorgabe) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return vorgabe;
		}
	}

	static String jetzt() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, String> parameter(String query) {
		Map<String, String> p = new HashMap<String, String>();
		if (query != null) {
			for (String paar : query.split("&")) {
				int i = paar.indexOf('=');
				if (i > 0) {
					p.put(URLDecoder.decode(paar.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(paar.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return p;
	}

	synchronized void bearbeiten(HttpExchange ex) throws IOException {
		try {
			String pfad = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, String> p = parameter(ex.getRequestURI().getRawQuery());
			int i = pfad.indexOf("/rezepte_download/");
			if (i >= 0) {
				String[] teile = pfad.substring(i + "/rezepte_download/".length()).split("/");
				Path bild = teile.length == 2 ? daten.resolve("bilder").resolve(name(teile[0])).resolve(name(teile[1])) : null;
				if (bild == null || !Files.isRegularFile(bild)) {
					antworten(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					antworten(ex, 200, Files.readAllBytes(bild));
				}
				return;
			}
			String endpunkt = pfad.substring(pfad.lastIndexOf('/') + 1);
			String basis = "http://" + ex.getRequestHeaders().getFirst("Host") + pfad.substring(0, pfad.lastIndexOf('/') + 1);
			String text;
			switch (endpunkt) {
			case "rezepte_find_updates.php":
				text = updates(p, basis);
				break;
			case "rezepte_get_rezepte_1.php":
				text = liste(p, "rezepte", rezepte, REZEPT, "rezeptid");
				break;
			case "rezepte_get_rezepte_2.php":
				text = liste(p, "rezepte_zutaten", zutaten, new String[] { "rezeptid", "bezeichnung", "kat", "anz", "einheit" }, "rezeptid");
				break;
			case "rezepte_get_rezepte_3.php":
				text = liste(p, "rezepte_schritte", schritte, new String[] { "rezeptid", "numm", "bild", "zutaten", "beschreibung" }, "rezeptid");
				break;
			case "rezepte_get_rezepte_4.php":
				text = liste(p, "kommentare", kommentare, KOMMENTAR, "kommentarid");
				break;
			case "rezepte_komment_anlegen.php":
				text = kommentAnlegen(p);
				break;
			case "rezepte_profil_anlegen.php":
				text = profilAnlegen(p);
				break;
			case "rezepte_add_rezept.php":
				text = hochladen(p, ex);
				break;
			default:
				antworten(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			antworten(ex, 200, text.getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			antworten(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	static void antworten(HttpExchange ex, int status, byte[] inhalt) throws IOException {
		ex.sendResponseHeaders(status, inhalt.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(inhalt);
		}
	}

	/** A file or folder name without any path. */
	static String name(String s) {
		String n = Paths.get(s).getFileName().toString();
		if (n.isEmpty() || n.equals("..") || n.equals(".")) {
			throw new IllegalArgumentException("name " + s);
		}
		return n;
	}

	static String tag(String name, String wert) {
		return "<" + name + ">" + wert.replace("<", "").replace(">", "") + "</" + name + ">";
	}

	String updates(Map<String, String> p, String basis) throws IOException {
		String l = p.get("l");
		if (l == null || l.isEmpty()) {
			return "<rezepte>Error</rezepte>";
		}
		int n = zahl(p.getOrDefault("n", ""), 0);
		int k = zahl(p.getOrDefault("k", ""), 0);
		int neu = 0;
		for (Map<String, String> r : rezepte.zeilen) {
			neu += l.equals(r.get("lang")) && zahl(r.get("rezeptid"), 0) > n ? 1 : 0;
		}
		int komment = 0;
		for (Map<String, String> r : kommentare.zeilen) {
			komment += l.equals(r.get("lang")) && zahl(r.get("kommentarid"), 0) > k ? 1 : 0;
		}
		Properties konfig = new Properties();
		Path datei = daten.resolve("konfig.properties");
		if (Files.exists(datei)) {
			try (InputStream in = Files.newInputStream(datei)) {
				konfig.load(in);
			}
		}
		StringBuilder sb = new StringBuilder("<TMFILE>");
		sb.append(tag("pfad", basis)).append(tag("neu", neu + "")).append(tag("komment", komment + ""));
		sb.append(tag("cur_vers", konfig.getProperty("cur_vers", "")));
		for (String s : new String[] { "werbung_txt", "werbung_http", "size" }) {
			if (!konfig.getProperty(s, "").isEmpty()) {
				sb.append(tag(s, konfig.getProperty(s)));
			}
		}
		return sb.append("</TMFILE>").toString();
	}

	/** The rows of language l whose id (in idSpalte) is above n, as items separated by NEXT. */
	String liste(Map<String, String> p, String block, Tabelle t, String[] tags, String idSpalte) {
		String l = p.get("l");
		int n = zahl(p.getOrDefault("n", ""), -1);
		if (l == null || l.isEmpty() || n < 0) {
			return "<rezepte>Error</rezepte>";
		}
		StringBuilder sb = new StringBuilder("<" + block + ">");
		for (Map<String, String> r : t.zeilen) {
			if (l.equals(r.get("lang")) && zahl(r.get(idSpalte), 0) > n) {
				sb.append("<item>");
				for (String s : tags) {
					sb.append(tag(s, r.get(s)));
				}
				sb.append("</item><NEXT />\n");
			}
		}
		return sb.append("</" + block + ">").toString();
	}

	String kommentAnlegen(Map<String, String> p) throws IOException {
		String r = p.getOrDefault("r", "");
		String l = p.getOrDefault("l", "");
		if (r.isEmpty() || l.isEmpty()) {
			return "<TMFILE></TMFILE>";
		}
		String id = (kommentare.maxId("kommentarid", null) + 1) + "";
		String[] von = { "bew", "kom", "ai", "an", "as", "ar", "ab" };
		String[] nach = { "bewertung", "komment", "autorId", "autorName", "autorStadt", "autorRegis", "autorBild" };
		Map<String, String> z = new LinkedHashMap<String, String>();
		z.put("kommentarid", id);
		z.put("lang", l);
		z.put("rezeptid", r);
		z.put("create_dt", jetzt());
		for (int i = 0; i < von.length; i++) {
			z.put(nach[i], p.getOrDefault(von[i], ""));
		}
		kommentare.add(z);
		return "<TMFILE><ID>" + id + "</ID></TMFILE>";
	}

	String profilAnlegen(Map<String, String> p) throws IOException {
		String n = p.getOrDefault("n", "");
		if (n.isEmpty()) {
			return "<TMFILE></TMFILE>";
		}
		String id = (profile.maxId("id", null) + 1) + "";
		Map<String, String> z = new LinkedHashMap<String, String>();
		z.put("id", id);
		z.put("name", n);
		z.put("stadt", p.getOrDefault("s", ""));
		z.put("mail", p.getOrDefault("m", ""));
		z.put("passwort", p.getOrDefault("p", ""));
		profile.add(z);
		return "<TMFILE><ID>" + id + "</ID></TMFILE>";
	}

	/** One uploaded file into the folder v; info.txt, sent last, adds the recipe of that folder. */
	String hochladen(Map<String, String> p, HttpExchange ex) throws IOException {
		Path ordner = daten.resolve("uploads").resolve(name(p.getOrDefault("v", "")));
		String typ = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = lesen(ex.getRequestBody());
		String grenze = "--" + typ.substring(typ.indexOf("boundary=") + 9);
		String kopf = new String(body, 0, Math.min(body.length, 2000), StandardCharsets.ISO_8859_1);
		Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(kopf);
		if (!m.find()) {
			return "<TMFILE>Error</TMFILE>";
		}
		String datei = name(m.group(1));
		int start = kopf.indexOf("\r\n\r\n") + 4;
		String alles = new String(body, StandardCharsets.ISO_8859_1);
		int ende = alles.lastIndexOf("\r\n" + grenze);
		Files.createDirectories(ordner);
		Files.write(ordner.resolve(datei), java.util.Arrays.copyOfRange(body, start, ende));
		if (datei.equals("info.txt")) {
			rezeptAufnehmen(ordner);
		}
		return "<TMFILE><OK>" + datei + "</OK></TMFILE>";
	}

	static byte[] lesen(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static String inhalt(String text, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(text);
		return m.find() ? m.group(1) : "";
	}

	void rezeptAufnehmen(Path ordner) throws IOException {
		String info = Files.readString(ordner.resolve("info.txt"), StandardCharsets.UTF_8);
		String xml = Files.readString(ordner.resolve("upload.xml"), StandardCharsets.UTF_8);
		String lang = inhalt(info, "LANG");
		String kopf = inhalt(xml, "REZEPT_UPLOAD");
		String id = (rezepte.maxId("rezeptid", lang) + 1) + "";
		Path bilder = daten.resolve("bilder").resolve(id);
		Files.createDirectories(bilder);
		int[] spalten = { 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 26 };
		String[] namen = { "uuid", "bezeichnung", "kat", "zweck", "vart", "schwiegr", "tags", "kochdauer", "kalorien", "beschreibung",
				"hauptbild", "autorId", "autorName", "autorStadt", "autorKomment", "autorRegis" };
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("rezeptid", id);
		r.put("lang", lang);
		r.put("create_dt", jetzt());
		for (int i = 0; i < spalten.length; i++) {
			r.put(namen[i], inhalt(kopf, spalten[i] + "").trim());
		}
		bildUebernehmen(ordner, bilder, r.get("hauptbild"));
		for (String item : inhalt(xml, "REZEPT_ZUTATEN").split("<REZEPT_ZUTAT_ITEM>")) {
			if (item.contains("</REZEPT_ZUTAT_ITEM>")) {
				zutaten.add(zeile(lang, id, item, "bezeichnung", "kat", "anz", "einheit"));
			}
		}
		for (String item : inhalt(xml, "REZEPT_SCHRITTE").split("<REZEPT_SCHRITT_ITEM>")) {
			if (item.contains("</REZEPT_SCHRITT_ITEM>")) {
				Map<String, String> s = zeile(lang, id, item, "numm", "bild", "zutaten", "beschreibung");
				bildUebernehmen(ordner, bilder, s.get("bild"));
				schritte.add(s);
			}
		}
		rezepte.add(r);
	}

	/** A row of language and recipe id whose other fields are the item's tags 1, 2, 3 and 4. */
	static Map<String, String> zeile(String lang, String id, String item, String... namen) {
		Map<String, String> z = new LinkedHashMap<String, String>();
		z.put("lang", lang);
		z.put("rezeptid", id);
		for (int i = 0; i < namen.length; i++) {
			z.put(namen[i], inhalt(item, (i + 1) + "").trim());
		}
		return z;
	}

	static void bildUebernehmen(Path ordner, Path bilder, String bild) throws IOException {
		if (!bild.isEmpty() && Files.exists(ordner.resolve(name(bild)))) {
			Files.copy(ordner.resolve(name(bild)), bilder.resolve(name(bild)), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
