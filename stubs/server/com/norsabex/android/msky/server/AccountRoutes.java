package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sUserLoginNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

/**
 * Accounts (notes/protocol.md section 3.1): login with user name and password (1100033,
 * activity/account/LoginSubmitListener) and the account-settings summary (300378,
 * AccountSettingsActivity), which needs a login.
 */
final class AccountRoutes {
	static final String LOGIN = "1100033";
	static final String SETTINGS_SUMMARY = "300378";

	/** perrcode of a refused login; the client shows perrmsg. */
	static final int LOGIN_REFUSED = 1;

	private AccountRoutes() {
	}

	static void register(BackendServer server) {
		server.route(LOGIN, req -> login(server.store, req));
		server.route(SETTINGS_SUMMARY, AccountRoutes::settingsSummary);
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
