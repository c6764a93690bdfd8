package com.norsabex.android.msky.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's state, in memory only: devices (from install), users and sessions. Handlers run
 * one at a time on the server's single thread, so nothing here is synchronised.
 */
public final class Store {
	/** A device registered by the install request (rpid 1000000). */
	public static final class Device {
		public final long clientId;
		public final String cuuid;
		public final String xmppUser;
		public final String xmppPassword;
		public String model, screenWidth, screenHeight, imei, osType;

		Device(long clientId, String cuuid, String xmppUser, String xmppPassword) {
			this.clientId = clientId;
			this.cuuid = cuuid;
			this.xmppUser = xmppUser;
			this.xmppPassword = xmppPassword;
		}
	}

	/** An account; areas add what they keep about a user. */
	public static final class User {
		public final long id;
		public String userName, password, mobile, nickname;
		public final Map<String, Object> data = new HashMap<>();
		public final List<Cert> certs = new ArrayList<>();
		/** Where the user's trips come from (Tickets.of). */
		final Store store;

		User(long id, Store store) {
			this.id = id;
			this.store = store;
		}
	}

	/** A certificate on a user's list (AccountRoutes 300316/300317/300349); tickets match on certNo. */
	public static final class Cert {
		public final long id;
		public String certNo;
		/** 0 ID card, 1 passport, 2.. other. */
		public int certType;
		/** rushFlag 1: a "rush" certificate; rushStatus: its photo check (0 none, 2 under review). */
		public int rushFlag, rushStatus;

		Cert(long id) {
			this.id = id;
		}
	}

	/** A login: the token is the puuid the client sends back in rsid. */
	public static final class Session {
		public final String token;
		public final User user;
		public final long clientId;

		Session(String token, User user, long clientId) {
			this.token = token;
			this.user = user;
			this.clientId = clientId;
		}
	}

	public final Map<Long, Device> devices = new HashMap<>();
	public final Map<Long, User> users = new HashMap<>();
	public final Map<String, Session> sessions = new HashMap<>();
	/** The airlines' tickets; a user's trips are those of the user's certificates. */
	public final Tickets tickets = new Tickets();
	/** The SMS code last "sent" to each mobile (rpid 200230); a test reads it as the SMS. */
	public final Map<String, String> smsCodes = new HashMap<>();
	/** The captcha last drawn for each client (rcuuid) by CheckinRoutes; a test reads it off the image. */
	public final Map<String, String> randCodes = new HashMap<>();
	/** The forgotten-password captcha last drawn for each client id (AccountRoutes, GET captcha). */
	public final Map<Long, String> captchas = new HashMap<>();
	/** The airport list's version, sent as patimestamp; 0 = no airport data yet. */
	public long airportTimestamp = 0L;
	private long nextClientId = 10001L;
	private long nextUserId = 1L;
	private long nextCertId = 1L;

	public Device newDevice() {
		long id = nextClientId++;
		Device d = new Device(id, "c" + id + "-" + UUID.randomUUID(), "c" + id, randomHex(12));
		devices.put(id, d);
		return d;
	}

	/** The device with this client id and uuid, or null. */
	public Device device(long clientId, String cuuid) {
		Device d = devices.get(clientId);
		return d != null && d.cuuid.equals(cuuid) ? d : null;
	}

	public User newUser(String userName, String password) {
		User u = new User(nextUserId++, this);
		u.userName = userName;
		u.password = password;
		users.put(u.id, u);
		return u;
	}

	public Cert newCert(User u, String certNo, int certType) {
		Cert c = new Cert(nextCertId++);
		c.certNo = certNo;
		c.certType = certType;
		u.certs.add(c);
		return c;
	}

	public User userByMobile(String mobile) {
		for (User u : users.values()) {
			if (mobile != null && mobile.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	public User userByName(String userName) {
		for (User u : users.values()) {
			if (userName != null && userName.equals(u.userName)) {
				return u;
			}
		}
		return null;
	}

	/** Starts a session; its token is 32 hex characters, unlike the 31 of an anonymous rsid. */
	public Session login(User user, long clientId) {
		Session s = new Session(randomHex(32), user, clientId);
		sessions.put(s.token, s);
		return s;
	}

	public void logout(String token) {
		sessions.remove(token);
	}

	static String randomHex(int n) {
		return UUID.randomUUID().toString().replace("-", "").substring(0, n);
	}
}
