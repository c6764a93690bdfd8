package com.norsabex.android.msky.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * One answer in the envelope parser/ResponseParser reads: pret 1 with presp{perrcode, perrmsg,
 * pdata}, or pret 0 with perror{pcode, pmessage}. pdata is the app's own S2c bean (or any object
 * with its field names), written with a default Gson as ResponseParser reads it back.
 */
public final class Reply {
	/** perror codes, as install/ResultHandler treats them: 2 clears the session and opens login. */
	public static final int SESSION_INVALID = 2;
	/** 3 to 7 show pmessage in a dialog. */
	public static final int BAD_REQUEST = 3;
	public static final int BAD_SIGN = 4;
	public static final int UNKNOWN_RPID = 5;

	static final Gson GSON = new Gson();

	final boolean ok;
	final int code;
	final String message;
	final Object pdata;

	private Reply(boolean ok, int code, String message, Object pdata) {
		this.ok = ok;
		this.code = code;
		this.message = message;
		this.pdata = pdata;
	}

	/** Success; pdata may be null (success without data). */
	public static Reply ok(Object pdata) {
		return new Reply(true, 0, null, pdata);
	}

	/** A business error (wrong password, nothing found): perrcode != 0 and its message. */
	public static Reply fail(int perrcode, String perrmsg) {
		if (perrcode == 0) {
			throw new IllegalArgumentException("perrcode 0 is success");
		}
		return new Reply(true, perrcode, perrmsg, null);
	}

	/** A protocol error: pret 0 with perror{pcode, pmessage}. */
	public static Reply error(int pcode, String pmessage) {
		return new Reply(false, pcode, pmessage, null);
	}

	JsonObject toJson(String rkey, String rpid) {
		JsonObject env = new JsonObject();
		env.addProperty("pver", "1.0");
		env.addProperty("pret", ok ? 1 : 0);
		if (ok) {
			env.addProperty("pkey", rkey == null ? "" : rkey);
			int ppid = 0;
			try {
				ppid = Integer.parseInt(rpid);
			} catch (RuntimeException e) {
				// ppid only has to be a number; nothing in the app reads it
			}
			env.addProperty("ppid", ppid);
			JsonObject presp = new JsonObject();
			presp.addProperty("perrcode", code);
			if (message != null) {
				presp.addProperty("perrmsg", message);
			}
			if (code == 0 && pdata != null) {
				presp.add("pdata", GSON.toJsonTree(pdata));
			}
			env.add("presp", presp);
		} else {
			JsonObject perror = new JsonObject();
			perror.addProperty("pcode", code);
			perror.addProperty("pmessage", message == null ? "" : message);
			env.add("perror", perror);
		}
		return env;
	}

	/** Thrown by a handler (or Request's helpers) to answer with this reply at once. */
	public static final class Abort extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final Reply reply;

		public Abort(Reply reply) {
			super(reply.message, null, false, false);
			this.reply = reply;
		}
	}

	@Override
	public String toString() {
		return (ok ? "pret 1 perrcode " : "pret 0 pcode ") + code + (message == null ? "" : " " + message);
	}
}
