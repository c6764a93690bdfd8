package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAiportHome;
import cn.hx.msky.mob.p1.c2s.param.C2sAirportInOut;
import cn.hx.msky.mob.p1.s2c.data.AirportFunctions;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportHome;
import cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsabex.android.msky.data.User;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The airport screens (notes/area-flights.md jobs 9 to 14; activity/airport): the airport home
 * (200350: weather and traffic of the airport from seed home.json, its function tiles from seed
 * airport-info.json) and its departures/arrivals (300351, signed by StringUtils flag 5: airport,
 * page, type): the daily flights of seed flights.json from or to the airport, the other airport
 * named as in seed airport.json, paged. From airport-info.json: ground transport (100046, 100051),
 * phones of an airport or, by airline code, of an airline in airlines.json (100044), boarding-gate
 * pictures (100045, drawn at /msky/airport/gate/) and the tiles' web pages (/msky/airport/page/).
 * The airport's live state and trends (200366): weather, load against the busiest hour and hourly
 * arrivals/departures of flights.json (flown: the hours already past).
 * The community membership of the signed-in user (1701011): a member once the user's data holds
 * COMMUNITY_NICKNAME.
 */
public final class AirportRoutes {
	static final String HOME = "200350";
	static final String IN_OUT = "300351";
	static final String COMMUNITY_USER = "1701011";
	static final String TRAFFIC_LIST = "100046";
	static final String TRAFFIC_DETAIL = "100051";
	static final String PHONES = "100044";
	static final String GATES = "100045";
	static final String TREND = "200366";

	static final String PAGE_PATH = "/msky/airport/page/";
	static final String GATE_PATH = "/msky/airport/gate/";
	/** Key of Store.User.data: the user's community nickname, set when the user joins the community. */
	public static final String COMMUNITY_NICKNAME = "communityNickname";

	static final Path HOME_SEED = Paths.get("stubs", "server", "seed", "home.json");
	static final Path FLIGHT_SEED = Paths.get("stubs", "server", "seed", "flights.json");
	static final Path AIRPORT_SEED = Paths.get("stubs", "server", "seed", "airport.json");
	static final Path INFO_SEED = Paths.get("stubs", "server", "seed", "airport-info.json");
	/** The tiles' web pages: their titles by name. */
	static final Map<String, String> PAGES = Map.of("business", "机场商业", "taxrefund", "机场退税");

	/** perrcode when the airport is not in the seed. */
	static final int UNKNOWN_AIRPORT = 1;
	/** Rows per page of 300351. */
	static final int PAGE_ROWS = 10;
	/** 300351 type as AirPortInOutPagerAdapter sets it: 1 departures, -1 arrivals. */
	static final int DEPARTURES = 1;
	static final int ARRIVALS = -1;

	private final Map<String, JsonObject> airports = new HashMap<>();
	private final Map<String, String> names = new HashMap<>();
	private final List<JsonObject> flights = new ArrayList<>();
	private JsonObject info;
	private JsonObject airlines;
	private String base;
	/** The flight-status answer, whose status each row carries. */
	private FlightRoutes flightStatus;

	static void register(BackendServer server, FlightRoutes flightStatus) {
		AirportRoutes r = new AirportRoutes();
		r.flightStatus = flightStatus;
		r.info = Seeds.read(INFO_SEED).getAsJsonObject();
		r.airlines = new JsonObject();
		for (JsonElement e : Seeds.read(InfoRoutes.SEED).getAsJsonObject().getAsJsonArray("airlines")) {
			r.airlines.add(e.getAsJsonObject().get("code").getAsString(), e);
		}
		r.base = "http://127.0.0.1:" + server.port() + "/msky/";
		for (Map.Entry<String, JsonElement> e : Seeds.read(HOME_SEED).getAsJsonObject().getAsJsonObject("airports").entrySet()) {
			r.airports.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : Seeds.read(AIRPORT_SEED).getAsJsonObject().getAsJsonObject("names").entrySet()) {
			r.names.put(e.getKey(), e.getValue().getAsString());
		}
		for (JsonElement e : Seeds.read(FLIGHT_SEED).getAsJsonArray()) {
			r.flights.add(e.getAsJsonObject());
		}
		server.route(HOME, r::home);
		server.signedRoute(IN_OUT, req -> new String[] { req.param("airPort"), req.param("page"), req.param("type") },
				r::inOut);
		server.route(COMMUNITY_USER, r::communityUser);
		server.route(TRAFFIC_LIST, r::trafficList);
		server.route(TRAFFIC_DETAIL, r::trafficDetail);
		server.route(PHONES, r::phones);
		server.route(GATES, r::gates);
		server.route(TREND, r::trend);
		server.http().createContext(PAGE_PATH, r::servePage);
		server.http().createContext(GATE_PATH, r::serveGate);
	}

