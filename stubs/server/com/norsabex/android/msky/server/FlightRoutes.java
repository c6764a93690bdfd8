package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelSubFs;
import cn.hx.msky.mob.p1.c2s.param.C2sGetPunctualityRate;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetPunctualityRate;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatusSub2;
import cn.hx.msky.mob.p1.s2c.data.S2cSubFlightstatus;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Flight status by flight number (300027, searchflybycode; notes/protocol.md): the signed-in
 * user's trips on that date, then the daily flights of the seed stubs/server/seed/flights.json,
 * filtered by the request's airports when given. The client signs it (StringUtils flag 4:
 * code, arrival, departure, date).
 * Flight status by route (300028, C2sSearchFlyByArea): the seed's daily flights from one airport
 * to another on a date. The client signs it (flag 3: arrival, date, departure).
 * A flight's status carries the seed's gate, belt, on-time rate, delay (minutes) and preceding
 * flight; its status is the seed's ("计划", "延误" with a delay) until the airlines' operations
 * feed, POST /msky/ops/flightstatus?flight=&date=yyyy-MM-dd&status=, sets another. That feed
 * also tells every subscriber of the flight: a message in the user's inbox (MessageRoutes) and a
 * push (type 10) to the account the subscribing app is signed in with (Push).
 * Subscriptions (100074, SubscribeActivity: a mobile to tell of a flight) belong to the device
 * and the user who made them; 200305 cancels some by subid, 200304 gives the statuses of a list
 * of flights. Punctuality (200155): the delays of the seed's flights from the departure and to
 * the arrival airport on that day, with the airports' weather from seed home.json.
 */
public final class FlightRoutes {
	static final String SEARCH_BY_CODE = "300027";
	static final String SEARCH_BY_AREA = "300028";
	static final String SUBSCRIBE = "100074";
	static final String CANCEL = "200305";
	static final String STATUSES = "200304";
	static final String PUNCTUALITY = "200155";
	static final String OPS_PATH = "/msky/ops/flightstatus";

	static final Path SEED = Paths.get("stubs", "server", "seed", "flights.json");
	static final Path HOME_SEED = Paths.get("stubs", "server", "seed", "home.json");

	/** perrcode when no flight matches. */
	static final int NO_FLIGHT = 1;

	/** One subscription: the request as sent, who sent it. */
	private static final class Sub {
		final C2sAddAttention a;
		final long clientId;
		final Store.User user;

		Sub(C2sAddAttention a, long clientId, Store.User user) {
			this.a = a;
			this.clientId = clientId;
			this.user = user;
		}
	}

	private final List<JsonObject> flights = new ArrayList<>();
	private JsonObject weather;
	/** The status the operations feed set, by key(). */
	private final Map<String, String> live = new HashMap<>();
	private final List<Sub> subs = new ArrayList<>();
	private long nextSubId = 1L;
	/** Cities of the airports and the airlines, as the trips have them. */
	private Tickets tickets;

	static FlightRoutes register(BackendServer server) {
		FlightRoutes r = new FlightRoutes();
		r.tickets = server.store.tickets;
		for (JsonElement e : Seeds.read(SEED).getAsJsonArray()) {
			r.flights.add(e.getAsJsonObject());
		}
		r.weather = Seeds.read(HOME_SEED).getAsJsonObject().getAsJsonObject("airports");
		server.signedRoute(SEARCH_BY_CODE, req -> new String[] { req.param("rflycode"), req.param("rendcity"),
				req.param("rstartcity"), req.param("rdate") }, r::searchByCode);
		server.signedRoute(SEARCH_BY_AREA, req -> new String[] { req.param("rendcity"), req.param("rdate"),
				req.param("rstartcity") }, r::searchByArea);
		server.route(SUBSCRIBE, r::subscribe);
		server.route(CANCEL, r::cancel);
		server.route(STATUSES, r::statuses);
		server.route(PUNCTUALITY, r::punctuality);
		server.http().createContext(OPS_PATH, ex -> r.opsFeed(server.store, ex));
		return r;
	}

