package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sYearSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatKeyValue;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Trip statistics of the signed-in user (activity/myjourney/ScheduleStatisticsActivity: 200500
 * over [startTime, endTime] in ms; activity/util/YearSummaryActivity: 300501 over the current
 * calendar year), computed from the user's trips in the store (MainRoutes.trips). A trip counts
 * by its departure (pflydate + pflybegtime, else pstarttime). Distance is the trip's pflykilo, or
 * the great-circle distance between its airports; duration is pflytotaltime (minutes), or arrival
 * minus departure. Airport cities and coordinates are the T_AIRPORT rows of the app's own
 * src/main/sql/static_data13.sql.
 */
public final class StatRoutes {
	static final String TRIP_STAT = "200500";
	static final String YEAR_SUMMARY = "300501";

	static final Path AIRPORT_SQL = Paths.get("src", "main", "sql", "static_data13.sql");
	static final Pattern AIRPORT_ROW = Pattern.compile(
			"INSERT INTO T_AIRPORT VALUES \\('([^']*)', '[^']*', '([^']*)', '([^']*)', \\d+, ([-0-9.]+), ([-0-9.]+)\\)");

	private static final class Airport {
		final String code, cityCode, city;
		final double lat, lon;

		Airport(String code, String cityCode, String city, double lat, double lon) {
			this.code = code;
			this.cityCode = cityCode;
			this.city = city;
			this.lat = lat;
			this.lon = lon;
		}
	}

	private final Map<String, Airport> airports = new HashMap<>();
	/** City code to the city's first-listed (main) airport: the client names cities by airport code. */
	private final Map<String, String> mainAirport = new HashMap<>();

	private StatRoutes(String sql) {
		Matcher m = AIRPORT_ROW.matcher(sql);
		while (m.find()) {
			Airport a = new Airport(m.group(1), m.group(2), m.group(3), Double.parseDouble(m.group(4)),
					Double.parseDouble(m.group(5)));
			airports.put(a.code, a);
			mainAirport.putIfAbsent(a.cityCode, a.code);
		}
	}

	static void register(BackendServer server) {
		StatRoutes r = new StatRoutes(Seeds.text(AIRPORT_SQL));
		server.route(TRIP_STAT, r::tripStat);
		server.route(YEAR_SUMMARY, r::yearSummary);
	}

	Reply tripStat(Request req) {
		Store.User u = req.requireUser();
		// C2sTripStatReq has no getters: its fields are read from the JSON
		JsonObject p = req.requireParams(JsonObject.class);
		long start, end;
		try {
			start = p.get("startTime").getAsLong();
			end = p.get("endTime").getAsLong();
		} catch (RuntimeException e) {
			return Reply.error(Reply.BAD_REQUEST, "统计时间段错误");
		}
		if (start < 0 || end < start) {
			return Reply.error(Reply.BAD_REQUEST, "统计时间段错误");
		}
		S2cTripStatP3 r = stat(u, start, end);
		// the share of users who flew no more often in the period, as "85%"
		int notMore = 0;
		for (Store.User o : u.store.users.values()) {
			if (stat(o, start, end).getTripamount() <= r.getTripamount()) {
				notMore++;
			}
		}
		r.setPercentile(Math.round(100f * notMore / u.store.users.size()) + "%");
		return Reply.ok(r);
	}

	Reply yearSummary(Request req) {
		Store.User u = req.requireUser();
		req.requireParams(C2sYearSummary.class);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		c.clear();
		c.set(year, Calendar.JANUARY, 1);
		long start = c.getTimeInMillis();
		c.add(Calendar.YEAR, 1);
		return Reply.ok(stat(u, start, c.getTimeInMillis() - 1));
	}

