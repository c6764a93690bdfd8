package com.norsabex.android.msky.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * One decrypted request envelope (cn.hx.msky.mob.p1.c2s.C2sBodyWrap) and who sent it: the
 * session found by the token in rsid (with the sign cut off), and the device by rcid/rcuuid.
 */
public final class Request {
	public final String path;
	public final JsonObject body;
	public final String rpid, rname, rkey, rsid, rcuuid, rchannel, rcver;
	public final long rcid;
	/** rsid without the sign; "" or null when the client has no token. */
	String token;
	Store.Session session;
	Store.Device device;

	Request(String path, JsonObject body) {
		this.path = path;
		this.body = body;
		rpid = str("rpid");
		rname = str("rname");
		rkey = str("rkey");
		rsid = str("rsid");
		rcuuid = str("rcuuid");
		rchannel = str("rchannel");
		rcver = str("rcver");
		rcid = body.has("rcid") && body.get("rcid").isJsonPrimitive() ? body.get("rcid").getAsLong() : 0L;
	}

	private String str(String k) {
		JsonElement e = body.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	public String token() {
		return token;
	}

	/** The logged-in session, or null. */
	public Store.Session session() {
		return session;
	}

	/** The registered device that sent this, or null. */
	public Store.Device device() {
		return device;
	}

	/** The logged-in user, or an abort with pcode 2 (the client clears its session and opens login). */
	public Store.User requireUser() {
		if (session == null) {
			throw new Reply.Abort(Reply.error(Reply.SESSION_INVALID, "请重新登录"));
		}
		return session.user;
	}

	/** rparams as the app's C2s bean; null when the request has none. */
	public <T> T params(Class<T> type) {
		JsonElement p = body.get("rparams");
		if (p == null || p.isJsonNull()) {
			return null;
		}
		try {
			return Reply.GSON.fromJson(p, type);
		} catch (JsonParseException e) {
			throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "请求参数错误"));
		}
	}

	/** rparams as the bean, or an abort when they are missing. */
	public <T> T requireParams(Class<T> type) {
		T t = params(type);
		if (t == null) {
			throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "请求参数错误"));
		}
		return t;
	}

	/** One string of rparams; "" when absent, as the sign counts null. */
	public String param(String name) {
		JsonElement p = body.get("rparams");
		JsonElement v = p != null && p.isJsonObject() ? p.getAsJsonObject().get(name) : null;
		return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
	}
}
