package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cApplockResult;
import cn.hx.msky.mob.p1.s2c.data.S2cUpgrade;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Settings and their neighbours (notes/area-startup.md jobs 21-27): the upgrade check (100003,
 * SettingsActivity) against seed upgrade.json and the package it names (GET /msky/app/); the
 * message notice settings (1000020); the account-password check before the gesture lock (300135);
 * the FAQ page address (200143); feedback: the upload (POST /msky/dosuggest, FeedBackFragment) and
 * the list of what this device sent (200144, SuggestionListFragment); the crash report (200303,
 * CrashHandler); and the web pages the app opens in WebViewActivity (GET /msky/web/NAME.html,
 * seed web.json).
 */
public final class SettingsRoutes {
	static final String UPGRADE = "100003";
	static final String MSG_NOTICE = "1000020";
	static final String APPLOCK_CHECK = "300135";
	static final String FAQ = "200143";
	static final String SUGGESTIONS = "200144";
	static final String CRASH = "200303";
	static final String APP_PATH = "/msky/app/";
	static final String WEB_PATH = "/msky/web/";
	static final String SUGGEST_PATH = "/msky/dosuggest";

	/** UpgradeHandler: 1 and 2 offer the upgrade, 3 only shows the message. */
	static final int NO_UPGRADE = 3;
	/** S2cMsgNoticeSet.status the client takes as saved. */
	static final int SAVED = 1;
	/** User.data key: the notice settings (int[]{isOpen, isSendAtNight, noticeLevel}). */
	public static final String NOTICE = "msgNotice";

	static final Path SEED_UPGRADE = Paths.get("stubs", "server", "seed", "upgrade.json");
	static final Path SEED_WEB = Paths.get("stubs", "server", "seed", "web.json");

	private final BackendServer server;
	private final JsonObject upgrade;
	private final JsonObject pages;
	private final byte[] apk;
	private static final Map<BackendServer, SettingsRoutes> BY_SERVER = new WeakHashMap<>();

	/** Per client id: the feedback sent from it (S2cQuestionAnswer fields), and its crash reports. */
	final Map<Long, List<Map<String, String>>> suggestions = new HashMap<>();
	public final Map<Long, List<String>> crashes = new HashMap<>();
	/** Notice settings of devices with no user signed in. */
	private final Map<Long, int[]> deviceNotice = new HashMap<>();

	private SettingsRoutes(BackendServer server) {
		this.server = server;
		upgrade = Seeds.read(SEED_UPGRADE).getAsJsonObject();
		pages = Seeds.read(SEED_WEB).getAsJsonObject();
		apk = packageOf(upgrade.get("version").getAsString());
	}

	/** The routes of this server (for the crash reports a test reads). */
	public static synchronized SettingsRoutes of(BackendServer server) {
		return BY_SERVER.get(server);
	}

	static SettingsRoutes register(BackendServer server) {
		SettingsRoutes r = new SettingsRoutes(server);
		server.route(UPGRADE, r::upgrade);
		server.route(MSG_NOTICE, r::msgNotice);
		server.route(APPLOCK_CHECK, SettingsRoutes::applockCheck);
		server.route(FAQ, r::faq);
		server.route(SUGGESTIONS, r::suggestions);
		server.route(CRASH, r::crash);
		server.http().createContext(APP_PATH, r::serveApp);
		server.http().createContext(WEB_PATH, r::serveWeb);
		server.http().createContext(SUGGEST_PATH, r::serveSuggest);
		synchronized (SettingsRoutes.class) {
			BY_SERVER.put(server, r);
		}
		return r;
	}

	private String base() {
		return "http://127.0.0.1:" + server.port();
	}

	// ---- 100003 upgrade check

	Reply upgrade(Request req) {
		S2cUpgrade r = new S2cUpgrade();
		String latest = upgrade.get("version").getAsString();
		if (req.rcver == null || req.rcver.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少版本号");
		}
		if (compare(req.rcver, latest) >= 0) {
			r.setPupgradetype(NO_UPGRADE);
			r.setPupgrademsg("当前已是最新版本");
			return Reply.ok(r);
		}
		r.setPupgradetype(upgrade.get("type").getAsInt());
		r.setPupgrademsg(upgrade.get("message").getAsString());
		// UpgradeHandler shows the part before "--" and downloads the address after it
		r.setSummary(upgrade.get("notes").getAsString() + "--" + base() + APP_PATH + upgrade.get("package").getAsString());
		return Reply.ok(r);
	}

