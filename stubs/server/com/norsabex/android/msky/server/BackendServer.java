package com.norsabex.android.msky.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsabex.android.msky.util.AesUtil;
import com.norsabex.android.msky.util.SecureCrypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (shared/GUIDE.md section 4, notes/protocol.md section 1): an
 * HTTP server on 127.0.0.1 that takes the app's encrypted, chunked POSTs under any path (the
 * last segment is rname), decrypts them with the app's own AesUtil and SecureCrypto.getKey(),
 * routes on rpid to one handler each, and answers the envelope parser/ResponseParser reads
 * (unencrypted, as the client expects). Unknown, unsigned or undecryptable requests get an
 * error envelope. Areas register their rpids in the constructor (see InstallRoutes).
 *
 * Alone (README): mvn -B -ntp -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.norsabex.android.msky.server.BackendServer [-Dexec.arguments=PORT]
 */
public final class BackendServer {
	public static final int DEFAULT_PORT = 18080;

	/** Answers one rpid. */
	public interface RpidHandler {
		Reply handle(Request req) throws Exception;
	}

	/** The arguments the client passed to DataProvider.getMessage for this request, in order. */
	public interface SignArgs {
		String[] of(Request req);
	}

	private static final class Route {
		final RpidHandler handler;
		final SignArgs sign;

		Route(RpidHandler handler, SignArgs sign) {
			this.handler = handler;
			this.sign = sign;
		}
	}

	private static BackendServer shared;

	public final Store store = new Store();
	/** Prints one line per request to stderr. */
	public volatile boolean log;
	private final Map<String, Route> routes = new HashMap<>();
	private final String key;
	private final HttpServer http;
	private final ExecutorService executor;

	public BackendServer(int port) throws IOException {
		key = SecureCrypto.getKey();
		if (key == null) {
			throw new IllegalStateException("SecureCrypto.getKey() gave no key");
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		// One thread: handlers need no locking of the store.
		executor = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "msky-backend");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);

		InstallRoutes.register(this);
		AccountRoutes.register(this);
		ThirdPartyRoutes.register(this);
		ProfileRoutes.register(this);
		MainRoutes.register(this);
		AirportRoutes.register(this, FlightRoutes.register(this));
		MapRoutes.register(this);
		TripRoutes.register(this);
		TicketRoutes.register(this);
		TaxiRoutes.register(this);
		InfoRoutes.register(this);
		CheckinRoutes.register(this);
		ValidateRoutes.register(this);
		BoardingRoutes.register(this);
		FfcRoutes.register(this);
		PassengerRoutes.register(this);
		StatRoutes.register(this);
		SkypeasRoutes.register(this);
		EidRoutes.register(this);
		MessageRoutes.register(this);
		ShareRoutes.register(this);
		FriendRoutes.register(this);
		CommunityRoutes.register(this);
		SettingsRoutes.register(this);
		PrivilegeRoutes.register(this);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port, see port()). */
	public static BackendServer start(int port) throws IOException {
		BackendServer s = new BackendServer(port);
		s.http.start();
		return s;
	}

	/**
	 * The server on DEFAULT_PORT, where the URL settings point, for the tests of this JVM: started
	 * on first use and left running (one JVM and one Robolectric sandbox run all tests).
	 */
	public static synchronized BackendServer shared() throws IOException {
		long deadline = System.currentTimeMillis() + 120_000L;
		while (shared == null) {
			try {
				shared = start(DEFAULT_PORT);
			} catch (BindException e) {
				// another test JVM (a parallel build) holds the port: wait for it to end
				if (System.currentTimeMillis() > deadline) {
					throw e;
				}
				try {
					Thread.sleep(250);
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw e;
				}
			}
		}
		return shared;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The HTTP server, for the GET endpoints (images, pages) other parts add as contexts. */
	public HttpServer http() {
		return http;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	public void route(String rpid, RpidHandler handler) {
		put(rpid, new Route(handler, null));
	}

	/** A route whose rsid must end with the sign of these arguments (Sign.of). */
	public void signedRoute(String rpid, SignArgs args, RpidHandler handler) {
		put(rpid, new Route(handler, args));
	}

	private void put(String rpid, Route r) {
		if (routes.putIfAbsent(rpid, r) != null) {
			throw new IllegalStateException("rpid " + rpid + " registered twice");
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			// HttpServer undoes the chunked transfer encoding the client uses.
			byte[] raw = ex.getRequestBody().readAllBytes();
			Request req = null;
			Reply reply;
			try {
				req = decode(ex.getRequestURI().getPath(), raw);
				reply = dispatch(req);
			} catch (Reply.Abort a) {
				reply = a.reply;
			} catch (Exception e) {
				e.printStackTrace();
				reply = Reply.fail(500, "服务器内部错误");
			}
			if (reply == null) {
				reply = Reply.ok(null);
			}
			if (log) {
				System.err.println("backend " + ex.getRequestURI() + " rpid " + (req == null ? "?" : req.rpid) + " -> " + reply);
			}
			JsonObject env = reply.toJson(req == null ? null : req.rkey, req == null ? null : req.rpid);
			// Always 200: the client reports every other status as a network failure.
			send(ex, 200, "application/json; charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private Request decode(String path, byte[] raw) {
		String json = null;
		try {
			json = AesUtil.decrypt(new String(raw, StandardCharsets.UTF_8).trim(), key);
		} catch (Exception e) {
			// wrong key, bad padding or not Base64: answered below
		}
		if (json == null) {
			throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "请求无法解密"));
		}
		try {
			return new Request(path, JsonParser.parseString(json).getAsJsonObject());
		} catch (RuntimeException e) {
			throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "请求格式错误"));
		}
	}

	private Reply dispatch(Request req) throws Exception {
		if (req.rpid == null || req.rpid.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少请求编号");
		}
		Route route = routes.get(req.rpid);
		if (route == null) {
			return Reply.error(Reply.UNKNOWN_RPID, "未知请求 " + req.rpid);
		}
		String token = req.rsid;
		if (route.sign != null) {
			String sign = Sign.of(route.sign.of(req));
			if (token == null || !token.endsWith(sign)) {
				return Reply.error(Reply.BAD_SIGN, "请求签名错误");
			}
			token = token.substring(0, token.length() - Sign.LENGTH);
		}
		req.token = token;
		req.session = token == null ? null : store.sessions.get(token);
		req.device = store.device(req.rcid, req.rcuuid);
		return route.handler.handle(req);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		BackendServer s = start(port);
		s.log = true;
		System.out.println("msky backend stand-in on http://127.0.0.1:" + s.port() + "/msky/");
	}
}