	// ---- 200350 airport home

	Reply home(Request req) {
		req.requireParams(C2sAiportHome.class);
		String code = req.param("airPort").trim().toUpperCase();
		if (code.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少机场三字码");
		}
		JsonObject a = airports.get(code);
		if (a == null) {
			return Reply.fail(UNKNOWN_AIRPORT, "暂无该机场信息");
		}
		int dept = a.get("deptFlightWithinanhour").getAsInt();
		int arr = a.get("arrFlightWithinanhour").getAsInt();
		S2cAirportHome h = new S2cAirportHome();
		h.setAirport(code);
		h.setType(a.get("type").getAsString());
		h.setTemprature(a.get("temperature").getAsString() + "°");
		h.setHighTemp(a.get("hightemp").getAsString());
		h.setLowTemp(a.get("lowtemp").getAsString());
		h.setWind(a.get("wind").getAsString());
		h.setVisibility(a.get("visibility").getAsString());
		// flights within the last hour, both ways and each way
		h.setTraffic(String.valueOf(dept + arr));
		h.setTraffic_1(String.valueOf(dept));
		h.setTraffic_2(String.valueOf(arr));
		// no queue or air-quality data in the seed: the client shows its own defaults
		JsonElement seedFs = info.getAsJsonObject("functions").get(code);
		JsonArray fs = seedFs == null ? new JsonArray() : seedFs.getAsJsonArray();
		AirportFunctions[] functions = new AirportFunctions[fs.size()];
		for (int i = 0; i < functions.length; i++) {
			JsonObject f = fs.get(i).getAsJsonObject();
			functions[i] = new AirportFunctions();
			functions[i].setCode(f.get("code").getAsString());
			functions[i].setIsOpen(f.get("isOpen").getAsInt());
			functions[i].setIsUrl(f.get("isUrl").getAsInt());
			String url = f.get("url").getAsString();
			functions[i].setUrl(url.isEmpty() ? "" : base + url);
		}
		h.setAirportFunctions(functions);
		return Reply.ok(h);
	}

	// ---- 300351 departures / arrivals

	Reply inOut(Request req) {
		C2sAirportInOut p = req.requireParams(C2sAirportInOut.class);
		String code = req.param("airPort").trim().toUpperCase();
		if (code.isEmpty() || (p.getType() != DEPARTURES && p.getType() != ARRIVALS) || p.getPage() < 0) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		if (!airports.containsKey(code)) {
			return Reply.fail(UNKNOWN_AIRPORT, "暂无该机场信息");
		}
		boolean out = p.getType() == DEPARTURES;
		String timeKey = out ? "dep" : "arr";
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : flights) {
			if (code.equals(f.get(out ? "from" : "to").getAsString())) {
				rows.add(f);
			}
		}
		rows.sort(Comparator.comparing(f -> f.get(timeKey).getAsString()));
		int pages = Math.max(1, (rows.size() + PAGE_ROWS - 1) / PAGE_ROWS);
		int page = p.getPage();
		if (page == 0) {
			// the first request: the page holding the first flight at or after the filter time (now
			// when none), as the client pages back and forth from there
			// the client's filter is "HHmm" (AirPortInOutClickListener strips the colon)
			String from = p.getTimeFilter() == null || p.getTimeFilter().trim().isEmpty()
					? new SimpleDateFormat("HHmm").format(new Date()) : p.getTimeFilter().trim().replace(":", "");
			int i = 0;
			while (i < rows.size() && rows.get(i).get(timeKey).getAsString().replace(":", "").compareTo(from) < 0) {
				i++;
			}
			page = Math.min(pages, i / PAGE_ROWS + 1);
		} else if (page > pages) {
			return Reply.error(Reply.BAD_REQUEST, "页码超出范围");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// S2cAirportFlyStatus and its rows have getters only: written by their field names
		JsonArray list = new JsonArray();
		for (JsonObject f : rows.subList(Math.min(rows.size(), (page - 1) * PAGE_ROWS),
				Math.min(rows.size(), page * PAGE_ROWS))) {
			String other = f.get(out ? "to" : "from").getAsString();
			JsonObject s = new JsonObject();
			s.addProperty("flyNo", f.get("flycode").getAsString());
			s.addProperty("city", names.getOrDefault(other, other));
			s.addProperty("ptd", f.get("dep").getAsString());
			s.addProperty("pta", f.get("arr").getAsString());
			// planned times only: no live flight data backs the stand-in
			s.addProperty("atd", "");
			s.addProperty("ata", "");
			s.addProperty("schDate", today);
			s.addProperty("status", flightStatus.status(f.get("flycode").getAsString(), today,
					f.get("from").getAsString(), f.get("to").getAsString(), f));
			list.add(s);
		}
		JsonObject r = new JsonObject();
		r.add("flyStatus", list);
		r.addProperty("page", page);
		r.addProperty("pageSize", pages);
		return Reply.ok(r);
	}

