package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Flight status by flight number (300027, searchflybycode; notes/protocol.md): the signed-in
 * user's trips on that date, then the daily flights of the seed stubs/server/seed/flights.json,
 * filtered by the request's airports when given. The client signs it (StringUtils flag 4:
 * code, arrival, departure, date).
 * Flight status by route (300028, C2sSearchFlyByArea): the seed's daily flights from one airport
 * to another on a date. The client signs it (flag 3: arrival, date, departure).
 */
public final class FlightRoutes {
	static final String SEARCH_BY_CODE = "300027";
	static final String SEARCH_BY_AREA = "300028";

	static final Path SEED = Paths.get("stubs", "server", "seed", "flights.json");

	/** perrcode when no flight matches. */
	static final int NO_FLIGHT = 1;

	private final List<JsonObject> flights = new ArrayList<>();

	static void register(BackendServer server) {
		FlightRoutes r = new FlightRoutes();
		try {
			for (JsonElement e : JsonParser.parseString(Files.readString(SEED, StandardCharsets.UTF_8)).getAsJsonArray()) {
				r.flights.add(e.getAsJsonObject());
			}
		} catch (IOException e) {
			throw new UncheckedIOException("seed " + SEED.toAbsolutePath(), e);
		}
		server.signedRoute(SEARCH_BY_CODE, req -> new String[] { param(req, "rflycode"), param(req, "rendcity"),
				param(req, "rstartcity"), param(req, "rdate") }, r::searchByCode);
		server.signedRoute(SEARCH_BY_AREA, req -> new String[] { param(req, "rendcity"), param(req, "rdate"),
				param(req, "rstartcity") }, r::searchByArea);
	}

	Reply searchByArea(Request req) {
		req.requireParams(C2sSearchFlyByArea.class);
		String start = param(req, "rstartcity").trim().toUpperCase();
		String end = param(req, "rendcity").trim().toUpperCase();
		String date = isoDate(param(req, "rdate"));
		if (!start.matches("[A-Z]{3}") || !end.matches("[A-Z]{3}") || start.equals(end) || date == null) {
			return Reply.error(Reply.BAD_REQUEST, "出发城市、到达城市或日期错误");
		}
		List<S2cSearchFlyByCode> found = new ArrayList<>();
		for (JsonObject f : flights) {
			if (start.equals(f.get("from").getAsString()) && end.equals(f.get("to").getAsString())) {
				S2cSearchFlyByCode s = status(f.get("flycode").getAsString(), date, start, end,
						f.get("term1").getAsString(), f.get("term2").getAsString(), f.get("dep").getAsString(),
						f.get("arr").getAsString());
				s.setPlanetype(f.has("plane") ? f.get("plane").getAsString() : "");
				found.add(s);
			}
		}
		if (found.isEmpty()) {
			return Reply.fail(NO_FLIGHT, "暂无该航线航班信息");
		}
		found.sort((a, b) -> a.getPplantime1().compareTo(b.getPplantime1()));
		S2cSearchFlyByArea r = new S2cSearchFlyByArea();
		r.setPcont(found.toArray(new S2cSearchFlyByCode[0]));
		return Reply.ok(r);
	}

	Reply searchByCode(Request req) {
		// the app's C2sSearchFlyByCode has setters only: its fields are read from rparams
		req.requireParams(C2sSearchFlyByCode.class);
		String code = param(req, "rflycode").trim().toUpperCase();
		String date = isoDate(param(req, "rdate"));
		String start = param(req, "rstartcity");
		String end = param(req, "rendcity");
		if (code.length() < 3 || date == null) {
			return Reply.error(Reply.BAD_REQUEST, "航班号或日期错误");
		}
		List<S2cSearchFlyByCode> found = new ArrayList<>();
		Store.Session s = req.session();
		if (s != null) {
			for (S2cTravelSub t : MainRoutes.trips(s.user)) {
				if (code.equalsIgnoreCase(t.getPflynum()) && date.equals(t.getPflydate())
						&& on(start, end, t.getPbegaddress(), t.getPendaddress())) {
					found.add(status(code, date, t.getPbegaddress(), t.getPendaddress(), t.getPflybegterm(),
							t.getPflyendterm(), t.getPflybegtime(), t.getPflyendtime()));
				}
			}
		}
		if (found.isEmpty()) {
			for (JsonObject f : flights) {
				if (code.equals(f.get("flycode").getAsString())
						&& on(start, end, f.get("from").getAsString(), f.get("to").getAsString())) {
					found.add(status(code, date, f.get("from").getAsString(), f.get("to").getAsString(),
							f.get("term1").getAsString(), f.get("term2").getAsString(), f.get("dep").getAsString(),
							f.get("arr").getAsString()));
				}
			}
		}
		if (found.isEmpty()) {
			return Reply.fail(NO_FLIGHT, "暂无该航班信息");
		}
		// the detail screen reads the plane type unchecked; trips carry none, the seed does
		for (S2cSearchFlyByCode f : found) {
			f.setPlanetype(plane(code));
		}
		S2cFlyStatusOrFlyList r = new S2cFlyStatusOrFlyList();
		// "1": the flights' status (pflystatus), not a list of codes to choose from
		r.setPtype("1");
		r.setPflystatus(found.toArray(new S2cSearchFlyByCode[0]));
		return Reply.ok(r);
	}

	/** The seed's plane type of the flight, "" when the seed has none. */
	private String plane(String code) {
		for (JsonObject f : flights) {
			if (code.equals(f.get("flycode").getAsString()) && f.has("plane")) {
				return f.get("plane").getAsString();
			}
		}
		return "";
	}

	/** An airport left empty in the request matches any. */
	private static boolean on(String start, String end, String from, String to) {
		return (start.trim().isEmpty() || start.trim().equalsIgnoreCase(from))
				&& (end.trim().isEmpty() || end.trim().equalsIgnoreCase(to));
	}

	/** One string of rparams; "" when absent, as the sign counts null. */
	private static String param(Request req, String name) {
		JsonElement p = req.body.get("rparams");
		JsonElement v = p != null && p.isJsonObject() ? p.getAsJsonObject().get(name) : null;
		return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
	}

	/** yyyyMMdd as the client sends it, to the trips' yyyy-MM-dd; null when not a date. */
	private static String isoDate(String d) {
		if (!d.matches("\\d{8}")) {
			return null;
		}
		SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");
		in.setLenient(false);
		try {
			return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(d));
		} catch (ParseException e) {
			return null;
		}
	}

	/** The flight as planned: no live flight data backs the stand-in. */
	private static S2cSearchFlyByCode status(String code, String date, String from, String to, String term1,
			String term2, String dep, String arr) {
		S2cSearchFlyByCode f = new S2cSearchFlyByCode();
		f.setPflycode(code);
		f.setPdate1(date);
		f.setPdate2(date);
		f.setPairport1(from);
		f.setPairport2(to);
		f.setPterminal1(term1);
		f.setPterminal2(term2);
		f.setPplantime1(dep);
		f.setPplantime2(arr);
		f.setPgate1("待定");
		f.setPstatus("计划");
		return f;
	}
}
