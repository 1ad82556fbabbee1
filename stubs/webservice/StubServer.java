/*
 * Stand-in for the app's web service (stubs/, not part of the app): a small HTTP server on the
 * JDK's HttpServer that answers the scripts that Constant.APILinkURL + "name.php" reaches. It
 * takes form-encoded POSTs, keeps its rows in memory, starts from the seed file, and computes
 * every reply from those rows and what was posted.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

	/** One script: the posted form in, the reply's text out (null answers 500, a server error). */
	public interface Endpoint {
		String handle(Map<String, String> form);
	}

	public static final Path DEFAULT_SEED = Paths.get("stubs", "seed.txt");

	public final Store store;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private HttpServer server;

	public StubServer(Store store) {
		this.store = store;
		AccountEndpoints.register(this);
		DoctorEndpoints.register(this);
		PlanningEndpoints.register(this);
		CampClinicEndpoints.register(this);
		AllergyAsthmaEndpoints.register(this);
		CampaignEndpoints.register(this);
		SalesDataEndpoints.register(this);
		DoctorDashboardEndpoints.register(this);
		QuizEndpoints.register(this);
	}

	public void on(String script, Endpoint endpoint) {
		endpoints.put(script, endpoint);
	}

	public Endpoint endpoint(String script) {
		return endpoints.get(script);
	}

	/** Starts on 127.0.0.1 at the given port (0 picks a free one) and returns the base URL. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String script = exchange.getRequestURI().getPath().substring(1);
		Endpoint endpoint = endpoints.get(script);
		int status = 200;
		String reply;
		if (endpoint == null) {
			status = 404;
			reply = "no such script: " + script;
		} else {
			Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
			synchronized (store) {
				reply = endpoint.handle(form);
			}
			if (reply == null) {
				status = 500;
				reply = "server error";
			}
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;)
			buffer.write(chunk, 0, n);
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}

	static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	/** Usage: StubServer [port] [seed file]; defaults 8080 and stubs/seed.txt. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path seed = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
		String url = new StubServer(Store.load(seed)).start(port);
		System.out.println("Stand-in web service at " + url);
	}
}
