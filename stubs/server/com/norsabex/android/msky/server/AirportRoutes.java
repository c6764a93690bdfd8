package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAiportHome;
import cn.hx.msky.mob.p1.c2s.param.C2sAirportInOut;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportHome;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * The airport screens (notes/area-flights.md jobs 9 and 10; activity/airport): the airport home
 * (200350: weather and traffic of the airport from seed home.json) and its departures/arrivals
 * (300351, signed by StringUtils flag 5: airport, page, type): the daily flights of seed
 * flights.json from or to the airport, the other airport named as in seed airport.json, paged.
 */
public final class AirportRoutes {
	static final String HOME = "200350";
	static final String IN_OUT = "300351";

	static final Path HOME_SEED = Paths.get("stubs", "server", "seed", "home.json");
	static final Path FLIGHT_SEED = Paths.get("stubs", "server", "seed", "flights.json");
	static final Path AIRPORT_SEED = Paths.get("stubs", "server", "seed", "airport.json");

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

	static void register(BackendServer server) {
		AirportRoutes r = new AirportRoutes();
		for (Map.Entry<String, JsonElement> e : read(HOME_SEED).getAsJsonObject().getAsJsonObject("airports").entrySet()) {
			r.airports.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : read(AIRPORT_SEED).getAsJsonObject().getAsJsonObject("names").entrySet()) {
			r.names.put(e.getKey(), e.getValue().getAsString());
		}
		for (JsonElement e : read(FLIGHT_SEED).getAsJsonArray()) {
			r.flights.add(e.getAsJsonObject());
		}
		server.route(HOME, r::home);
		server.signedRoute(IN_OUT, req -> new String[] { param(req, "airPort"), param(req, "page"), param(req, "type") },
				r::inOut);
	}

	private static JsonElement read(Path seed) {
		try {
			return JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException("seed " + seed.toAbsolutePath(), e);
		}
	}

	// ---- 200350 airport home

	Reply home(Request req) {
		req.requireParams(C2sAiportHome.class);
		String code = param(req, "airPort").trim().toUpperCase();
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
		// no queue, air-quality or function data in the seed: the client shows its own defaults
		return Reply.ok(h);
	}

	// ---- 300351 departures / arrivals

	Reply inOut(Request req) {
		C2sAirportInOut p = req.requireParams(C2sAirportInOut.class);
		String code = param(req, "airPort").trim().toUpperCase();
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
			String from = p.getTimeFilter() == null || p.getTimeFilter().trim().isEmpty()
					? new SimpleDateFormat("HH:mm").format(new Date()) : p.getTimeFilter().trim();
			int i = 0;
			while (i < rows.size() && rows.get(i).get(timeKey).getAsString().compareTo(from) < 0) {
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
			// planned only: no live flight data backs the stand-in
			s.addProperty("atd", "");
			s.addProperty("ata", "");
			s.addProperty("schDate", today);
			s.addProperty("status", "计划");
			list.add(s);
		}
		JsonObject r = new JsonObject();
		r.add("flyStatus", list);
		r.addProperty("page", page);
		r.addProperty("pageSize", pages);
		return Reply.ok(r);
	}

	/** One value of rparams as a string; "" when absent, as the sign counts null. */
	private static String param(Request req, String name) {
		JsonElement p = req.body.get("rparams");
		JsonElement v = p != null && p.isJsonObject() ? p.getAsJsonObject().get(name) : null;
		return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
	}
}
