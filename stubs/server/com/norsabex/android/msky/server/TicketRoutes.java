package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sInternationalSchedule;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchStop;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchTk;
import cn.hx.msky.mob.p1.s2c.data.S2cCabinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTKFly;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Domestic one-way ticket search (300053, C2sSearchTk; activity/ticketbooking): the daily flights
 * of seed flights.json from rbeg3code to rend3code on rbegdate, leaving within rbegtime..rendtime
 * (HHmm), of the airlines in raircorparray when given; sorted by order and paged. Airport names
 * come from seed airport.json, airline names from seed airlines.json. The client signs it
 * (StringUtils flag 6: from, date, start time, to, end time, page).
 * International schedule (300199, C2sInternationalSchedule, signed by flag 7: date, start time,
 * from, to, end time): the routes of seed schedules.json from the city to the city, the first
 * leg leaving within the time range, of the airlines asked for. Stops of a flight (200135,
 * C2sSearchStop): the stops that seed lists for the flight.
 */
public final class TicketRoutes {
	static final String SEARCH = "300053";
	static final String INTERNATIONAL = "300199";
	static final String STOPS = "200135";
	static final Path SCHEDULE_SEED = Paths.get("stubs", "server", "seed", "schedules.json");

	static final Path FLIGHT_SEED = Paths.get("stubs", "server", "seed", "flights.json");
	static final Path AIRPORT_SEED = Paths.get("stubs", "server", "seed", "airport.json");

	/** perrcode when no flight matches: the client shows perrmsg and stays on its screen. */
	static final int NO_FLIGHT = 1;
	/** Rows per page. */
	static final int PAGE_ROWS = 10;

	private final List<JsonObject> flights = new ArrayList<>();
	private final Map<String, String> airports = new HashMap<>();
	/** Airline names by code (Tickets, from airlines.json). */
	private Map<String, String> airlines;
	private JsonObject schedules;

