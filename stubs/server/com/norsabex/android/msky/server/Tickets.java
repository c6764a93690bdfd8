package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

/**
 * The airlines' tickets the backend knows, one per passenger and segment (there is no "add trip"
 * request): the seed stubs/server/seed/tickets.json, whose departures lie relative to the moment
 * the stand-in starts, and what a test adds the same way (add). Route, terminals and plane come
 * from flights.json, cities and distance from the T_AIRPORT rows of static_data13.sql. A user's
 * trips are the tickets whose certificate is one of the user's (certificates): check-in, seat and
 * cancel change the ticket's trip here.
 */
public final class Tickets {
	static final Path SEED = Paths.get("stubs", "server", "seed", "tickets.json");
	/** User.data key: certificate numbers given for passengers at check-in (a Set of String). */
	static final String CERTS = "certificates";
	static final String OPEN = "OPEN FOR USE";
	/** pflykilo's unit: the app cuts the last two characters before it reads the number. */
	static final String KM = "公里";

	/** One passenger's coupon of a ticket. */
	public static final class Ticket {
		public final String name, certType, certNo, mobile;
		/** The segment as the passenger's trip. */
		public final S2cTravelSub trip;

		Ticket(String name, String certType, String certNo, String mobile, S2cTravelSub trip) {
			this.name = name;
			this.certType = certType;
			this.certNo = certNo;
			this.mobile = mobile;
			this.trip = trip;
		}

		/** Planned departure, local time. */
		public LocalDateTime departs() {
			return LocalDateTime.parse(trip.getPflydate() + "T" + trip.getPflybegtime());
		}
	}

	public final List<Ticket> all = new CopyOnWriteArrayList<>();
	/** flights.json by flight number. */
	final Map<String, JsonObject> flights = new HashMap<>();
	private final Map<String, String[]> airports = new HashMap<>();
	/** Airlines of airlines.json without mobile check-in (mobileCheckin false). */
	private final Set<String> counterOnly = new HashSet<>();
	/** Airline names of airlines.json by code. */
	final Map<String, String> airlines = new HashMap<>();
	private long lastPid;

