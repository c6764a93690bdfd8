package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAddCert;
import cn.hx.msky.mob.p1.c2s.param.C2sDeletCert;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsabex.android.msky.util.AesUtil;
import com.norsabex.android.msky.util.SecureCrypto;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The account centre's own data (activity/account): the mobile added after a login (200258,
 * InputMobilActivity) or changed (300305, ModifyMobileActivity), both with an SMS code (200230);
 * nickname, Chinese and English names (300342, 300325, 300326) and the one-time login name of a
 * third-party account (300360, AccountChangeInfoActivity; 300144, ModifyAccountActivity); the
 * certificate list (300318, add 300316, update 300317, delete 300349) kept in Store.User.certs.
 * Uploads (util/UploadThread: a POST of the file's bytes, the fields in the query, answer
 * S2cUpload): the avatar (200106, upload/uploadhead), served back by gethead (200107); certificate
 * photos for identity checks (302222 upload/useruploadcertExt, 300171 upload/uploadcertrushExt),
 * which put the check under review.
 */
final class ProfileRoutes {
	static final String ADD_MOBILE = "200258";
	static final String CHANGE_MOBILE = "300305";
	static final String NICKNAME = "300342";
	static final String CHN_NAME = "300325";
	static final String ENG_NAME = "300326";
	static final String LOGIN_NAME = "300360";
	static final String TMP_USER = "300144";
	static final String CERT_LIST = "300318";
	static final String CERT_ADD = "300316";
	static final String CERT_UPDATE = "300317";
	static final String CERT_DELETE = "300349";

	/** User.data keys: the avatar's bytes; the identity check's state (S2cUserinfoinit authenStatus). */
	static final String HEAD = "head";
	static final String AUTHEN_STATUS = MainRoutes.AUTH_STATUS;

