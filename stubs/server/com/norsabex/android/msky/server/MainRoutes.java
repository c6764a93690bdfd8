package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAdvdata;
import cn.hx.msky.mob.p1.c2s.param.C2sNorsabexIndex;
import cn.hx.msky.mob.p1.c2s.param.C2sStartUp;
import cn.hx.msky.mob.p1.s2c.data.S2cAdvData;
import cn.hx.msky.mob.p1.s2c.data.S2cAdvList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdateSub;
import cn.hx.msky.mob.p1.s2c.data.S2cNorsabexIndex;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cStartUp;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTreasureBox;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStat;
import cn.hx.msky.mob.p1.s2c.data.S2cUpgrade;
import cn.hx.msky.mob.p1.s2c.data.WBairportDyn;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The main screen (notes/protocol.md sections 3.3, 3.5, 3.10; activity/main/MainActivity): the
 * startup bundle (300119), the home ads (311000) with their images and pages under /msky/adv/,
 * and the home index (300666). Airport dynamics and weather, airport-list changes, ads and the
 * treasure box come from the seed stubs/server/seed/home.json; the user, the user's trips (from
 * the tickets, Tickets.of) and the unread flag from the store.
 */
public final class MainRoutes {
	static final String STARTUP = "300119";
	static final String ADS = "311000";
	static final String INDEX = "300666";

	/** User.data key: how many of the user's messages are unread (Integer). */
	public static final String UNREAD = "unreadMessages";
	/** User.data key: 1 once the user's identity is authenticated (Integer). */
	public static final String AUTH_STATUS = "authstatus";

	/** Read relative to the project root, where the build and the start command run. */
	static final Path SEED = Paths.get("stubs", "server", "seed", "home.json");
	static final String ADV_PATH = "/msky/adv/";

	/** perrcode when the index is asked for an airport the seed does not know. */
	static final int UNKNOWN_AIRPORT = 1;

	private final BackendServer server;
	private final Map<String, WBairportDyn> airports = new LinkedHashMap<>();
	private final List<S2cAirPortSearchUpdateSub> airportChanges = new ArrayList<>();
	private final List<Long> changeTimes = new ArrayList<>();
	private final List<JsonObject> ads = new ArrayList<>();
	private final S2cTreasureBox treasureBox;