	// ---- 200366 live state and trends

	Reply trend(Request req) {
		req.requireParams(JsonObject.class);
		String code = req.param("airPort").trim().toUpperCase();
		JsonObject a = airports.get(code);
		if (a == null) {
			return Reply.fail(UNKNOWN_AIRPORT, "暂无该机场信息");
		}
		// S2cTrendChart and its parts: written by their field names
		JsonObject temp = new JsonObject(), forecast = new JsonObject();
		temp.add("liveTemp", a.get("temperature"));
		temp.add("liveType", a.get("type"));
		temp.add("liveWind", a.get("wind"));
		forecast.add("lowTemp", a.get("lowtemp"));
		forecast.add("highTemp", a.get("hightemp"));
		forecast.add("type", a.get("type"));
		JsonArray forecasts = new JsonArray();
		forecasts.add(forecast);
		temp.add("futureWeathers", forecasts);

		JsonObject passengers = new JsonObject();
		passengers.addProperty("arrPassengerWithinanhour", a.get("arrPassengerWithinanhour").getAsString());
		passengers.addProperty("deptPassengerWithinanhour", a.get("deptPassengerWithinanhour").getAsString());
		passengers.addProperty("passengerPercent", percent(a, "PassengerWithinanhour", "PassengerMaxOneHour"));
		// no hourly passenger counts in the seed
		for (String k : new String[] { "planDeptPassenger", "planArrPassenger", "actualDeptPassenger", "actualArrPassenger" }) {
			passengers.add(k, new JsonArray());
		}

		JsonObject traffic = new JsonObject();
		traffic.addProperty("airportTrafficPercent", percent(a, "FlightWithinanhour", "FlightMaxOneHour"));
		String now = new SimpleDateFormat("HH:mm").format(new Date());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int[][] hours = new int[4][24];
		String latestOn = "", latestOff = "";
		for (JsonObject f : flights) {
			for (int out = 0; out < 2; out++) {
				if (!code.equals(f.get(out == 1 ? "from" : "to").getAsString())) {
					continue;
				}
				String t = f.get(out == 1 ? "dep" : "arr").getAsString();
				int h = Integer.parseInt(t.substring(0, 2));
				hours[out][h]++;
				if (t.compareTo(now) <= 0) {
					hours[2 + out][h]++;
					if (out == 1 && t.compareTo(latestOff) > 0) {
						latestOff = t;
					} else if (out == 0 && t.compareTo(latestOn) > 0) {
						latestOn = t;
					}
				}
			}
		}
		traffic.add("ponTraffic", tree(hours[0]));
		traffic.add("poffTraffic", tree(hours[1]));
		traffic.add("aonTraffic", tree(hours[2]));
		traffic.add("aoffTraffic", tree(hours[3]));
		traffic.addProperty("latestOnTime", latestOn.isEmpty() ? "" : today + " " + latestOn);
		traffic.addProperty("latestOffTime", latestOff.isEmpty() ? "" : today + " " + latestOff);

		JsonObject visi = new JsonObject();
		visi.add("liveVisi", a.get("visibility"));
		visi.add("visis", new JsonArray());

		JsonObject r = new JsonObject();
		r.add("S2cAirportLiveTemp", temp);
		r.add("s2cAirportLivePassenger", passengers);
		r.add("s2cAirportLiveTraffic", traffic);
		r.add("s2cAirportLiveVisi", visi);
		return Reply.ok(r);
	}

	/** Arrivals plus departures within the hour against the busiest hour's, in percent. */
	private static float percent(JsonObject a, String within, String max) {
		return 100f * (a.get("arr" + within).getAsInt() + a.get("dept" + within).getAsInt())
				/ (a.get("arr" + max).getAsInt() + a.get("dept" + max).getAsInt());
	}

	private static JsonElement tree(int[] values) {
		return Reply.GSON.toJsonTree(values);
	}

	// ---- 1701011 community membership

