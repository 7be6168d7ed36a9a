package dravirel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Test helper: the recipe service stand-in of stubs/recipe-server, on a free local port. */
public final class Dienst implements AutoCloseable {

	private final Process prozess;
	/** Its base address, as the program's setting reze.http.verz takes it. */
	public final String basis;

	/** Starts the stand-in on the data folder (filled from its seed when empty). */
	public Dienst(Path daten) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		prozess = new ProcessBuilder(java, "stubs/recipe-server/RecipeServer.java", "0", daten.toString()).redirectErrorStream(true).start();
		BufferedReader aus = new BufferedReader(new InputStreamReader(prozess.getInputStream(), StandardCharsets.UTF_8));
		String zeile = aus.readLine();
		if (zeile == null || !zeile.startsWith("RecipeServer port ")) {
			prozess.destroy();
			throw new IllegalStateException("stand-in did not start: " + zeile);
		}
		// For a first line "RecipeServer port 51234", split(" ")[2] is "51234", so the base points
		// at port 51234 on 127.0.0.1.
		basis = "http://127.0.0.1:" + zeile.split(" ")[2] + "/web-services/";
		// Keeps draining the child's output so it never blocks on a full pipe. It is a daemon
		// thread so it does not keep the test JVM alive.
		Thread t = new Thread(() -> aus.lines().forEach(System.out::println));
		t.setDaemon(true);
		t.start();
	}

	/** A GET request to the service, its reply as text. */
	public String get(String pfad) throws Exception {
		try (java.io.InputStream in = new java.net.URL(basis + pfad).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Override
	public void close() {
		prozess.destroy();
	}
}