	S2cTripStatP3 stat(Store.User u, long start, long end) {
		int amount = 0, minutes = 0, km = 0;
		Set<String> airportCodes = new LinkedHashSet<>();
		Set<String> planeTypes = new LinkedHashSet<>();
		Map<String, Integer> airlines = new LinkedHashMap<>();
		Map<String, Integer> cities = new LinkedHashMap<>();
		String earliest = null, latest = null;
		Airport north = null, south = null;
		S2cTravelSub longest = null;
		int longestKm = -1;
		for (S2cTravelSub t : MainRoutes.trips(u)) {
			long when = departure(t);
			if (when < start || when > end) {
				continue;
			}
			amount++;
			int tripKm = kilometres(t);
			km += tripKm;
			minutes += minutes(t);
			if (tripKm > longestKm) {
				longestKm = tripKm;
				longest = t;
			}
			String airline = !blank(t.getAirline()) ? t.getAirline()
					: t.getPflynum() != null && t.getPflynum().length() >= 2 ? t.getPflynum().substring(0, 2) : null;
			if (airline != null) {
				airlines.merge(airline, 1, Integer::sum);
			}
			if (!blank(t.getPflytype())) {
				planeTypes.add(t.getPflytype());
			}
			for (String code : new String[] { t.getPbegaddress(), t.getPendaddress() }) {
				if (blank(code)) {
					continue;
				}
				airportCodes.add(code);
				Airport a = airports.get(code);
				cities.merge(a == null ? code : mainAirport.get(a.cityCode), 1, Integer::sum);
				if (a != null && (north == null || a.lat > north.lat)) {
					north = a;
				}
				if (a != null && (south == null || a.lat < south.lat)) {
					south = a;
				}
			}
			if (!blank(t.getPflybegtime()) && (earliest == null || t.getPflybegtime().compareTo(earliest) < 0)) {
				earliest = t.getPflybegtime();
			}
			if (!blank(t.getPflyendtime()) && (latest == null || t.getPflyendtime().compareTo(latest) > 0)) {
				latest = t.getPflyendtime();
			}
		}
		S2cTripStatP3 r = new S2cTripStatP3();
		r.setTripamount(amount);
		r.setTriptotaltime(minutes);
		r.setTriptotalmileage(km);
		Object auth = u.data.get(MainRoutes.AUTH_STATUS);
		r.setAuthstatus(auth instanceof Number ? ((Number) auth).intValue() : 0);
		if (amount > 0) {
			r.setAirportcount(String.valueOf(airportCodes.size()));
			r.setAircompanies(keyValues(airlines));
			r.setCities(keyValues(cities));
			r.setEarliesttime(earliest);
			r.setLatesttime(latest);
			if (!planeTypes.isEmpty()) {
				r.setAirplanetypes(planeTypes.size() + "种");
			}
			if (north != null) {
				r.setNorthest(north.city);
				r.setSouthest(south.city);
			}
			if (longest != null && !blank(longest.getPflynum())) {
				r.setLongestfltno(longest.getPflynum());
				r.setLongestbeg(cityName(longest.getPbegaddress(), longest.getPbegcity()));
				r.setLongestend(cityName(longest.getPendaddress(), longest.getPendcity()));
			}
		}
		return r;
	}

	private String cityName(String code, String fallback) {
		Airport a = code == null ? null : airports.get(code);
		return a != null ? a.city : fallback;
	}

	private static S2cTripStatKeyValue[] keyValues(Map<String, Integer> counts) {
		S2cTripStatKeyValue[] out = new S2cTripStatKeyValue[counts.size()];
		int i = 0;
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			// the bean has no setters
			JsonObject kv = new JsonObject();
			kv.addProperty("key", e.getKey());
			kv.addProperty("value", e.getValue());
			out[i++] = Reply.GSON.fromJson(kv, S2cTripStatKeyValue.class);
		}
		return out;
	}

	/** Departure in ms in the server's time zone; -1 (outside any range) when the trip has none. */
	private static long departure(S2cTravelSub t) {
		if (!blank(t.getPflydate())) {
			String time = blank(t.getPflybegtime()) ? "00:00" : t.getPflybegtime();
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t.getPflydate() + " " + time).getTime();
			} catch (ParseException e) {
				// fall back to pstarttime
			}
		}
		return t.getPstarttime() > 0 ? t.getPstarttime() : -1;
	}

	private int kilometres(S2cTravelSub t) {
		int km = Tickets.km(t.getPflykilo());
		if (km > 0) {
			return km;
		}
		Airport a = airports.get(t.getPbegaddress()), b = airports.get(t.getPendaddress());
		if (a == null || b == null) {
			return 0;
		}
		double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
		double dp = p2 - p1, dl = Math.toRadians(b.lon - a.lon);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return (int) Math.round(2 * 6371.0 * Math.asin(Math.sqrt(h)));
	}

	private static int minutes(S2cTravelSub t) {
		int m = number(t.getPflytotaltime());
		if (m > 0) {
			return m;
		}
		int dep = clock(t.getPflybegtime()), arr = clock(t.getPflyendtime());
		if (dep < 0 || arr < 0) {
			return 0;
		}
		// an arrival before the departure is on the next day
		return arr >= dep ? arr - dep : arr + 24 * 60 - dep;
	}

	private static int clock(String hhmm) {
		try {
			String[] p = hhmm.trim().split(":");
			return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