	Reply communityUser(Request req) {
		Store.User u = req.requireUser();
		Object nickname = u.data.get(COMMUNITY_NICKNAME);
		S2cCommunityUserExist r = new S2cCommunityUserExist();
		r.setExist(nickname == null ? 0 : 1);
		// the profile screen starts from the account's own nickname
		User user = new User();
		user.setId(u.id);
		user.setNickname(nickname == null ? u.nickname : nickname.toString());
		r.setUser(user);
		return Reply.ok(r);
	}

	// ---- 100046 / 100051 ground transport

	Reply trafficList(Request req) {
		JsonArray lines = seedList("traffic", requireCode(req));
		// S2cAirPortTrafficList and its rows have getters only: written by their field names
		JsonArray rows = new JsonArray();
		for (JsonElement e : lines) {
			JsonObject l = e.getAsJsonObject(), row = new JsonObject();
			for (String k : new String[] { "plinename", "pbeg1", "pend1" }) {
				row.add(k, l.get(k));
			}
			rows.add(row);
		}
		JsonObject r = new JsonObject();
		r.add("parray", rows);
		return Reply.ok(r);
	}

	Reply trafficDetail(Request req) {
		String code = requireCode(req);
		String name = req.param("rlinename").trim();
		for (JsonElement e : seedList("traffic", code)) {
			if (name.equals(e.getAsJsonObject().get("plinename").getAsString())) {
				JsonObject d = e.getAsJsonObject().deepCopy();
				d.remove("plinename");
				return Reply.ok(d);
			}
		}
		return Reply.fail(UNKNOWN_AIRPORT, "暂无该线路信息");
	}

	// ---- 100044 phones of an airport or an airline

	Reply phones(Request req) {
		String code = requireCode(req);
		JsonArray rows = new JsonArray();
		JsonObject airline = airlines.getAsJsonObject(code);
		if (airline != null) {
			JsonObject row = new JsonObject();
			row.addProperty("ptelname", airline.get("name").getAsString() + "客服");
			row.addProperty("ptel", airline.get("phone").getAsString());
			rows.add(row);
		} else {
			rows = seedList("phones", code);
		}
		long sort = 1;
		for (JsonElement e : rows) {
			e.getAsJsonObject().addProperty("psortid", sort++);
			e.getAsJsonObject().addProperty("pcode", code);
		}
		JsonObject r = new JsonObject();
		r.add("parray", rows);
		return Reply.ok(r);
	}

	// ---- 100045 boarding gates, their pictures drawn at GATE_PATH

	Reply gates(Request req) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : seedList("gates", requireCode(req))) {
			JsonObject g = e.getAsJsonObject(), row = new JsonObject();
			row.add("ptermname", g.get("ptermname"));
			row.addProperty("ptermpic", base + GATE_PATH.substring("/msky/".length()) + g.get("pic").getAsString() + ".png");
			rows.add(row);
		}
		JsonObject r = new JsonObject();
		r.add("parray", rows);
		return Reply.ok(r);
	}

	private void serveGate(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(GATE_PATH.length());
		boolean known = false;
		for (Map.Entry<String, JsonElement> a : info.getAsJsonObject("gates").entrySet()) {
			for (JsonElement g : a.getValue().getAsJsonArray()) {
				known |= name.equals(g.getAsJsonObject().get("pic").getAsString() + ".png");
			}
		}
		MapRoutes.send(ex, known ? 200 : 404, known ? "image/png" : "text/plain",
				known ? MapRoutes.png(0x4a90d9, 120, 80) : "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** The tiles' pages: a title and the query the app appended (the token), as a placeholder. */
	private void servePage(HttpExchange ex) throws IOException {
		String title = PAGES.get(ex.getRequestURI().getPath().substring(PAGE_PATH.length()));
		byte[] body = (title == null ? "not found" : "<html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
		MapRoutes.send(ex, title == null ? 404 : 200, title == null ? "text/plain" : "text/html; charset=UTF-8", body);
	}

	/** rcode of the request, upper case; an abort when it is blank. */
	private static String requireCode(Request req) {
		req.requireParams(JsonObject.class);
		String code = req.param("rcode").trim().toUpperCase();
		if (code.isEmpty()) {
			throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "请求参数错误"));
		}
		return code;
	}

	/** A copy of the seed list of airport-info.json under this key for the airport; an abort when there is none. */
	private JsonArray seedList(String key, String code) {
		JsonElement l = info.getAsJsonObject(key).get(code);
		if (l == null) {
			throw new Reply.Abort(Reply.fail(UNKNOWN_AIRPORT, "暂无该机场信息"));
		}
		return l.getAsJsonArray().deepCopy();
	}
}