	Tickets() {
		for (JsonElement e : Seeds.read(FlightRoutes.SEED).getAsJsonArray()) {
			flights.put(e.getAsJsonObject().get("flycode").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : Seeds.read(InfoRoutes.SEED).getAsJsonObject().getAsJsonArray("airlines")) {
			JsonObject a = e.getAsJsonObject();
			airlines.put(a.get("code").getAsString(), a.get("name").getAsString());
			if (a.has("mobileCheckin") && !a.get("mobileCheckin").getAsBoolean()) {
				counterOnly.add(a.get("code").getAsString());
			}
		}
		Matcher m = StatRoutes.AIRPORT_ROW.matcher(Seeds.text(StatRoutes.AIRPORT_SQL));
		while (m.find()) {
			airports.put(m.group(1), new String[] { m.group(3), m.group(4), m.group(5) });
		}
		LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
		for (JsonElement e : Seeds.read(SEED).getAsJsonObject().getAsJsonArray("tickets")) {
			JsonObject t = e.getAsJsonObject();
			add(t.get("tktNo").getAsString(), t.get("name").getAsString(), t.get("certType").getAsString(),
					t.get("certNo").getAsString(), t.get("mobile").getAsString(), t.get("flight").getAsString(),
					t.get("cabin").getAsString(), start.plus(Duration.parse(t.get("departsIn").getAsString())));
		}
	}

	/** A ticket of a seed flight, booked (OPEN FOR USE), coupon 1, departing then. */
	public synchronized Ticket add(String tktNo, String name, String certType, String certNo, String mobile,
			String flight, String cabin, LocalDateTime departs) {
		JsonObject f = flights.get(flight);
		if (f == null) {
			throw new IllegalArgumentException("no flight " + flight + " in " + FlightRoutes.SEED);
		}
		long minutes = Duration.between(LocalTime.parse(f.get("dep").getAsString()),
				LocalTime.parse(f.get("arr").getAsString())).toMinutes();
		// an arrival before the departure is on the next day
		LocalDateTime arrives = departs.plusMinutes(minutes < 0 ? minutes + 24 * 60 : minutes);
		String from = f.get("from").getAsString(), to = f.get("to").getAsString();
		S2cTravelSub t = new S2cTravelSub();
		t.setPid(++lastPid);
		t.setPflytknum(tktNo);
		t.setPcoupon("1");
		t.setPtkstatus(OPEN);
		t.setPflynum(flight);
		t.setPflydate(departs.toLocalDate().toString());
		t.setPflybegtime(departs.toLocalTime().truncatedTo(ChronoUnit.MINUTES).toString());
		t.setPflyendtime(arrives.toLocalTime().truncatedTo(ChronoUnit.MINUTES).toString());
		t.setPstarttime(millis(departs));
		t.setPendtime(millis(arrives));
		t.setPflytotaltime(String.valueOf(Duration.between(departs, arrives).toMinutes()));
		t.setPbegaddress(from);
		t.setPendaddress(to);
		t.setPbegcity(city(from));
		t.setPendcity(city(to));
		t.setPflykilo(kilometres(from, to));
		t.setPflybegterm(f.get("term1").getAsString());
		t.setPflyendterm(f.get("term2").getAsString());
		t.setPflytype(f.has("plane") ? f.get("plane").getAsString() : "");
		// the trip row shows the airline's name
		t.setPflyname(airlines.getOrDefault(flight.substring(0, 2), ""));
		t.setPcabin(cabin);
		// 1: the airline offers mobile check-in (CheckinRoutes); else only at the counter
		t.setPmobcheckin2(counterOnly.contains(flight.substring(0, 2)) ? 0 : 1);
		t.setPcreatetime(System.currentTimeMillis());
		t.setPmodifytime(System.currentTimeMillis());
		Ticket k = new Ticket(name, certType, certNo, mobile, t);
		all.add(k);
		return k;
	}

	/**
	 * The user's tickets: those of the user's certificates. Where the trip stands now (upcoming,
	 * status text, check-in open) is set on the way out; a change counts as a modification.
	 */
	public List<Ticket> of(Store.User u) {
		Set<String> certs = certificates(u);
		LocalDateTime now = LocalDateTime.now();
		List<Ticket> mine = new ArrayList<>();
		for (Ticket k : all) {
			if (certs.contains(k.certNo.toUpperCase())) {
				LocalDateTime departs = k.departs();
				int location = departs.isAfter(now) ? 1 : 0;
				// the list's status text; the year filter tells flown (已...) from coming (未...) by it
				String stat = location == 0 ? "已飞行" : CheckinRoutes.CHECKED_IN.equals(k.trip.getPtkstatus()) ? "已办理" : "未办理";
				if (location != k.trip.getLocation() || !stat.equals(k.trip.getStatInfo())) {
					k.trip.setLocation(location);
					k.trip.setStatInfo(stat);
					k.trip.setPmodifytime(System.currentTimeMillis());
				}
				k.trip.setPcheckinavail2(!now.isBefore(departs.minusMinutes(CheckinRoutes.CLOSES_MINUTES)) ? -1
						: now.isBefore(departs.minusHours(CheckinRoutes.OPENS_HOURS)) ? 0 : 1);
				mine.add(k);
			}
		}
		return mine;
	}

	/** The ticket with that number (dash or not) and coupon (any when blank), or null. */
	public Ticket find(String tktNo, String coupon) {
		for (Ticket k : all) {
			if (tktNo != null && tktNo.replace("-", "").equalsIgnoreCase(k.trip.getPflytknum().replace("-", ""))
					&& (coupon == null || coupon.trim().isEmpty() || coupon.equals(k.trip.getPcoupon()))) {
				return k;
			}
		}
		return null;
	}

	/** The user's certificate numbers, upper case: registration's, the certificates screen's, check-in's. */
	static Set<String> certificates(Store.User u) {
		Set<String> certs = new LinkedHashSet<>(added(u));
		for (Store.Cert c : u.certs) {
			if (c.certNo != null) {
				certs.add(c.certNo.trim().toUpperCase());
			}
		}
		Object reg = u.data.get(CheckinRoutes.CERT_NO);
		if (reg instanceof String) {
			certs.add(((String) reg).trim().toUpperCase());
		}
		return certs;
	}

	/**
	 * Adds a passenger's certificate (given at check-in with the ticket's mobile) to the user's.
	 */
	public void addCertificate(Store.User u, String certNo) {
		String c = certNo.trim().toUpperCase();
		if (added(u).add(c)) {
			touch(c);
		}
	}

	/** Marks the certificate's tickets changed: a client's trip sync then sends them to a new holder. */
	public void touch(String certNo) {
		for (Ticket k : all) {
			if (k.certNo.equalsIgnoreCase(certNo.trim())) {
				k.trip.setPmodifytime(System.currentTimeMillis());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Set<String> added(Store.User u) {
		return (Set<String>) u.data.computeIfAbsent(CERTS, k -> new LinkedHashSet<String>());
	}

	/** The airport's city (T_AIRPORT), else its code. */
	String city(String code) {
		return airports.containsKey(code) ? airports.get(code)[0] : code;
	}

	/** A pflykilo as the app reads it (TravelTicketSet, RouteGeometry): the unit cut off; 0 when none. */
	static int km(String pflykilo) {
		try {
			return Integer.parseInt(pflykilo.substring(0, pflykilo.length() - 2).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private String kilometres(String from, String to) {
		String[] a = airports.get(from), b = airports.get(to);
		if (a == null || b == null) {
			return "";
		}
		double p1 = Math.toRadians(Double.parseDouble(a[1])), p2 = Math.toRadians(Double.parseDouble(b[1]));
		double dl = Math.toRadians(Double.parseDouble(b[2]) - Double.parseDouble(a[2]));
		double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
		return Math.round(2 * 6371.0 * Math.asin(Math.sqrt(h))) + KM;
	}

	private static long millis(LocalDateTime t) {
		return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