	Reply searchByArea(Request req) {
		req.requireParams(C2sSearchFlyByArea.class);
		String start = req.param("rstartcity").trim().toUpperCase();
		String end = req.param("rendcity").trim().toUpperCase();
		String date = TicketRoutes.isoDate(req.param("rdate"));
		if (!start.matches("[A-Z]{3}") || !end.matches("[A-Z]{3}") || start.equals(end) || date == null) {
			return Reply.error(Reply.BAD_REQUEST, "出发城市、到达城市或日期错误");
		}
		List<S2cSearchFlyByCode> found = new ArrayList<>();
		for (JsonObject f : flights) {
			if (start.equals(f.get("from").getAsString()) && end.equals(f.get("to").getAsString())) {
				S2cSearchFlyByCode s = status(f.get("flycode").getAsString(), date, start, end,
						f.get("term1").getAsString(), f.get("term2").getAsString(), f.get("dep").getAsString(),
						f.get("arr").getAsString());
				found.add(details(s));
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
		String code = req.param("rflycode").trim().toUpperCase();
		String date = TicketRoutes.isoDate(req.param("rdate"));
		String start = req.param("rstartcity");
		String end = req.param("rendcity");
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
		// trips carry no plane type, gate or belt: the seed does
		for (S2cSearchFlyByCode f : found) {
			details(f);
		}
		S2cFlyStatusOrFlyList r = new S2cFlyStatusOrFlyList();
		// "1": the flights' status (pflystatus), not a list of codes to choose from
		r.setPtype("1");
		r.setPflystatus(found.toArray(new S2cSearchFlyByCode[0]));
		return Reply.ok(r);
	}

	/** The seed's flight with this code, or null. */
	private JsonObject seed(String code) {
		for (JsonObject f : flights) {
			if (f.get("flycode").getAsString().equalsIgnoreCase(code)) {
				return f;
			}
		}
		return null;
	}

	private static String key(String code, String date, String from, String to) {
		return code + " " + date + " " + from + " " + to;
	}

	/** The seed's details of the flight and its status on that day. */
	private S2cSearchFlyByCode details(S2cSearchFlyByCode s) {
		JsonObject f = seed(s.getPflycode());
		// the detail screen reads the plane type unchecked
		s.setPlanetype(f != null && f.has("plane") ? f.get("plane").getAsString() : "");
		if (f != null) {
			if (f.has("gate")) {
				s.setPgate1(f.get("gate").getAsString());
			}
			s.setBaggageTurn(f.has("belt") ? f.get("belt").getAsString() : "");
			s.setOntime(f.has("ontime") ? f.get("ontime").getAsString() : "--");
			int delay = f.has("delay") ? f.get("delay").getAsInt() : 0;
			if (delay > 0) {
				s.setPtd(LocalTime.parse(s.getPplantime1()).plusMinutes(delay).toString());
				s.setPta(LocalTime.parse(s.getPplantime2()).plusMinutes(delay).toString());
			}
			s.setPstatus(status(s.getPflycode(), s.getPdate1(), s.getPairport1(), s.getPairport2(), f));
			JsonObject pre = f.has("pre") ? seed(f.get("pre").getAsString()) : null;
			if (pre != null) {
				// the plane's flight of the day before
				String day = LocalDate.parse(s.getPdate1()).minusDays(1).toString();
				String code = pre.get("flycode").getAsString();
				s.setPreflightflag("0");
				s.setPreflightno(code);
				s.setPreFlyDate(day);
				s.setPreDept(pre.get("from").getAsString());
				s.setPreDest(pre.get("to").getAsString());
				s.setPreflightstatus("前序航班" + code + " " + status(code, day, s.getPreDept(), s.getPreDest(), pre));
			}
		}
		return s;
	}

	/** The flight's status on that day: the feed's, else the seed's. */
	String status(String code, String date, String from, String to, JsonObject f) {
		String st = live.get(key(code, date, from, to));
		return st != null ? st : f.has("delay") && f.get("delay").getAsInt() > 0 ? "延误" : "计划";
	}

	Reply subscribe(Request req) {
		C2sAddAttention a = req.requireParams(C2sAddAttention.class);
		JsonObject f = a.getRflightno() == null ? null : seed(a.getRflightno());
		String mobile = a.getRmobile() == null ? "" : a.getRmobile().trim();
		if (f == null || TicketRoutes.isoDate(String.valueOf(a.getRflightdate()).replace("-", "")) == null
				|| !f.get("from").getAsString().equals(a.getRfromcity()) || !f.get("to").getAsString().equals(a.getRtocity())) {
			return Reply.error(Reply.BAD_REQUEST, "航班信息错误");
		}
		if (!mobile.matches("1\\d{10}")) {
			return Reply.error(Reply.BAD_REQUEST, "手机号错误");
		}
		S2cSubFlightstatus r = new S2cSubFlightstatus();
		for (Sub s : subs) {
			if (s.clientId == req.rcid && mobile.equals(s.a.getRmobile()) && s.a.getRflightno().equals(a.getRflightno())
					&& s.a.getRflightdate().equals(a.getRflightdate())) {
				// subscribed before: -2 with the subscription's id
				r.setResult(-2);
				r.setPsubid(s.a.getSubid());
				return Reply.ok(r);
			}
		}
		a.setRmobile(mobile);
		a.setSubid(nextSubId++);
		Store.Session session = req.session();
		subs.add(new Sub(a, req.rcid, session == null ? null : session.user));
		r.setResult(0);
		r.setPsubid(a.getSubid());
		return Reply.ok(r);
	}

	Reply cancel(Request req) {
		C2sCancelSubFs p = req.requireParams(C2sCancelSubFs.class);
		if (p.getSubidList() == null || p.getSubidList().isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请选择要取消的订阅");
		}
		Store.Session session = req.session();
		boolean any = subs.removeIf(s -> p.getSubidList().contains(String.valueOf(s.a.getSubid()))
				&& (s.clientId == req.rcid || session != null && s.user == session.user));
		// S2cCancelSubFs{result}: the app's bean has no setter
		JsonObject r = new JsonObject();
		r.addProperty("result", any ? 0 : 1);
		return Reply.ok(r);
	}

	Reply statuses(Request req) {
		// the app's C2sSearchFlyStatus has a setter only: its flights are read from rparams
		JsonElement codes = req.requireParams(JsonObject.class).get("searchFlyByCode");
		if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		List<S2cSearchFlyStatusSub2> found = new ArrayList<>();
		for (JsonElement e : codes.getAsJsonArray()) {
			JsonObject c = e.getAsJsonObject();
			String code = string(c, "rflycode"), date = string(c, "rdate"), from = string(c, "rstartcity"),
					to = string(c, "rendcity");
			JsonObject f = seed(code);
			if (f != null && f.get("from").getAsString().equals(from) && f.get("to").getAsString().equals(to)
					&& TicketRoutes.isoDate(date.replace("-", "")) != null) {
				S2cSearchFlyStatusSub2 s = new S2cSearchFlyStatusSub2();
				s.setPflycode(code);
				// as the client keeps the date, so that its update finds the row
				s.setPdate1(date);
				s.setPairport1(from);
				s.setPairport2(to);
				s.setPstatus(status(code, TicketRoutes.isoDate(date.replace("-", "")), from, to, f));
				s.setTimestamp(System.currentTimeMillis());
				found.add(s);
			}
		}
		S2cSearchFlyStatus r = new S2cSearchFlyStatus();
		r.setPcont(found.toArray(new S2cSearchFlyStatusSub2[0]));
		return Reply.ok(r);
	}

	Reply punctuality(Request req) {
		C2sGetPunctualityRate p = req.requireParams(C2sGetPunctualityRate.class);
		String date = p.getDate() == null ? null : TicketRoutes.isoDate(p.getDate().replace("-", ""));
		JsonObject dep = p.getDeptcode() == null ? null : weather.getAsJsonObject(p.getDeptcode());
		JsonObject arr = p.getDestcode() == null ? null : weather.getAsJsonObject(p.getDestcode());
		if (date == null || dep == null || arr == null) {
			return Reply.error(Reply.BAD_REQUEST, "机场或日期错误");
		}
		List<Integer> depDelays = new ArrayList<>(), arrDelays = new ArrayList<>();
		String lastOff = "", lastOn = "";
		for (JsonObject f : flights) {
			int delay = f.has("delay") ? f.get("delay").getAsInt() : 0;
			if (p.getDeptcode().equals(f.get("from").getAsString())) {
				depDelays.add(delay);
				lastOff = f.get("flycode").getAsString();
			}
			if (p.getDestcode().equals(f.get("to").getAsString())) {
				arrDelays.add(delay);
				lastOn = f.get("flycode").getAsString();
			}
		}
		int all = depDelays.size() + arrDelays.size();
		long onTime = depDelays.stream().filter(d -> d < 15).count() + arrDelays.stream().filter(d -> d < 15).count();
		S2cGetPunctualityRate r = new S2cGetPunctualityRate();
		r.setPunctualityRate(all == 0 ? "--" : onTime * 100 / all + "%");
		r.setDeptDelay(depDelays.stream().mapToInt(Integer::intValue).toArray());
		r.setArrDelay(arrDelays.stream().mapToInt(Integer::intValue).toArray());
		r.setDeptQueueNumber(depDelays.size() + "架");
		r.setDeptLatestOffFlt(lastOff);
		r.setDestLatestOnnFlt(lastOn);
		r.setDeptWeather(string(dep, "type") + " " + string(dep, "temperature") + "℃");
		r.setDestWeather(string(arr, "type") + " " + string(arr, "temperature") + "℃");
		r.setDeptVisibility(string(dep, "visibility"));
		r.setDestVisibility(string(arr, "visibility"));
		r.setDeptTraffic(depDelays.stream().anyMatch(d -> d >= 15) ? "延误" : "正常");
		r.setDestTraffic(arrDelays.stream().anyMatch(d -> d >= 15) ? "延误" : "正常");
		r.setDeptTakeoffSpeed(string(dep, "deptFlightWithinanhour") + "架次/小时");
		r.setDestLandonnSpeed(string(arr, "arrFlightWithinanhour") + "架次/小时");
		r.setUpdateTime(new SimpleDateFormat("HH:mm").format(new java.util.Date()));
		return Reply.ok(r);
	}

	/** The operations feed: a flight's new status, told to its subscribers. */
	private void opsFeed(Store store, HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		JsonObject f = seed(q.getOrDefault("flight", ""));
		String date = TicketRoutes.isoDate(q.getOrDefault("date", "").replace("-", ""));
		String status = q.getOrDefault("status", "").trim();
		int code = 400;
		String answer = "需要 flight、date (yyyy-MM-dd) 和 status";
		if ("POST".equals(ex.getRequestMethod()) && f != null && date != null && !status.isEmpty()) {
			String flight = f.get("flycode").getAsString(), from = f.get("from").getAsString(), to = f.get("to").getAsString();
			live.put(key(flight, date, from, to), status);
			String text = "您关注的航班" + flight + "（" + date + " " + from + "-" + to + "）状态：" + status;
			Set<String> told = new LinkedHashSet<>();
			for (Sub s : subs) {
				if (s.a.getRflightno().equals(flight) && date.equals(TicketRoutes.isoDate(s.a.getRflightdate().replace("-", "")))) {
					Store.Device d = store.devices.get(s.clientId);
					String account = s.user != null ? s.user.userName : d == null ? null : d.xmppUser;
					if (s.user != null && told.add("inbox " + s.user.id)) {
						S2cMsgSummary m = new S2cMsgSummary();
						m.setType("1");
						m.setFlightNo(flight);
						m.setFlightDate(date);
						m.setStartAddr(from);
						m.setEndAddr(to);
						m.setMsgContent(text);
						MessageRoutes.add(s.user, m);
					}
					if (account != null && told.add(account)) {
						Push.send(account, 10, "航班动态", text, flight + " " + status);
					}
				}
			}
			code = 200;
			answer = "ok " + told.size();
		}
		byte[] b = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	private static String string(JsonObject o, String name) {
		JsonElement v = o.get(name);
		return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
	}

	/** An airport left empty in the request matches any. */
	private static boolean on(String start, String end, String from, String to) {
		return (start.trim().isEmpty() || start.trim().equalsIgnoreCase(from))
				&& (end.trim().isEmpty() || end.trim().equalsIgnoreCase(to));
	}

	/** The flight as planned: no live flight data backs the stand-in. */
	private S2cSearchFlyByCode status(String code, String date, String from, String to, String term1,
			String term2, String dep, String arr) {
		S2cSearchFlyByCode f = new S2cSearchFlyByCode();
		f.setPflycode(code);
		// the airline's code: the followed list and the plane pictures look the airline up by it
		f.setPname(tickets.airlines.containsKey(code.substring(0, 2)) ? code.substring(0, 2) : "");
		f.setPcity1(tickets.city(from));
		f.setPcity2(tickets.city(to));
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
