package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sChangePwd;
import cn.hx.msky.mob.p1.c2s.param.C2sChangePwdGet;
import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.c2s.param.C2sUserLoginNew;
import cn.hx.msky.mob.p1.c2s.param.C2sUserReg;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoTwitterSub;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Accounts (notes/protocol.md section 3.1): login with user name and password (1100033,
 * activity/account/LoginSubmitListener) and the account-settings summary (300378,
 * AccountSettingsActivity), which needs a login; registration (RegistActivity): the user-name
 * check (1100036), the SMS validate code (200230, also used by the mobile binding screens) and
 * the registration itself (1100035), which signs the new user in. Passwords: the change of a
 * signed-in user (100011, ModifyPasswdActivity) and the forgotten password (ForgetPassActivity):
 * captcha image (GET captcha?rcid=), mobile + captcha (200011, "sends" an SMS code), then mobile +
 * SMS code + new password (200012, ForgetPassActivity2).
 */
final class AccountRoutes {
	static final String LOGIN = "1100033";
	static final String SETTINGS_SUMMARY = "300378";
	static final String CHECK_NAME = "1100036";
	static final String VALIDATE_CODE = "200230";
	static final String REGIST = "1100035";
	static final String CHANGE_PASSWORD = "100011";
	static final String FORGET_QUERY = "200011";
	static final String FORGET_RESET = "200012";
	/** The captcha image ForgetPassActivity loads (string rmob + client id). */
	static final String CAPTCHA_PATH = "/msky/captcha";

	/** User.data key: the platform (0..3) of an account made by a third-party sign-in. */
	static final String REG_TYPE = "regType";

	/** perrcode of a refused login; the client shows perrmsg. */
	static final int LOGIN_REFUSED = 1;
	/** perrcode of refused input (name, mobile, code); the client shows perrmsg. */
	static final int INPUT_REFUSED = 1;

