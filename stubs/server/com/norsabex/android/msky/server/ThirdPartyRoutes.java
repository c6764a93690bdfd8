package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sThirdPartyAuth;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterAppkey;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterBundelHasLgn;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterCancelBound;
import cn.hx.msky.mob.p1.c2s.param.C2sTwitterLogin;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoTwitterSub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Third-party accounts (activity/account): the platforms' app keys (100037), sign-in with a
 * platform's token (1101010), the mobile check of a new third-party account (1101012,
 * ThirdPartyAuthActivity), and on the binding screen the bound list (300167), bind (300127) and
 * unbind (300104). Platforms by rcerttype / rtwitterType: 0 Sina Weibo, 1 Tencent Weibo, 2 QQ,
 * 3 WeChat. The sign-in stand-ins (stubs/java) make tokens "<platform>.<account>.<random>"; a token
 * of another form or platform is refused. Alipay (key login 300098, identity check 300097): the
 * payment stand-in never authorises, so no Alipay authorisation is valid here. Also the WeChat
 * API's code-for-token exchange (GET wxapi/sns/oauth2/access_token, net/WxLoginThread).
 */
final class ThirdPartyRoutes {
	static final String APP_KEY = "100037";
	static final String LOGIN = "1101010";
	static final String MOBILE_AUTH = "1101012";
	static final String KEY_LOGIN = "300098";
	static final String ALIPAY_AUTH = "300097";
	static final String BOUND_LIST = "300167";
	static final String BIND = "300127";
	static final String UNBIND = "300104";
	static final String WX_TOKEN_PATH = "/wxapi/sns/oauth2/access_token";

	/** Token prefixes of the sign-in stand-ins, by platform. */
	private static final String[] PREFIX = { "sina", "tqq", "qq", "wx" };
	/** User.data key: Map<Integer, S2cUserinfoTwitterSub> of the bound platforms (ptwitterid = account). */
	static final String BOUND = "bound";

	private ThirdPartyRoutes() {
	}