	private MainRoutes(BackendServer server, JsonObject seed) {
		this.server = server;
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("airports").entrySet()) {
			airports.put(e.getKey(), Reply.GSON.fromJson(e.getValue(), WBairportDyn.class));
		}
		for (JsonElement e : seed.getAsJsonArray("airportChanges")) {
			airportChanges.add(Reply.GSON.fromJson(e, S2cAirPortSearchUpdateSub.class));
			changeTimes.add(e.getAsJsonObject().get("timestamp").getAsLong());
		}
		for (JsonElement e : seed.getAsJsonArray("ads")) {
			ads.add(e.getAsJsonObject());
		}
		treasureBox = Reply.GSON.fromJson(seed.get("treasureBox"), S2cTreasureBox.class);
	}

	static void register(BackendServer server) {
		JsonObject seed = Seeds.read(SEED).getAsJsonObject();
		MainRoutes r = new MainRoutes(server, seed);
		server.route(STARTUP, r::startUp);
		server.route(ADS, r::ads);
		server.route(INDEX, r::index);
		server.http().createContext(ADV_PATH, r::serveAdv);
	}

	/** The user's trips: the trips of the tickets of the user's certificates (Tickets.of), read-only. */
	public static List<S2cTravelSub> trips(Store.User u) {
		List<S2cTravelSub> trips = new ArrayList<>();
		for (Tickets.Ticket k : u.store.tickets.of(u)) {
			trips.add(k.trip);
		}
		return Collections.unmodifiableList(trips);
	}

	// ---- 300119 startup

	Reply startUp(Request req) {
		C2sStartUp p = req.requireParams(C2sStartUp.class);
		S2cStartUp r = new S2cStartUp();
		// Type 3 is "no upgrade": the client then stores what follows.
		S2cUpgrade upgrade = new S2cUpgrade();
		upgrade.setPupgradetype(3);
		r.setPupgrade(upgrade);
		r.setParcflag("1");

		List<S2cAirPortSearchUpdateSub> changes = new ArrayList<>();
		long latest = server.store.airportTimestamp;
		for (int i = 0; i < airportChanges.size(); i++) {
			long t = changeTimes.get(i);
			latest = Math.max(latest, t);
			if (t > p.getRatimestamp()) {
				changes.add(airportChanges.get(i));
			}
		}
		r.setPairportarray(changes.toArray(new S2cAirPortSearchUpdateSub[0]));
		r.setPatimestamp(latest);

		Store.Session s = req.session();
		// The year summary entry is for signed-in users.
		r.setActivity2013Flag(s == null ? "1" : "2");
		if (s != null) {
			r.setPuserinfo(AccountRoutes.userinfo(s.user, s.token));
			List<S2cTravelSub> changed = new ArrayList<>();
			for (S2cTravelSub t : trips(s.user)) {
				if (t.getPmodifytime() > p.getRttimestamp()) {
					changed.add(t);
				}
			}
			r.setPtraveldata(changed.toArray(new S2cTravelSub[0]));
			r.setPtripstat(tripStat(s.user));
		}
		return Reply.ok(r);
	}

	// ---- 311000 ads

	Reply ads(Request req) {
		C2sAdvdata p = req.requireParams(C2sAdvdata.class);
		if (p.getScreenWidth() <= 0 || p.getScreenHeight() <= 0) {
			return Reply.error(Reply.BAD_REQUEST, "屏幕尺寸错误");
		}
		// Pictures are made for the screen: full width, a third of it high.
		int w = Math.min(p.getScreenWidth(), 1080);
		int h = Math.max(1, w / 3);
		String base = "http://127.0.0.1:" + server.port() + ADV_PATH;
		List<S2cAdvData> list = new ArrayList<>();
		for (JsonObject ad : ads) {
			if (ad.get("forTrip").getAsBoolean() && p.getHaveFutureTrip() != 1) {
				continue;
			}
			String id = ad.get("id").getAsString();
			S2cAdvData d = new S2cAdvData();
			d.setNextStepType(ad.get("nextStepType").getAsString());
			d.setNextStepKeyInfo(base + id + ".html");
			d.setTitle(ad.get("title").getAsString());
			d.setText(ad.get("text").getAsString());
			d.setPicPath(base + id + ".png?w=" + w + "&h=" + h);
			list.add(d);
		}
		S2cAdvList r = new S2cAdvList();
		r.setAdvertDataList(list);
		return Reply.ok(r);
	}

	/** GET /msky/adv/ID.png?w=&h= : a solid picture in the ad's colour; ID.html : its page. */
	private void serveAdv(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(ADV_PATH.length());
			JsonObject ad = null;
			for (JsonObject a : ads) {
				if (name.equals(a.get("id").getAsString() + ".png") || name.equals(a.get("id").getAsString() + ".html")) {
					ad = a;
				}
			}
			if (!"GET".equals(ex.getRequestMethod()) || ad == null) {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (name.endsWith(".png")) {
				Map<String, String> q = query(ex.getRequestURI().getRawQuery());
				int w = clamp(q.get("w"), 64);
				int h = clamp(q.get("h"), 32);
				int rgb = Integer.parseInt(ad.get("color").getAsString(), 16);
				BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				for (int y = 0; y < h; y++) {
					for (int x = 0; x < w; x++) {
						img.setRGB(x, y, rgb);
					}
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(img, "png", png);
				send(ex, 200, "image/png", png.toByteArray());
			} else {
				String html = "<html><head><meta charset=\"utf-8\"><title>" + ad.get("title").getAsString()
						+ "</title></head><body><h1>" + ad.get("text").getAsString() + "</h1></body></html>";
				send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(kv.substring(0, i), kv.substring(i + 1));
				}
			}
		}
		return q;
	}

	private static int clamp(String v, int dflt) {
		try {
			return Math.max(1, Math.min(1080, Integer.parseInt(v)));
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- 300666 home index

	Reply index(Request req) {
		C2sNorsabexIndex p = req.requireParams(C2sNorsabexIndex.class);
		WBairportDyn home = airports.get(p.getAirport());
		if (home == null) {
			return Reply.fail(UNKNOWN_AIRPORT, "暂无该机场信息");
		}
		S2cNorsabexIndex r = new S2cNorsabexIndex();
		r.setAirport1(home);
		Store.Session s = req.session();
		// An unknown or missing session makes the client log itself out.
		r.setLoginstatus(s == null ? 0 : 1);
		if (s != null) {
			Store.User u = s.user;
			r.setAuthstatus(intData(u, AUTH_STATUS));
			// Check-in from the card needs the mobile on the account.
			r.setInfocomplete(u.mobile == null || u.mobile.trim().isEmpty() ? 0 : 1);
			r.setUnreadmsg(intData(u, UNREAD) > 0 ? 1 : 0);
			r.setPtripstat(tripStat(u));
			r.setTreasurebox(treasureBox);
			S2cTravelSub next = nextTrip(u);
			WBairportDyn dep = next == null ? null : airports.get(next.getPbegaddress());
			WBairportDyn arr = next == null ? null : airports.get(next.getPendaddress());
			// The flight card shows both airports, so a trip outside the seed stays off the index.
			if (dep != null && arr != null) {
				r.setPtraveldata(next);
				r.setPflystatus(flightStatus(next, dep, arr));
				r.setAirport1(dep);
				r.setAirport2(arr);
			}
		}
		return Reply.ok(r);
	}

	private static int intData(Store.User u, String key) {
		Object v = u.data.get(key);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The first trip from today on, by date and departure time. */
	private static S2cTravelSub nextTrip(Store.User u) {
		String today = today();
		S2cTravelSub next = null;
		Comparator<S2cTravelSub> order = Comparator.comparing(S2cTravelSub::getPflydate)
				.thenComparing(S2cTravelSub::getPflybegtime);
		for (S2cTravelSub t : trips(u)) {
			if (t.getPflydate().compareTo(today) >= 0 && (next == null || order.compare(t, next) < 0)) {
				next = t;
			}
		}
		return next;
	}

	/** The trip's flight as planned: no live flight data backs the stand-in's trips. */
	private static S2cSearchFlyByCode flightStatus(S2cTravelSub t, WBairportDyn dep, WBairportDyn arr) {
		S2cSearchFlyByCode f = new S2cSearchFlyByCode();
		f.setPflycode(t.getPflynum());
		f.setPdate1(t.getPflydate());
		f.setPdate2(t.getPflydate());
		f.setPairport1(t.getPbegaddress());
		f.setPairport2(t.getPendaddress());
		f.setPcity1(t.getPbegcity());
		f.setPcity2(t.getPendcity());
		f.setPterminal1(t.getPflybegterm());
		f.setPterminal2(t.getPflyendterm());
		f.setPplantime1(t.getPflybegtime());
		f.setPplantime2(t.getPflyendtime());
		f.setPgate1(t.getPboardinggatenum() == null || t.getPboardinggatenum().isEmpty() ? "待定" : t.getPboardinggatenum());
		f.setPdesc1(dep.getType());
		f.setPdesc2(arr.getType());
		f.setPstatus("计划");
		f.setCkiCounter(t.getPbegaddress() + t.getPflybegterm() + "值机柜台");
		return f;
	}

	/** Totals over the user's trips before today: count, minutes (as the app reads them), km; open: not yet flown. */
	static S2cTripStat tripStat(Store.User u) {
		String today = today();
		int amount = 0, open = 0, minutes = 0, km = 0;
		for (S2cTravelSub t : trips(u)) {
			if (t.getPflydate().compareTo(today) < 0) {
				amount++;
				minutes += number(t.getPflytotaltime());
				km += Tickets.km(t.getPflykilo());
			}
			// Tickets.of: location 1 departs later, as the list's coming trips
			if (t.getLocation() == 1) {
				open++;
			}
		}
		S2cTripStat st = new S2cTripStat();
		st.setTripamount(amount);
		st.setTripopenamount(open);
		st.setTriptotaltime(minutes);
		st.setTriptotalmileage(km);
		return st;
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