	/** Dotted version numbers, part by part; a part that is no number counts as 0. */
	static int compare(String a, String b) {
		String[] x = a.trim().split("\\.");
		String[] y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] p, int i) {
		try {
			return i < p.length ? Integer.parseInt(p[i]) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A stand-in package: a zip holding the version it stands for. */
	private static byte[] packageOf(String version) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("version.txt"));
				zip.write(("msky " + version + "\n").repeat(200).getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** GET /msky/app/NAME: the package the upgrade reply names, with Range support (DownloadThread). */
	private void serveApp(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(APP_PATH.length());
			if (!"GET".equals(ex.getRequestMethod()) || !name.equals(upgrade.get("package").getAsString())) {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String range = ex.getRequestHeaders().getFirst("Range");
			int from = 0;
			int to = apk.length - 1;
			if (range != null && range.matches("bytes=\\d+-\\d*")) {
				String[] r = range.substring(6).split("-", -1);
				from = Integer.parseInt(r[0]);
				if (!r[1].isEmpty()) {
					to = Math.min(to, Integer.parseInt(r[1]));
				}
				if (from > to) {
					send(ex, 416, "text/plain; charset=UTF-8", "range".getBytes(StandardCharsets.UTF_8));
					return;
				}
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
			}
			send(ex, range == null ? 200 : 206, "application/vnd.android.package-archive",
					Arrays.copyOfRange(apk, from, to + 1));
		} finally {
			ex.close();
		}
	}

	// ---- 1000020 message notice settings

	Reply msgNotice(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		int open = integer(p, "isOpen");
		int night = integer(p, "isSendAtNight");
		int level = integer(p, "noticeLevel");
		if (open < 0 || open > 1 || night < 0 || night > 1 || level < 0 || level > 3) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		int[] notice = { open, night, level };
		if (req.session() != null) {
			req.session().user.data.put(NOTICE, notice);
		} else if (req.device() != null) {
			deviceNotice.put(req.device().clientId, notice);
		} else {
			return Reply.error(Reply.BAD_REQUEST, "设备未注册");
		}
		// S2cMsgNoticeSet has getters only: written by its field name
		return Reply.ok(Collections.singletonMap("status", SAVED));
	}

	private static int integer(JsonObject o, String name) {
		JsonElement e = o.get(name);
		try {
			return e == null || e.isJsonNull() ? 0 : e.getAsInt();
		} catch (RuntimeException x) {
			return -1;
		}
	}

	// ---- 300135 account password before the gesture lock

	static Reply applockCheck(Request req) {
		Store.User u = req.requireUser();
		JsonObject p = req.requireParams(JsonObject.class);
		JsonElement pw = p.get("passWord");
		S2cApplockResult r = new S2cApplockResult();
		// 1 = the signed-in user's password, 0 = not
		r.setFlag(pw != null && !pw.isJsonNull() && pw.getAsString().equals(u.password) ? 1 : 0);
		return Reply.ok(r);
	}

	// ---- 200143 FAQ page

	Reply faq(Request req) {
		// S2cGetFAQ has a getter only
		return Reply.ok(Collections.singletonMap("URL", base() + WEB_PATH + "faq.html"));
	}

	// ---- feedback: POST dosuggest (UploadThread: parameters in the query, picture as the body)

	private void serveSuggest(HttpExchange ex) throws IOException {
		try {
			byte[] picture = ex.getRequestBody().readAllBytes();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			long rcid;
			try {
				rcid = Long.parseLong(q.getOrDefault("rcid", ""));
			} catch (NumberFormatException e) {
				rcid = 0;
			}
			String content = q.getOrDefault("rcont", "").trim();
			Map<String, String> r = new LinkedHashMap<>();
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			// runs on the server's thread like the routes: the store needs no lock
			if (content.isEmpty() || !server.store.devices.containsKey(rcid)) {
				r.put("pstatus", "1");
				r.put("description", content.isEmpty() ? "请输入反馈内容" : "设备未注册");
			} else {
				Map<String, String> qa = new LinkedHashMap<>();
				qa.put("content", picture.length > 0 ? content + "［附图片］" : content);
				qa.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				suggestions.computeIfAbsent(rcid, k -> new ArrayList<>()).add(0, qa);
				r.put("pstatus", "0");
				r.put("description", "感谢您的反馈");
			}
			send(ex, 200, "application/json; charset=UTF-8", Reply.GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	// ---- 200144 the feedback this device sent

	Reply suggestions(Request req) {
		if (req.device() == null) {
			return Reply.error(Reply.BAD_REQUEST, "设备未注册");
		}
		return Reply.ok(Collections.singletonMap("qaList", suggestions.getOrDefault(req.device().clientId, new ArrayList<>())));
	}

	// ---- 200303 crash report

	Reply crash(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		JsonElement msg = p.get("errormsg");
		if (msg == null || msg.isJsonNull() || msg.getAsString().isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		crashes.computeIfAbsent(req.rcid, k -> new ArrayList<>()).add(msg.getAsString());
		return Reply.ok(null);
	}

	// ---- GET /msky/web/NAME.html

	private void serveWeb(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(WEB_PATH.length());
			JsonObject page = name.endsWith(".html") && pages.has(name.substring(0, name.length() - 5))
					? pages.getAsJsonObject(name.substring(0, name.length() - 5)) : null;
			if (!"GET".equals(ex.getRequestMethod()) || page == null) {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String title = page.get("title").getAsString();
			// WebViewActivity injects window.jsInterface and calls shareInfo(): the page asks it to
			// offer sharing of this page (WebViewChromeClient's prompt bridge)
			String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>"
					+ title + "</h1><p>" + page.get("body").getAsString() + "</p><script>function shareInfo(){"
					+ "window.jsInterface.onNativeFunction('setShareEnabled','1');"
					+ "window.jsInterface.onNativeFunction('setCurrentPage',location.href);"
					+ "}</script></body></html>";
			send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
