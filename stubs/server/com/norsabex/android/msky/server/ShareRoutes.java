package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sTwitterShare;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sharing (util/ShareTwitterUtil): the share report of a signed-in user (200111), the Sina
 * Weibo API the app posts to (string weibo_api_url): statuses/upload.json (a status with a
 * picture) and friendships/create.json (follow), and Tencent Weibo's authorise page. A Weibo call is accepted with a token of the
 * Sina stand-in ("sina.<uid>.<random>", see ThirdPartyRoutes); any other gets Weibo's
 * expired-token error 21327.
 */
public final class ShareRoutes {
	static final String REPORT = "200111";
	static final String WEIBO_PATH = "/weiboapi/2/";
	static final String TQQ_AUTHORIZE_PATH = "/tqqapi/cgi-bin/authorize";

	/** User.data key: the user's reported shares, a List of C2sTwitterShare. */
	public static final String SHARES = "shares";

	/** Statuses posted to Weibo, as "uid: text" (Weibo is one outside service for every server here). */
	public static final List<String> weiboStatuses = new ArrayList<>();
	/** Weibo follows, as "uid>followed uid". */
	public static final Set<String> weiboFollows = new LinkedHashSet<>();

	private static final Pattern STATUS = Pattern.compile("name=\"status\"\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

	private ShareRoutes() {
	}

	static void register(BackendServer server) {
		server.route(REPORT, ShareRoutes::report);
		server.http().createContext(WEIBO_PATH, ShareRoutes::weibo);
		server.http().createContext(TQQ_AUTHORIZE_PATH, ShareRoutes::tqqAuthorize);
	}

	/**
	 * Tencent Weibo's authorise page (string tqq_api_url): for a request token, a page whose link
	 * approves it, going on to the callback address with oauth_verifier that the app's web view
	 * watches for.
	 */
	private static void tqqAuthorize(HttpExchange ex) throws IOException {
		String q = ex.getRequestURI().getRawQuery();
		Matcher m = Pattern.compile("(?:^|&)oauth_token=([0-9a-f]{32})(&|$)").matcher(q == null ? "" : q);
		String html;
		int status = 200;
		if (!m.find()) {
			status = 400;
			html = "<p>oauth_token 无效</p>";
		} else if (q.contains("oauth_verifier=")) {
			html = "<p>授权完成</p>";
		} else {
			html = "<p>出行助手 申请使用你的腾讯微博帐号</p><a id=\"approve\" href=\"" + TQQ_AUTHORIZE_PATH + "?oauth_token="
					+ m.group(1) + "&oauth_verifier=" + Store.randomHex(8) + "\">授权</a>";
		}
		byte[] out = ("<html><head><meta charset=\"UTF-8\"><title>腾讯微博授权</title></head><body>" + html
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	@SuppressWarnings("unchecked")
	public static List<C2sTwitterShare> shares(Store.User u) {
		return (List<C2sTwitterShare>) u.data.computeIfAbsent(SHARES, k -> new ArrayList<C2sTwitterShare>());
	}

	static Reply report(Request req) {
		Store.User u = req.requireUser();
		C2sTwitterShare p = req.requireParams(C2sTwitterShare.class);
		if (p.getRsharetype() == null || !p.getRsharetype().matches("[0-4]") || p.getRsharecont() == null) {
			return Reply.error(Reply.BAD_REQUEST, "分享类型错误");
		}
		shares(u).add(p);
		return Reply.ok(null);
	}

	private static void weibo(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(WEIBO_PATH.length());
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String uid = auth != null && auth.startsWith("OAuth2 ") ? ThirdPartyRoutes.account(0, auth.substring(7)) : null;
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		JsonObject r = new JsonObject();
		int status = 200;
		if (!"POST".equals(ex.getRequestMethod())
				|| !(path.equals("statuses/upload.json") || path.equals("friendships/create.json"))) {
			status = 404;
			r.addProperty("error_code", "10014");
			r.addProperty("error", "not found");
		} else if (uid == null) {
			status = 401;
			r.addProperty("error_code", "21327");
			r.addProperty("error", "expired_token");
		} else if (path.equals("statuses/upload.json")) {
			Matcher m = STATUS.matcher(body);
			if (!m.find() || !body.contains("name=\"pic\"")) {
				status = 400;
				r.addProperty("error_code", "10008");
				r.addProperty("error", "param error");
			} else {
				String text = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				synchronized (weiboStatuses) {
					weiboStatuses.add(uid + ": " + text);
					r.addProperty("id", weiboStatuses.size());
				}
				r.addProperty("text", text);
			}
		} else {
			Matcher m = Pattern.compile("uid=([^&]+)").matcher(body);
			if (!m.find()) {
				status = 400;
				r.addProperty("error_code", "10008");
				r.addProperty("error", "param error");
			} else if (!weiboFollows.add(uid + ">" + m.group(1))) {
				status = 403;
				r.addProperty("error_code", "20506");
				r.addProperty("error", "already followed");
			} else {
				r.addProperty("id", m.group(1));
			}
		}
		byte[] out = r.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