	static void register(BackendServer server) {
		TicketRoutes r = new TicketRoutes();
		for (JsonElement e : Seeds.read(FLIGHT_SEED).getAsJsonArray()) {
			r.flights.add(e.getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : Seeds.read(AIRPORT_SEED).getAsJsonObject().getAsJsonObject("names").entrySet()) {
			r.airports.put(e.getKey(), e.getValue().getAsString());
		}
		r.airlines = server.store.tickets.airlines;
		server.signedRoute(SEARCH, req -> new String[] { req.param("rbeg3code"), req.param("rbegdate"),
				req.param("rbegtime"), req.param("rend3code"), req.param("rendtime"), req.param("page") },
				r::search);
		r.schedules = Seeds.read(SCHEDULE_SEED).getAsJsonObject();
		server.signedRoute(INTERNATIONAL, req -> new String[] { req.param("departureDate"), req.param("startTime"),
				req.param("departureCity"), req.param("arrivalCity"), req.param("endTime") }, r::international);
		server.route(STOPS, r::stops);
	}

	Reply search(Request req) {
		C2sSearchTk q = req.requireParams(C2sSearchTk.class);
		String from = q.getRbeg3code() == null ? "" : q.getRbeg3code().trim().toUpperCase();
		String to = q.getRend3code() == null ? "" : q.getRend3code().trim().toUpperCase();
		String date = isoDate(q.getRbegdate() == null ? "" : q.getRbegdate());
		String begin = hhmm(q.getRbegtime());
		String end = hhmm(q.getRendtime());
		if (from.isEmpty() || to.isEmpty() || from.equals(to)) {
			return Reply.error(Reply.BAD_REQUEST, "出发或到达城市错误");
		}
		if (date == null) {
			return Reply.error(Reply.BAD_REQUEST, "出发日期错误");
		}
		if (begin == null || end == null || begin.compareTo(end) > 0) {
			return Reply.error(Reply.BAD_REQUEST, "起飞时间段错误");
		}
		if (q.getPage() < 1) {
			return Reply.error(Reply.BAD_REQUEST, "页码错误");
		}
		Set<String> corps = new HashSet<>();
		if (q.getRaircorparray() != null) {
			for (String c : q.getRaircorparray()) {
				if (c != null && !c.trim().isEmpty()) {
					corps.add(c.trim().toUpperCase());
				}
			}
		}

		List<S2cSearchTkSub> found = new ArrayList<>();
		for (JsonObject f : flights) {
			String code = f.get("flycode").getAsString();
			String dep = f.get("dep").getAsString().replace(":", "");
			if (from.equals(f.get("from").getAsString()) && to.equals(f.get("to").getAsString())
					&& dep.compareTo(begin) >= 0 && dep.compareTo(end) <= 0
					&& (corps.isEmpty() || corps.contains(code.substring(0, 2)))) {
				found.add(ticket(f, date));
			}
		}
		if (found.isEmpty()) {
			return Reply.fail(NO_FLIGHT, "没有符合条件的航班");
		}
		found.sort(order(q.getOrder()));

		int pages = (found.size() + PAGE_ROWS - 1) / PAGE_ROWS;
		if (q.getPage() > pages) {
			return Reply.error(Reply.BAD_REQUEST, "页码错误");
		}
		int first = (q.getPage() - 1) * PAGE_ROWS;
		S2cSearchTKFly r = new S2cSearchTKFly();
		r.setParray(found.subList(first, Math.min(first + PAGE_ROWS, found.size())).toArray(new S2cSearchTkSub[0]));
		r.setSize(found.size());
		r.setPageSize(pages);
		return Reply.ok(r);
	}

	Reply international(Request req) {
		C2sInternationalSchedule q = req.requireParams(C2sInternationalSchedule.class);
		String from = req.param("departureCity").toUpperCase();
		String to = req.param("arrivalCity").toUpperCase();
		String date = isoDate(req.param("departureDate"));
		String begin = hhmm(q.getStartTime());
		String end = hhmm(q.getEndTime());
		if (from.isEmpty() || to.isEmpty() || from.equals(to) || date == null || begin == null || end == null) {
			return Reply.error(Reply.BAD_REQUEST, "查询条件错误");
		}
		JsonElement corps = req.body.getAsJsonObject("rparams").get("airlines");
		boolean direct = "true".equals(req.param("directFlightOnly"));
		JsonArray routes = new JsonArray();
		for (JsonElement e : schedules.getAsJsonArray("international")) {
			JsonArray legs = e.getAsJsonObject().getAsJsonArray("legs");
			JsonObject first = legs.get(0).getAsJsonObject();
			JsonObject last = legs.get(legs.size() - 1).getAsJsonObject();
			String dep = first.get("dep").getAsString().replace(":", "");
			if (!from.equals(first.get("from").getAsString()) || !to.equals(last.get("to").getAsString())
					|| dep.compareTo(begin) < 0 || dep.compareTo(end) > 0
					|| (corps != null && corps.isJsonArray() && corps.getAsJsonArray().size() > 0
							&& !corps.getAsJsonArray().contains(first.get("airline")))) {
				continue;
			}
			JsonArray legInfos = new JsonArray();
			for (JsonElement l : legs) {
				legInfos.add(leg(l.getAsJsonObject(), date, e.getAsJsonObject().get("price").getAsString()));
			}
			if (direct && (legs.size() > 1 || legInfos.get(0).getAsJsonObject().get("stop").getAsInt() > 0)) {
				continue;
			}
			JsonObject route = new JsonObject();
			route.addProperty("idx", routes.size());
			route.add("legInfos", legInfos);
			routes.add(route);
		}
		if (routes.size() == 0) {
			return Reply.fail(NO_FLIGHT, "没有符合条件的航班");
		}
		JsonObject bean = new JsonObject();
		bean.addProperty("flightDate", date);
		bean.addProperty("departureCity", from);
		bean.addProperty("arrivalCity", to);
		bean.add("routeInfos", routes);
		JsonObject r = new JsonObject();
		r.add("s2cFlightInfoBean", bean);
		return Reply.ok(r);
	}

	/** One leg as S2cLegInfoBean, airports by name as the detail screen looks them up. */
	private JsonObject leg(JsonObject l, String date, String price) {
		JsonObject b = new JsonObject();
		b.addProperty("flightNo", l.get("flightNo").getAsString());
		b.addProperty("airline", l.get("airline").getAsString());
		b.addProperty("airLineShortName", l.get("shortName").getAsString());
		b.addProperty("flightDate", date);
		b.addProperty("departureAirport", airports.getOrDefault(l.get("from").getAsString(), l.get("from").getAsString()));
		b.addProperty("arrivalAirport", airports.getOrDefault(l.get("to").getAsString(), l.get("to").getAsString()));
		b.addProperty("departureTerm", l.get("term1").getAsString());
		b.addProperty("arrivalTerm", l.get("term2").getAsString());
		b.addProperty("departureTime", l.get("dep").getAsString());
		b.addProperty("arrivalTime", l.get("arr").getAsString());
		b.addProperty("aircraft", l.get("aircraft").getAsString());
		b.addProperty("meal", l.get("meal").getAsString());
		b.addProperty("tel", l.get("tel").getAsString());
		b.addProperty("stop", stopsOf(l.get("flightNo").getAsString()).size());
		JsonObject y = new JsonObject();
		y.addProperty("code", "Y");
		y.addProperty("price", Double.parseDouble(price));
		y.addProperty("description", "经济舱");
		JsonArray cabins = new JsonArray();
		cabins.add(y);
		b.add("cabinInfos", cabins);
		return b;
	}

	Reply stops(Request req) {
		req.requireParams(C2sSearchStop.class);
		String flight = req.param("flyno").toUpperCase();
		String date = isoDate(req.param("flydate"));
		if (flight.isEmpty() || date == null) {
			return Reply.error(Reply.BAD_REQUEST, "航班号或日期错误");
		}
		JsonArray stops = new JsonArray();
		for (JsonElement e : stopsOf(flight)) {
			JsonObject s = e.getAsJsonObject();
			JsonObject sub = new JsonObject();
			sub.addProperty("stoparvtime", s.get("arvtime").getAsString());
			sub.addProperty("stoparvport", s.get("port").getAsString());
			sub.addProperty("stoparvterm", s.get("arvterm").getAsString());
			sub.addProperty("stopdeptime", s.get("deptime").getAsString());
			sub.addProperty("stopdepport", s.get("port").getAsString());
			sub.addProperty("stopdepterm", s.get("depterm").getAsString());
			stops.add(sub);
		}
		if (stops.size() == 0) {
			return Reply.fail(NO_FLIGHT, "该航班没有经停");
		}
		JsonObject r = new JsonObject();
		r.addProperty("flyno", flight);
		r.addProperty("flydate", date);
		r.add("stops", stops);
		return Reply.ok(r);
	}

	private JsonArray stopsOf(String flight) {
		JsonObject all = schedules.getAsJsonObject("stops");
		return all.has(flight) ? all.getAsJsonArray(flight) : new JsonArray();
	}

	/** The orders TicketSearchOneWayActivity.getSortOrder sends; any other keeps departure order. */
	private static Comparator<S2cSearchTkSub> order(String order) {
		Comparator<S2cSearchTkSub> time = Comparator.comparing(S2cSearchTkSub::getPbegtime);
		Comparator<S2cSearchTkSub> price = Comparator.comparingDouble(t -> t.getPprice().isEmpty()
				? Double.MAX_VALUE : Double.parseDouble(t.getPprice()));
		if ("price_up".equals(order)) {
			return price.thenComparing(time);
		} else if ("price_down".equals(order)) {
			return price.reversed().thenComparing(time);
		} else if ("time_down".equals(order)) {
			return time.reversed();
		} else if ("airCorp".equals(order)) {
			return Comparator.comparing(S2cSearchTkSub::getPflynum);
		}
		return time;
	}

	/**
	 * One seed flight as a fare row; a flight with no "price" in the seed has no fare to show. The
	 * seed's "price" holds the fare of each cabin; the row shows the lowest and its discount off
	 * the full economy fare (Y).
	 */
	private S2cSearchTkSub ticket(JsonObject f, String date) {
		String code = f.get("flycode").getAsString();
		String from = f.get("from").getAsString();
		String to = f.get("to").getAsString();
		String dep = f.get("dep").getAsString();
		String arr = f.get("arr").getAsString();
		S2cSearchTkSub t = new S2cSearchTkSub();
		t.setPaircorpperfix(code.substring(0, 2));
		t.setPaircorp(airlines.getOrDefault(code.substring(0, 2), code.substring(0, 2)));
		t.setPflynum(code);
		// the detail (TicketInfoAcitivyCivil) and its flight-status tap read this form
		t.setPflydate(date.replaceFirst("-", "年").replace("-", "月") + "日");
		t.setPbegtime(dep);
		t.setPendtime(arr);
		t.setPbegcode(from);
		t.setPendcode(to);
		t.setPbegairport(airports.getOrDefault(from, from));
		t.setPendairport(airports.getOrDefault(to, to));
		t.setPbegterm(f.get("term1").getAsString());
		t.setPendterm(f.get("term2").getAsString());
		t.setPflytype(f.has("plane") ? f.get("plane").getAsString() : "");
		t.setStop(String.valueOf(stopsOf(code).size()));
		// an arrival before the departure is on the next day
		t.setArrad(arr.compareTo(dep) < 0 ? "+1" : "");
		if (f.has("price")) {
			JsonObject fares = f.getAsJsonObject("price");
			double full = fares.get("Y").getAsDouble();
			List<S2cCabinInfo> cabins = new ArrayList<>();
			S2cCabinInfo low = null;
			for (Map.Entry<String, JsonElement> e : fares.entrySet()) {
				S2cCabinInfo c = new S2cCabinInfo();
				c.setCode(e.getKey());
				c.setPrice(e.getValue().getAsDouble());
				c.setTotalPrice(c.getPrice());
				// 折 of the full fare; the cabins above it have none
				c.setDiscount(c.getPrice() <= full ? Math.round(c.getPrice() * 100 / full) / 10.0 : 0);
				cabins.add(c);
				if (low == null || c.getPrice() < low.getPrice()) {
					low = c;
				}
			}
			t.setPcabinInfos(cabins.toArray(new S2cCabinInfo[0]));
			t.setMinipriceCabinCode(low.getCode());
			t.setPprice(fares.get(low.getCode()).getAsString());
			t.setBaseprice(fares.get("Y").getAsString());
			// a full fare shows as 全价 (pprice equal to baseprice)
			t.setPdiscount(low.getDiscount() < 10 ? String.valueOf(low.getDiscount()).replaceAll("\\.0$", "") : "");
		}
		return t;
	}

	/** "HHmm" from "0000" to "2400" as the client sends it; null otherwise. */
	private static String hhmm(String t) {
		if (t == null || !t.matches("\\d{4}")) {
			return null;
		}
		int h = Integer.parseInt(t.substring(0, 2));
		int m = Integer.parseInt(t.substring(2));
		return h > 24 || m > 59 || (h == 24 && m > 0) ? null : t;
	}

	/** yyyyMMdd as the client sends it, to yyyy-MM-dd; null when not a date. */
	static String isoDate(String d) {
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
}
