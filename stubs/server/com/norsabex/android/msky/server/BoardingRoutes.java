package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cGetCheckinRemind;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileCheckin;
import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Check-in around the app's own check-in screens: the check-in times of an airline
 * (200152, activity/checkin/NotCheckinRightNow), the airlines and airports with mobile check-in
 * (200153, NotCheckinForever's asset page), the airline's web check-in page (WEB_PATH
 * checkinforself / checkinforother, activity/boarding/BoardingActivity) with the signed-in
 * user's segments, the boarding pass of a flight on another day (200329, the same as 200129) and
 * the Passbook file of a checked-in segment (200200, BoardingCardActivity's "Passbook").
 * Airlines are those of airlines.json; their airports are the departures of their flights in
 * flights.json.
 */
final class BoardingRoutes {
	static final String REMIND = "200152";
	static final String MOBILE_CHECKIN = "200153";
	static final String BOARDING_PASS_OTHER_DAY = "200329";
	static final String PKPASS = "200200";
	static final String WEB_PATH = "/msky/checkinfor";

	/** perrcode when the airline has no mobile check-in here. */
	static final int NO_AIRLINE = 1;
	/** perrcode when the segment is not the user's or not checked in. */
	static final int NO_PASS = 1;

	/** rparams of 200152; C2sGetCheckinRemind has setters only for some. */
	static final class RemindQuery {
		String airline;
		String airport;
	}

	/** rparams of 200200. */
	static final class PassQuery {
		String ticketNo;
		String coupon;
	}

	/** Airline code -> airports with its departures, in seed order. */
	private final Map<String, Set<String>> airports = new LinkedHashMap<>();
	private final BackendServer server;

	private BoardingRoutes(BackendServer server) {
		this.server = server;
	}

	static void register(BackendServer server) {
		BoardingRoutes r = new BoardingRoutes(server);
		for (JsonElement e : Seeds.read(InfoRoutes.SEED).getAsJsonObject().getAsJsonArray("airlines")) {
			JsonObject a = e.getAsJsonObject();
			// an airline without mobile check-in is in neither 200152 nor 200153
			if (!a.has("mobileCheckin") || a.get("mobileCheckin").getAsBoolean()) {
				r.airports.put(a.get("code").getAsString(), new LinkedHashSet<>());
			}
		}
		for (JsonElement e : Seeds.read(FlightRoutes.SEED).getAsJsonArray()) {
			JsonObject f = e.getAsJsonObject();
			Set<String> a = r.airports.get(f.get("flycode").getAsString().substring(0, 2));
			if (a != null) {
				a.add(f.get("from").getAsString());
			}
		}
		server.route(REMIND, r::remind);
		server.route(MOBILE_CHECKIN, r::mobileCheckin);
		server.route(BOARDING_PASS_OTHER_DAY, TripRoutes::boardingPass);
		server.route(PKPASS, r::pkpass);
		server.http().createContext(WEB_PATH, r::serveWebCheckin);
	}

	// ---- 200152 check-in times

	Reply remind(Request req) {
		RemindQuery q = req.params(RemindQuery.class);
		if (q == null || q.airline == null || !airports.containsKey(q.airline.toUpperCase())) {
			return Reply.fail(NO_AIRLINE, "该航空公司暂不支持手机值机");
		}
		S2cGetCheckinRemind r = new S2cGetCheckinRemind();
		// [ ] marks what the screen shows in bold.
		r.setCheckinBegin("航班起飞前[" + CheckinRoutes.OPENS_HOURS + "小时]开放手机值机");
		r.setCheckinEnd("航班起飞前[" + CheckinRoutes.CLOSES_MINUTES + "分钟]停止办理手机值机");
		r.setCancelCheckinEnd("航班起飞前[" + CheckinRoutes.CLOSES_MINUTES + "分钟]以前可以取消值机");
		r.setBoardingpassMemo(airports.get(q.airline.toUpperCase()).contains(q.airport)
				? "值机后可在" + q.airport + "机场凭电子登机牌直接过安检" : "值机后请到机场柜台打印登机牌");
		return Reply.ok(r);
	}

	// ---- 200153 airlines and airports with mobile check-in

	Reply mobileCheckin(Request req) {
		List<String> rows = new ArrayList<>();
		for (Map.Entry<String, Set<String>> e : airports.entrySet()) {
			if (!e.getValue().isEmpty()) {
				// CityAirportAdapter reads "airline|airport,airport".
				rows.add(e.getKey() + "|" + String.join(",", e.getValue()));
			}
		}
		S2cGetMobileCheckin r = new S2cGetMobileCheckin();
		r.setAirList(rows);
		return Reply.ok(r);
	}

	// ---- 200200 Passbook file

	Reply pkpass(Request req) throws IOException {
		Store.User u = req.requireUser();
		PassQuery q = req.requireParams(PassQuery.class);
		Tickets.Ticket k = server.store.tickets.find(q.ticketNo, q.coupon);
		if (k == null || !server.store.tickets.of(u).contains(k) || !TripRoutes.CHECKED_IN.equals(k.trip.getPtkstatus())) {
			return Reply.fail(NO_PASS, "该航段尚未办理值机，无法生成Passbook");
		}
		S2cTravelSub t = k.trip;
		JsonObject pass = new JsonObject();
		JsonObject barcode = new JsonObject();
		barcode.addProperty("message", t.getPflytknum() + " " + t.getPflynum() + " " + t.getPseatnum());
		pass.add("barcode", barcode);
		pass.addProperty("webServiceURL", "http://127.0.0.1:" + server.port() + "/msky/");
		JsonObject bp = new JsonObject();
		bp.add("headerFields", fields("gate", "登机口", blank(t.getPboardinggatenum()) ? "待定" : t.getPboardinggatenum()));
		JsonArray primary = fields("depart", t.getPbegcity(), t.getPbegaddress() + " " + t.getPflybegterm());
		primary.addAll(fields("arrive", t.getPendcity(), t.getPendaddress() + " " + t.getPflyendterm()));
		bp.add("primaryFields", primary);
		JsonArray secondary = fields("flight", "航班", t.getPflynum());
		secondary.addAll(fields("flightDate", "日期", t.getPflydate() + " " + t.getPflybegtime()));
		secondary.addAll(fields("boardingTime", "登机时间", blank(t.getBdTime()) ? TripRoutes.boardingTime(t.getPflybegtime()) : t.getBdTime()));
		bp.add("secondaryFields", secondary);
		JsonArray aux = fields("seat", "座位", t.getPseatnum());
		aux.addAll(fields("passenger", "旅客", k.name));
		bp.add("auxiliaryFields", aux);
		bp.add("backFields", fields("ticket", "客票号", t.getPflytknum()));
		pass.add("boardingPass", bp);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("pass.json"));
			out.write(pass.toString().getBytes(StandardCharsets.UTF_8));
			out.closeEntry();
		}
		S2cGetPkPass r = new S2cGetPkPass();
		r.setPkPassData(zip.toByteArray());
		return Reply.ok(r);
	}

	private static JsonArray fields(String key, String label, String value) {
		JsonObject f = new JsonObject();
		f.addProperty("key", key);
		f.addProperty("label", label);
		f.addProperty("value", value);
		JsonArray a = new JsonArray();
		a.add(f);
		return a;
	}

	// ---- web check-in pages

	/**
	 * checkinforother?cid&uid&sid: the signed-in user's segments open for check-in;
	 * checkinforself?...&tktNo&coupon: that segment of the user. A button calls the app's
	 * norsabex.goback().
	 */
	private void serveWebCheckin(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) {
				for (String kv : raw.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) {
						q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
					}
				}
			}
			boolean self = ex.getRequestURI().getPath().endsWith("self");
			Store.Session s = q.get("sid") == null ? null : server.store.sessions.get(q.get("sid"));
			StringBuilder body = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>手机值机</title></head><body>");
			int status = 200;
			if (s == null) {
				status = 403;
				body.append("<p>请先登录</p>");
			} else {
				LocalDateTime now = LocalDateTime.now();
				int rows = 0;
				for (Tickets.Ticket k : server.store.tickets.of(s.user)) {
					S2cTravelSub t = k.trip;
					boolean open = !now.isBefore(k.departs().minusHours(CheckinRoutes.OPENS_HOURS))
							&& now.isBefore(k.departs().minusMinutes(CheckinRoutes.CLOSES_MINUTES));
					if (self ? t.getPflytknum().equals(q.get("tktNo")) : open) {
						rows++;
						body.append("<p class=\"segment\">").append(k.name).append(' ').append(t.getPflynum()).append(' ')
								.append(t.getPflydate()).append(' ').append(t.getPflybegtime()).append(' ')
								.append(t.getPbegcity()).append('-').append(t.getPendcity()).append(' ')
								.append(TripRoutes.CHECKED_IN.equals(t.getPtkstatus()) ? "已值机 座位" + t.getPseatnum()
										: open ? "可值机" : "不在值机时间内")
								.append("</p>");
					}
				}
				if (rows == 0) {
					body.append("<p>没有可以值机的航段</p>");
				}
			}
			body.append("<button onclick=\"window.norsabex.goback()\">返回</button></body></html>");
			byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			ex.sendResponseHeaders(status, b.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(b);
			}
		} finally {
			ex.close();
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