	private static final Pattern USER_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{3,15}");
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,20}");
	private static final Pattern MOBILE = Pattern.compile("1[0-9]{10}");
	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountRoutes() {
	}

	static void register(BackendServer server) {
		server.route(LOGIN, req -> login(server.store, req));
		server.route(SETTINGS_SUMMARY, AccountRoutes::settingsSummary);
		server.route(CHECK_NAME, req -> checkName(server.store, req));
		server.route(VALIDATE_CODE, req -> validateCode(server.store, req));
		server.route(REGIST, req -> regist(server.store, req));
		server.route(CHANGE_PASSWORD, AccountRoutes::changePassword);
		server.route(FORGET_QUERY, req -> forgetQuery(server.store, req));
		server.route(FORGET_RESET, req -> forgetReset(server.store, req));
		server.http().createContext(CAPTCHA_PATH, ex -> serveCaptcha(server.store, ex));
	}

	static Reply login(Store store, Request req) {
		C2sUserLoginNew p = req.requireParams(C2sUserLoginNew.class);
		// A session belongs to a device, so the client must have installed first.
		Store.Device d = req.device();
		if (d == null) {
			return Reply.error(Reply.BAD_REQUEST, "设备未注册");
		}
		if (isBlank(p.getuserName()) || isBlank(p.getpassWord())) {
			return Reply.fail(LOGIN_REFUSED, "请输入用户名和密码");
		}
		Store.User u = store.userByName(p.getuserName());
		if (u == null || !p.getpassWord().equals(u.password)) {
			return Reply.fail(LOGIN_REFUSED, "用户名或密码错误");
		}
		Store.Session s = store.login(u, d.clientId);
		S2cUserLgnNew r = new S2cUserLgnNew();
		r.setPuserinfo(userinfo(u, s.token));
		// the sign-in brings the user's trips (tickets of the user's certificates) and their totals
		r.setPtraveldata(MainRoutes.trips(u).toArray(new S2cTravelSub[0]));
		r.setPtripstat(MainRoutes.tripStat(u));
		return Reply.ok(r);
	}

	/** S2cCheckNameRepeat: status 1 = the name is taken, 0 = free. */
	static Reply checkName(Store store, Request req) {
		C2sUserReg p = req.requireParams(C2sUserReg.class);
		if (p.getRuserName() == null || !USER_NAME.matcher(p.getRuserName()).matches()) {
			return Reply.fail(INPUT_REFUSED, "用户名须为4-16位字母、数字或下划线，且以字母开头");
		}
		return Reply.ok(Collections.singletonMap("status", store.userByName(p.getRuserName()) == null ? 0 : 1));
	}

	/** "Sends" a six-digit code: it is kept per mobile; S2cGetMobileValidateCode result 0 = sent. */
	static Reply validateCode(Store store, Request req) {
		C2sGetMobileValidateCode p = req.requireParams(C2sGetMobileValidateCode.class);
		if (p.getRmob() == null || !MOBILE.matcher(p.getRmob()).matches()) {
			return Reply.fail(INPUT_REFUSED, "手机号码格式不正确");
		}
		store.smsCodes.put(p.getRmob(), String.format("%06d", RANDOM.nextInt(1000000)));
		return Reply.ok(Collections.singletonMap("result", 0));
	}

	/** Creates the user and signs it in on this device (S2cTwitter, as a login). */
	static Reply regist(Store store, Request req) {
		C2sUserReg p = req.requireParams(C2sUserReg.class);
		Store.Device d = req.device();
		if (d == null) {
			return Reply.error(Reply.BAD_REQUEST, "设备未注册");
		}
		String name = p.getRuserName();
		if (name == null || !USER_NAME.matcher(name).matches()) {
			return Reply.fail(INPUT_REFUSED, "用户名须为4-16位字母、数字或下划线，且以字母开头");
		}
		if (p.getRpwd() == null || !PASSWORD.matcher(p.getRpwd()).matches()) {
			return Reply.fail(INPUT_REFUSED, "密码须为6-20位字母或数字");
		}
		if (p.getRmob() == null || !MOBILE.matcher(p.getRmob()).matches()) {
			return Reply.fail(INPUT_REFUSED, "手机号码格式不正确");
		}
		String code = store.smsCodes.get(p.getRmob());
		if (code == null || !code.equals(p.getRvalidateCode())) {
			return Reply.fail(INPUT_REFUSED, "验证码错误或已失效");
		}
		if (store.userByName(name) != null) {
			return Reply.fail(INPUT_REFUSED, "用户名已被占用");
		}
		store.smsCodes.remove(p.getRmob());
		Store.User u = store.newUser(name, p.getRpwd());
		u.mobile = p.getRmob();
		if (!isBlank(p.getRchnName())) {
			u.data.put("chnName", p.getRchnName());
		}
		if (!isBlank(p.getRcertNo())) {
			u.data.put("certNo", p.getRcertNo());
			store.newCert(u, p.getRcertNo(), 0);
			store.tickets.touch(p.getRcertNo());
		}
		u.data.put("city", p.getRcity());
		Store.Session s = store.login(u, d.clientId);
		S2cTwitter r = new S2cTwitter();
		r.setS2cUserinfo(userinfo(u, s.token));
		r.setPtraveldata(MainRoutes.trips(u).toArray(new S2cTravelSub[0]));
		r.setPtripstat(MainRoutes.tripStat(u));
		// RegistResponseHandler reads forceAuthen unguarded; "0" = no identity check forced
		r.setForceAuthen("0");
		return Reply.ok(r);
	}

	/** Old password must match, the new one follows the app's rule; the reply carries no data. */
	static Reply changePassword(Request req) {
		Store.User u = req.requireUser();
		C2sChangePwd p = req.requireParams(C2sChangePwd.class);
		if (p.getRorgpwd() == null || !p.getRorgpwd().equals(u.password)) {
			return Reply.fail(INPUT_REFUSED, "原密码错误");
		}
		if (p.getRnewpwd() == null || !PASSWORD.matcher(p.getRnewpwd()).matches()) {
			return Reply.fail(INPUT_REFUSED, "密码须为6-20位字母或数字");
		}
		u.password = p.getRnewpwd();
		return Reply.ok(null);
	}

	/**
	 * Step 1: the captcha drawn for this client and a mobile a user has; then a six-digit code is
	 * "sent" to that mobile (kept in store.smsCodes). The app sends rnickname empty; a given one
	 * must be the user's.
	 */
	static Reply forgetQuery(Store store, Request req) {
		// C2sPwdGet has setters only: its fields are read off the JSON
		JsonObject p = req.requireParams(JsonObject.class);
		String mobile = string(p, "rmob");
		String nickname = string(p, "rnickname");
		String captcha = store.captchas.remove(req.rcid);
		if (captcha == null || !captcha.equalsIgnoreCase(string(p, "rcode"))) {
			return Reply.fail(INPUT_REFUSED, "验证码错误");
		}
		Store.User u = store.userByMobile(mobile);
		if (u == null || !isBlank(nickname) && !nickname.equals(u.userName)) {
			return Reply.fail(INPUT_REFUSED, "该手机号码未绑定用户");
		}
		store.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
		return Reply.ok(null);
	}

	/** Step 2: S2cChangePassword, state 0 = changed, otherwise msg says why. */
	static Reply forgetReset(Store store, Request req) {
		C2sChangePwdGet p = req.requireParams(C2sChangePwdGet.class);
		String code = store.smsCodes.get(p.getRmob());
		Store.User u = store.userByMobile(p.getRmob());
		if (u == null || code == null || !code.equals(p.getRcode())) {
			return Reply.ok(changePassword(1, "激活码错误或已失效"));
		}
		if (p.getRpassword() == null || !PASSWORD.matcher(p.getRpassword()).matches()) {
			return Reply.ok(changePassword(1, "密码须为6-20位字母或数字"));
		}
		store.smsCodes.remove(p.getRmob());
		u.password = p.getRpassword();
		return Reply.ok(changePassword(0, "密码修改成功"));
	}

	private static String string(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static Map<String, Object> changePassword(int state, String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("state", state);
		r.put("msg", msg);
		return r;
	}

	/** GET captcha?rcid=N : four new digits for that client, drawn as a PNG. */
	private static void serveCaptcha(Store store, HttpExchange ex) throws IOException {
		try {
			String raw = ex.getRequestURI().getRawQuery();
			long rcid;
			try {
				rcid = Long.parseLong(raw == null ? "" : raw.replaceFirst("^.*rcid=([-0-9]+).*$", "$1"));
			} catch (NumberFormatException e) {
				rcid = Long.MIN_VALUE;
			}
			byte[] body;
			int status;
			String type;
			if (!"GET".equals(ex.getRequestMethod()) || rcid == Long.MIN_VALUE) {
				status = 404;
				type = "text/plain; charset=UTF-8";
				body = "not found".getBytes(StandardCharsets.UTF_8);
			} else {
				String code = String.format("%04d", RANDOM.nextInt(10000));
				store.captchas.put(rcid, code);
				BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, 80, 30);
				g.setColor(Color.BLACK);
				g.drawString(code, 20, 20);
				g.dispose();
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				status = 200;
				type = "image/png";
				body = png.toByteArray();
			}
			MapRoutes.send(ex, status, type, body);
		} finally {
			// also when drawing fails; closing twice is harmless
			ex.close();
		}
	}

	static Reply settingsSummary(Request req) {
		Store.User u = req.requireUser();
		S2cUserinfoinit r = new S2cUserinfoinit();
		String chn = (String) u.data.get("chnName");
		String sur = (String) u.data.get("surName");
		String given = (String) u.data.get("givenName");
		r.setChnName(chn);
		r.setSurName(sur);
		r.setGivenName(given);
		r.setNicknameComplete(isBlank(u.nickname) ? 0 : 1);
		r.setChnNameComplete(isBlank(chn) ? 0 : 1);
		r.setEngNameComplete(isBlank(sur) || isBlank(given) ? 0 : 1);
		r.setAuthenStatus((Integer) u.data.getOrDefault(ProfileRoutes.AUTHEN_STATUS, 0));
		return Reply.ok(r);
	}

	/** The user as the client keeps it (UserDataSync.applyUserInfo); puuid is the session token. */
	static S2cUserinfo userinfo(Store.User u, String token) {
		S2cUserinfo i = new S2cUserinfo();
		i.setPid(u.id);
		i.setPnickname(u.userName);
		i.setPnickname2(u.nickname == null ? "" : u.nickname);
		if (u.mobile != null) {
			i.setPmob(u.mobile);
		}
		i.setPuuid(token);
		// the signed-in app's push account (pnickname) and its password, made on prosody
		i.setPpassword(Push.account(u.userName));
		// the message settings the client applies (SettingsRoutes' notice settings); until saved, the
		// app's own defaults: messages on, sent at night (免打扰 off), level 2
		int[] notice = (int[]) u.data.getOrDefault(SettingsRoutes.NOTICE, new int[] { 1, 1, 2 });
		i.setIsMsgOpen(notice[0]);
		i.setIsSendAtNight(notice[1]);
		i.setNoticeLevel(notice[2]);
		i.setPtimestamp(System.currentTimeMillis());
		String chn = (String) u.data.get("chnName");
		String sur = (String) u.data.get("surName");
		String given = (String) u.data.get("givenName");
		i.setPrealname(chn == null ? "" : chn);
		// the app shows and keeps the English name as "given sur"
		i.setPenname(isBlank(sur) || isBlank(given) ? "" : given + " " + sur);
		for (Store.Cert c : u.certs) {
			if (c.certType == 0) {
				i.setPcertid(c.certNo);
				break;
			}
		}
		i.setRegType((String) u.data.getOrDefault(REG_TYPE, ""));
		i.setPtwitterdata(ThirdPartyRoutes.bound(u).values().toArray(new S2cUserinfoTwitterSub[0]));
		i.setPtraveldata(MainRoutes.trips(u).toArray(new S2cTravelSub[0]));
		i.setPtripstat(MainRoutes.tripStat(u));
		return i;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
