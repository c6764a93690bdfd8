package com.norsabex.android.msky.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * The backend's side of push (GUIDE section 4): the XMPP accounts of devices (install) and users
 * (sign-in) on the project's prosody (stubs/prosody/prosody.cfg.lua, 127.0.0.1:5222), made by
 * in-band registration, and the messages "pushadmin" sends them, which msg/MessagePacketListener
 * accepts. A password is derived from the account name, so an account made by an earlier run on
 * the same prosody still matches. Without prosody the accounts and pushes are skipped.
 */
public final class Push {
	static final String HOST = "127.0.0.1";
	static final int PORT = 5222;
	/** The domain the app names (XmppPushConnection, ServerConfig). */
	static final String DOMAIN = "im.pushserver.example";
	static final String ADMIN = "pushadmin";

	private static XMPPConnection admin;

	private Push() {
	}

	/** The account's password, made on prosody if it is not there yet. */
	static String account(String name) {
		String password = password(name);
		XMPPConnection c = new XMPPConnection(config());
		try {
			c.connect();
			c.getAccountManager().createAccount(name, password);
		} catch (XMPPException e) {
			// "conflict": made before, with this same password; otherwise prosody is not running
			if (e.getXMPPError() == null || !"conflict".equals(e.getXMPPError().getCondition())) {
				System.err.println("push: no account " + name + ": " + e.getMessage());
			}
		} finally {
			c.disconnect();
		}
		return password;
	}

	/** Sends one push (NorsabexMessageBean's JSON) to the account; false when prosody can't be reached. */
	static synchronized boolean send(String name, int type, String title, String content, String summary) {
		JsonObject body = new JsonObject();
		body.addProperty("type", type);
		body.addProperty("title", title);
		body.addProperty("content", content);
		body.addProperty("summary", summary);
		body.addProperty("property", "");
		try {
			if (admin == null || !admin.isAuthenticated()) {
				String password = account(ADMIN);
				admin = new XMPPConnection(config());
				admin.connect();
				admin.login(ADMIN, password, "backend");
			}
			Message m = new Message(name + "@" + DOMAIN, Message.Type.chat);
			m.setBody(body.toString());
			admin.sendPacket(m);
			return true;
		} catch (XMPPException e) {
			System.err.println("push: not sent to " + name + ": " + e.getMessage());
			admin = null;
			return false;
		}
	}

	private static ConnectionConfiguration config() {
		ConnectionConfiguration config = new ConnectionConfiguration(HOST, PORT, DOMAIN);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		config.setSendPresence(false);
		return config;
	}

	private static String password(String name) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(("msky-push:" + name).getBytes(StandardCharsets.UTF_8));
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < 6; i++) {
				s.append(String.format("%02x", d[i]));
			}
			return s.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
