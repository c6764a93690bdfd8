package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMobileValidateCode;
import cn.hx.msky.mob.p1.c2s.param.C2sUserLoginNew;
import cn.hx.msky.mob.p1.c2s.param.C2sUserReg;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Accounts (notes/protocol.md section 3.1): login with user name and password (1100033,
 * activity/account/LoginSubmitListener) and the account-settings summary (300378,
 * AccountSettingsActivity), which needs a login; registration (RegistActivity): the user-name
 * check (1100036), the SMS validate code (200230, also used by the mobile binding screens) and
 * the registration itself (1100035), which signs the new user in.
 */
final class AccountRoutes {
	static final String LOGIN = "1100033";
	static final String SETTINGS_SUMMARY = "300378";
	static final String CHECK_NAME = "1100036";
	static final String VALIDATE_CODE = "200230";
	static final String REGIST = "1100035";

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
		}
		u.data.put("city", p.getRcity());
		Store.Session s = store.login(u, d.clientId);
		S2cTwitter r = new S2cTwitter();
		r.setS2cUserinfo(userinfo(u, s.token));
		// RegistResponseHandler reads forceAuthen unguarded; "0" = no identity check forced
		r.setForceAuthen("0");
		return Reply.ok(r);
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
		return Reply.ok(r);
	}

	/** The user as the client keeps it (UserDataSync.applyUserInfo); puuid is the session token. */
	static S2cUserinfo userinfo(Store.User u, String token) {
		S2cUserinfo i = new S2cUserinfo();
		i.setPid(u.id);
		i.setPnickname(isBlank(u.nickname) ? u.userName : u.nickname);
		if (u.mobile != null) {
			i.setPmob(u.mobile);
		}
		i.setPuuid(token);
		i.setPtimestamp(System.currentTimeMillis());
		return i;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