	private static final Pattern ID_CARD = Pattern.compile("[0-9]{17}[0-9Xx]|[0-9]{15}");
	private static final Pattern OTHER_CERT = Pattern.compile("[A-Za-z0-9]{5,30}");
	private static final Pattern USER_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{3,15}");
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,20}");

	private ProfileRoutes() {
	}

	static void register(BackendServer server) {
		Store store = server.store;
		server.route(ADD_MOBILE, req -> addMobile(store, req));
		server.route(CHANGE_MOBILE, req -> changeMobile(store, req));
		server.route(NICKNAME, ProfileRoutes::nickname);
		server.route(CHN_NAME, ProfileRoutes::chnName);
		server.route(ENG_NAME, ProfileRoutes::engName);
		server.route(LOGIN_NAME, req -> loginName(store, req, false));
		server.route(TMP_USER, req -> loginName(store, req, true));
		server.route(CERT_LIST, ProfileRoutes::certList);
		server.route(CERT_ADD, req -> saveCert(store, req, false));
		server.route(CERT_UPDATE, req -> saveCert(store, req, true));
		server.route(CERT_DELETE, ProfileRoutes::deleteCert);
		server.http().createContext("/msky/upload/uploadhead", ex -> upload(store, ex, "200106"));
		server.http().createContext("/msky/upload/useruploadcertExt", ex -> upload(store, ex, "302222"));
		server.http().createContext("/msky/upload/uploadcertrushExt", ex -> upload(store, ex, "300171"));
		server.http().createContext("/msky/gethead", ex -> getHead(store, ex));
	}

	/** S2cAddMobile flag 1: the user signed in on this device (not yet on the app) gets the mobile. */
	static Reply addMobile(Store store, Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		Store.User u = null;
		for (Store.Session s : store.sessions.values()) {
			if (s.clientId == req.rcid && s.user.id == (p.has("userId") ? p.get("userId").getAsLong() : -1L)) {
				u = s.user;
			}
		}
		if (u == null) {
			return Reply.error(Reply.SESSION_INVALID, "请重新登录");
		}
		String refused = takeMobile(store, u, str(p, "mobile"), str(p, "verifyCode"));
		return refused != null ? Reply.fail(AccountRoutes.INPUT_REFUSED, refused)
				: Reply.ok(Collections.singletonMap("flag", 1));
	}

	static Reply changeMobile(Store store, Request req) {
		Store.User u = req.requireUser();
		JsonObject p = req.requireParams(JsonObject.class);
		String refused = takeMobile(store, u, str(p, "mobile"), str(p, "validateCode"));
		return refused != null ? Reply.fail(AccountRoutes.INPUT_REFUSED, refused) : done();
	}

	/** null when the code "sent" to the mobile matches and no other user has it; else why not. */
	private static String takeMobile(Store store, Store.User u, String mobile, String code) {
		String sent = mobile == null ? null : store.smsCodes.get(mobile);
		if (sent == null || !sent.equals(code)) {
			return "验证码错误或已失效";
		}
		Store.User other = store.userByMobile(mobile);
		if (other != null && other != u) {
			return "该手机号码已绑定其他帐户";
		}
		store.smsCodes.remove(mobile);
		u.mobile = mobile;
		return null;
	}

	static Reply nickname(Request req) {
		Store.User u = req.requireUser();
		String n = str(req.requireParams(JsonObject.class), "nickname");
		if (n == null || n.trim().isEmpty() || n.length() > 20) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "昵称须为1-20个字符");
		}
		u.nickname = n.trim();
		return done();
	}

	static Reply chnName(Request req) {
		Store.User u = req.requireUser();
		String n = str(req.requireParams(JsonObject.class), "chnName");
		if (n == null || !n.trim().matches("[\\u4e00-\\u9fa5·]{2,20}")) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "请输入中文姓名");
		}
		u.data.put("chnName", n.trim());
		return done();
	}

	static Reply engName(Request req) {
		Store.User u = req.requireUser();
		JsonObject p = req.requireParams(JsonObject.class);
		String sur = str(p, "surName");
		String given = str(p, "givenName");
		if (sur == null || given == null || !sur.trim().matches("[A-Za-z]+") || !given.trim().matches("[A-Za-z]+")) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "英文姓名须为字母");
		}
		u.data.put("surName", sur.trim().toUpperCase());
		u.data.put("givenName", given.trim().toUpperCase());
		return done();
	}

	/**
	 * A third-party account (regType set) sets its login name and password once: S2cUpdateUserInfoItem
	 * for 300360, S2cTempUserUpdate (the user) for 300144.
	 */
	static Reply loginName(Store store, Request req, boolean tmpUser) {
		Store.User u = req.requireUser();
		JsonObject p = req.requireParams(JsonObject.class);
		String name = str(p, "userName");
		String pwd = str(p, "passWord");
		if (u.data.get(AccountRoutes.REG_TYPE) == null) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "登录名已设置，不能修改");
		}
		if (name == null || !USER_NAME.matcher(name).matches()) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "用户名须为4-16位字母、数字或下划线，且以字母开头");
		}
		if (pwd == null || !PASSWORD.matcher(pwd).matches()) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "密码须为6-20位字母或数字");
		}
		if (store.userByName(name) != null) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "用户名已被占用");
		}
		u.userName = name;
		u.password = pwd;
		u.data.remove(AccountRoutes.REG_TYPE);
		return tmpUser ? Reply.ok(Collections.singletonMap("puserinfo", AccountRoutes.userinfo(u, req.token()))) : done();
	}

	/** S2cAccountList: the user's certificates (S2cAccountIDItem fields). */
	static Reply certList(Request req) {
		Store.User u = req.requireUser();
		List<Map<String, Object>> certs = new ArrayList<>();
		for (Store.Cert c : u.certs) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", c.id);
			m.put("certNo", c.certNo);
			m.put("certType", c.certType);
			m.put("rushFlag", c.rushFlag);
			m.put("rushStatus", c.rushStatus);
			// 1 = the number can no longer be edited: its photo is under review
			m.put("updateFlag", c.rushStatus == 2 ? 1 : 0);
			certs.add(m);
		}
		return Reply.ok(Collections.singletonMap("certs", certs));
	}

	/** S2cAddCert: add answers status 2 when refused; update answers 1 when done. */
	static Reply saveCert(Store store, Request req, boolean update) {
		Store.User u = req.requireUser();
		C2sAddCert p = req.requireParams(C2sAddCert.class);
		String no = p.getCertNo() == null ? "" : p.getCertNo().trim();
		boolean valid = p.getCertType() == 0 ? ID_CARD.matcher(no).matches()
				: p.getCertType() > 0 && p.getCertType() < 6 && OTHER_CERT.matcher(no).matches();
		Store.Cert c = update ? cert(u, p.getId()) : null;
		if (!valid || update && c == null) {
			return update ? Reply.fail(AccountRoutes.INPUT_REFUSED, "证件信息有误") : status(2);
		}
		for (Store.Cert o : u.certs) {
			boolean sameKind = o.certType == 0 && p.getCertType() == 0 || o.certNo.equalsIgnoreCase(no);
			if (o != c && o.rushFlag == 0 && sameKind) {
				return update ? Reply.fail(AccountRoutes.INPUT_REFUSED, "证件已存在") : status(2);
			}
		}
		if (c == null) {
			store.newCert(u, no, p.getCertType());
		} else {
			c.certNo = no;
			c.certType = p.getCertType();
		}
		// the certificate's tickets become this user's trips at the next trip sync
		store.tickets.touch(no);
		return status(update ? 1 : 0);
	}

	static Reply deleteCert(Request req) {
		Store.User u = req.requireUser();
		C2sDeletCert p = req.requireParams(C2sDeletCert.class);
		Store.Cert c = cert(u, p.getId());
		if (c == null || c.rushFlag != p.getRushFlag()) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "证件不存在");
		}
		u.certs.remove(c);
		return status(1);
	}

	private static Store.Cert cert(Store.User u, long id) {
		for (Store.Cert c : u.certs) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	/**
	 * POST of a photo: the signed-in user (rsid) and, for certificates, one of the user's
	 * certificates (id). A certificate photo puts it and the user's identity check under review.
	 */
	private static void upload(Store store, HttpExchange ex, String rpid) throws IOException {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] photo = ex.getRequestBody().readAllBytes();
			Store.Session s = q.get("rsid") == null ? null : store.sessions.get(q.get("rsid"));
			Store.Cert c = null;
			if (s != null && !rpid.equals("200106")) {
				try {
					c = cert(s.user, Long.parseLong(q.get("id")));
				} catch (RuntimeException e) {
					c = null;
				}
			}
			boolean ok = s != null && rpid.equals(q.get("rpid")) && photo.length > 0
					&& (rpid.equals("200106") || c != null);
			if (ok && c == null) {
				s.user.data.put(HEAD, photo);
			} else if (ok) {
				c.rushStatus = 2;
				s.user.data.put(AUTHEN_STATUS, 2);
			}
			send(ex, "{\"pstatus\":\"" + (ok ? 1 : 0) + "\",\"description\":\"" + (ok ? "上传成功" : "上传失败") + "\"}");
		} finally {
			ex.close();
		}
	}

	/** The encrypted gethead request; answers S2cHeadPhoto {data: the avatar's bytes}, empty when none. */
	private static void getHead(Store store, HttpExchange ex) throws IOException {
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			String rsid = null;
			try {
				JsonElement e = JsonParser.parseString(AesUtil.decrypt(body, SecureCrypto.getKey()))
						.getAsJsonObject().get("rsid");
				rsid = e == null || e.isJsonNull() ? null : e.getAsString();
			} catch (Exception e) {
				rsid = null;
			}
			Store.Session s = rsid == null ? null : store.sessions.get(rsid);
			byte[] head = s == null ? null : (byte[]) s.user.data.get(HEAD);
			send(ex, Reply.GSON.toJson(Collections.singletonMap("data", head == null ? new byte[0] : head)));
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					m.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return m;
	}

	private static void send(HttpExchange ex, String json) throws IOException {
		byte[] b = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/** S2cUpdateUserInfoItem status 1 = changed. */
	private static Reply done() {
		return status(1);
	}

	private static Reply status(int status) {
		return Reply.ok(Collections.singletonMap("status", status));
	}

	private static String str(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