	static void register(BackendServer server) {
		Store store = server.store;
		server.route(APP_KEY, ThirdPartyRoutes::appKey);
		server.route(LOGIN, req -> login(store, req));
		server.route(MOBILE_AUTH, req -> mobileAuth(store, req));
		server.route(KEY_LOGIN, req -> Reply.fail(AccountRoutes.LOGIN_REFUSED, "支付宝授权无效"));
		server.route(ALIPAY_AUTH, req -> {
			req.requireUser();
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "支付宝授权无效");
		});
		server.route(BOUND_LIST, ThirdPartyRoutes::boundList);
		server.route(BIND, req -> bind(store, req));
		server.route(UNBIND, ThirdPartyRoutes::unbind);
		server.http().createContext(WX_TOKEN_PATH, ThirdPartyRoutes::wxToken);
	}

	/** Sina: app key and redirect address; Tencent Weibo: app key and secret. */
	static Reply appKey(Request req) {
		C2sTwitterAppkey p = req.requireParams(C2sTwitterAppkey.class);
		S2cTwitterAppkey r = new S2cTwitterAppkey();
		if (p.getRtype() == 0) {
			r.setPappkey("sina-standin-appkey");
			r.setPapppwd("msky://weibo/callback");
		} else if (p.getRtype() == 1) {
			r.setPappkey("tqq-standin-appkey");
			r.setPapppwd("tqq-standin-secret");
		} else {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "不支持的平台");
		}
		return Reply.ok(r);
	}

	/** Signs in the account bound to this platform account; a new one gets an account without mobile. */
	static Reply login(Store store, Request req) {
		C2sTwitterLogin p = req.requireParams(C2sTwitterLogin.class);
		Store.Device d = req.device();
		if (d == null) {
			return Reply.error(Reply.BAD_REQUEST, "设备未注册");
		}
		int type = p.getRtwitterType();
		String account = account(type, p.getRtwitterKey());
		if (account == null) {
			return Reply.fail(AccountRoutes.LOGIN_REFUSED, "第三方授权无效");
		}
		Store.User u = boundUser(store, type, account);
		if (u == null) {
			u = store.newUser(null, null);
			// a login name the user cannot sign in with (no password) until 300360 sets both
			u.userName = PREFIX[type] + "_" + u.id;
			// a third-party account may set a login name once (300360), which clears this
			u.data.put(AccountRoutes.REG_TYPE, String.valueOf(type));
		}
		bound(u).put(type, sub(type, account, p.getRtwitterKey(), p.getRtwitterPwd(), p.getRtwitterPeriod()));
		return Reply.ok(AccountRoutes.userinfo(u, store.login(u, d.clientId).token));
	}

	/** The session of a third-party sign-in takes a mobile checked with an SMS code (200230). */
	static Reply mobileAuth(Store store, Request req) {
		C2sThirdPartyAuth p = req.requireParams(C2sThirdPartyAuth.class);
		Store.Session s = p.getSessionid() == null ? null : store.sessions.get(p.getSessionid());
		if (s == null) {
			return Reply.error(Reply.SESSION_INVALID, "请重新登录");
		}
		String code = p.getMobile() == null ? null : store.smsCodes.get(p.getMobile());
		if (code == null || !code.equals(p.getValcode())) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "验证码错误或已失效");
		}
		Store.User other = store.userByMobile(p.getMobile());
		if (other != null && other != s.user) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "该手机号码已绑定其他帐户");
		}
		store.smsCodes.remove(p.getMobile());
		s.user.mobile = p.getMobile();
		return Reply.ok(AccountRoutes.userinfo(s.user, s.token));
	}

	/** S2cBoundlistinit: the platforms bound to the user. */
	static Reply boundList(Request req) {
		Map<Integer, S2cUserinfoTwitterSub> b = bound(req.requireUser());
		int[] types = new int[b.size()];
		int i = 0;
		for (int t : b.keySet()) {
			types[i++] = t;
		}
		return Reply.ok(Collections.singletonMap("boundedStatus", types));
	}

	static Reply bind(Store store, Request req) {
		Store.User u = req.requireUser();
		C2sTwitterBundelHasLgn p = req.requireParams(C2sTwitterBundelHasLgn.class);
		int type = p.getRcerttype();
		String account = account(type, p.getRtwitterkey());
		if (account == null) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "第三方授权无效");
		}
		Store.User other = boundUser(store, type, account);
		if (other != null && other != u) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "该帐号已绑定其他用户");
		}
		bound(u).put(type, sub(type, account, p.getRtwitterkey(), p.getRtwitterpwd(), p.getPeriod()));
		return Reply.ok(AccountRoutes.userinfo(u, req.token()));
	}

	/** S2cCancelBoundThirdParty: the platforms still bound. */
	static Reply unbind(Request req) {
		Store.User u = req.requireUser();
		C2sTwitterCancelBound p = req.requireParams(C2sTwitterCancelBound.class);
		Map<Integer, S2cUserinfoTwitterSub> b = bound(u);
		if (b.remove(p.getRcerttype()) == null) {
			return Reply.fail(AccountRoutes.INPUT_REFUSED, "该帐号未绑定");
		}
		return Reply.ok(Collections.singletonMap("ptwitterdata", b.values().toArray(new S2cUserinfoTwitterSub[0])));
	}

	@SuppressWarnings("unchecked")
	static Map<Integer, S2cUserinfoTwitterSub> bound(Store.User u) {
		return (Map<Integer, S2cUserinfoTwitterSub>) u.data.computeIfAbsent(BOUND, k -> new TreeMap<Integer, S2cUserinfoTwitterSub>());
	}

	private static Store.User boundUser(Store store, int type, String account) {
		for (Store.User u : store.users.values()) {
			S2cUserinfoTwitterSub s = bound(u).get(type);
			if (s != null && account.equals(s.getPtwitterid())) {
				return u;
			}
		}
		return null;
	}

	private static S2cUserinfoTwitterSub sub(int type, String account, String key, String pwd, String period) {
		S2cUserinfoTwitterSub s = new S2cUserinfoTwitterSub();
		s.setPtype(type);
		s.setPtwitterid(account);
		s.setPkey(key);
		s.setPpwd(pwd == null ? "" : pwd);
		s.setPeriod(period == null ? "" : period);
		return s;
	}

	/** The platform account a stand-in token names, or null. */
	static String account(int type, String token) {
		if (type < 0 || type >= PREFIX.length || token == null) {
			return null;
		}
		String[] part = token.split("\\.");
		return part.length == 3 && part[0].equals(PREFIX[type]) && !part[1].isEmpty() ? part[1] : null;
	}

	/** WeChat's exchange of a sign-in code ("wxcode.<openid>.<random>") for an access token. */
	private static void wxToken(HttpExchange ex) throws IOException {
		try {
			String q = ex.getRequestURI().getRawQuery();
			String code = q == null ? "" : q.replaceFirst("^(.*&)?code=([^&]*).*$", "$2");
			String[] part = code.split("\\.");
			String body;
			if (part.length == 3 && "wxcode".equals(part[0])) {
				body = "{\"access_token\":\"wx." + part[1] + "." + Store.randomHex(16)
						+ "\",\"expires_in\":7200,\"openid\":\"" + part[1] + "\"}";
			} else {
				body = "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
			}
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(b);
			}
		} finally {
			ex.close();
		}
	}
}
