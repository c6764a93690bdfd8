package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyexchangecode;
import cn.hx.msky.mob.p1.s2c.data.S2cIfhaveexchangecode;
import cn.hx.msky.mob.p1.s2c.data.S2cVerifyexchangecode;

/**
 * The exchange-code (U code) privilege of UmePrivilegeActivity and the radar map (310111 "has
 * the user redeemed a code?", 310101 "redeem this code"). This is a purchase check and stays in
 * force (shared/GUIDE.md section 4): the stand-in issues no codes, so it refuses every code and
 * nobody ever has one. Tests begin behind the check by setting the app's own pass themselves.
 */
final class PrivilegeRoutes {
	static final String HAVE_CODE = "310111";
	static final String VERIFY_CODE = "310101";

	private PrivilegeRoutes() {
	}

	static void register(BackendServer server) {
		server.route(HAVE_CODE, PrivilegeRoutes::haveCode);
		server.route(VERIFY_CODE, PrivilegeRoutes::verifyCode);
	}

	static Reply haveCode(Request req) {
		S2cIfhaveexchangecode r = new S2cIfhaveexchangecode();
		r.setHavecode(0);
		return Reply.ok(r);
	}

	static Reply verifyCode(Request req) {
		C2sVerifyexchangecode p = req.requireParams(C2sVerifyexchangecode.class);
		S2cVerifyexchangecode r = new S2cVerifyexchangecode();
		r.setIsSuccess(0);
		r.setDescription(p.getExchangeCode() == null || p.getExchangeCode().trim().isEmpty() ? "请输入兑换码" : "兑换码无效");
		return Reply.ok(r);
	}
}
