package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sTravellerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravels;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Online check-in, first steps: the check-in notes for an airline/airport (200156,
 * activity/checkin/CheckInfoActivity) and the segments a passenger can check in, found by
 * certificate and mobile (300002, CheckinfoListActvity). Segments are the trips MainRoutes keeps
 * per user; the passenger is the account holder whose certificate (User.data CERT_NO) or ticket
 * number and mobile match. Both need a login. The notes' links are plain pages under NOTICE_PATH.
 */
public final class CheckinRoutes {
	static final String NOTES = "200156";
	static final String TRAVELS = "300002";

	/** User.data key: the account holder's certificate number (ID card or passport). */
	public static final String CERT_NO = "certNo";

	/** perrcode when the airline does not offer mobile check-in. */
	static final int NO_MOBILE_CHECKIN = 1;
	/** perrcode when no ticket matches the certificate and mobile. */
	static final int NO_TICKET = 1;
	/** perrcode when tickets match but none is within the check-in window. */
	static final int NOT_OPEN = 2;

	static final String OPEN = "OPEN FOR USE";
	static final String CHECKED_IN = TripRoutes.CHECKED_IN;
	/** The check-in window: opens this long before the planned departure, closes this long before. */
	static final int OPENS_HOURS = 24;
	static final int CLOSES_MINUTES = 45;
	/** C2sTravellerInfo.certType: "0" ID card, "1" ticket number, "2" passport. */
	static final String CERT_TICKET = "1";

	static final String NOTICE_PATH = "/msky/checkin/";

	/** rparams of 200156; C2sCheckinInfo has setters only. */
	static final class NotesQuery {
		String airline;
		String airport;
	}

	private final Map<String, String> airlines = new LinkedHashMap<>();
	private final BackendServer server;

	private CheckinRoutes(BackendServer server) {
		this.server = server;
	}

	static void register(BackendServer server) {
		CheckinRoutes r = new CheckinRoutes(server);
		// The airlines of the seed are the ones that offer mobile check-in here.
		try {
			JsonObject seed = JsonParser.parseString(Files.readString(InfoRoutes.SEED, StandardCharsets.UTF_8))
					.getAsJsonObject();
			for (JsonElement e : seed.getAsJsonArray("airlines")) {
				JsonObject a = e.getAsJsonObject();
				r.airlines.put(a.get("code").getAsString(), a.get("name").getAsString());
			}
		} catch (IOException e) {
			throw new UncheckedIOException("seed " + InfoRoutes.SEED.toAbsolutePath(), e);
		}
		server.route(NOTES, r::notes);
		server.route(TRAVELS, r::travels);
		server.http().createContext(NOTICE_PATH, CheckinRoutes::serveNotice);
	}

	// ---- 200156 check-in notes

	Reply notes(Request req) {
		req.requireUser();
		NotesQuery q = req.params(NotesQuery.class);
		String airline = q == null || blank(q.airline) ? null : q.airline.toUpperCase();
		String name = "";
		if (airline != null) {
			name = airlines.get(airline);
			if (name == null) {
				return Reply.fail(NO_MOBILE_CHECKIN, "该航空公司暂不支持手机值机");
			}
		}
		String base = "http://127.0.0.1:" + server.port() + NOTICE_PATH;
		S2cCheckinInfo info = new S2cCheckinInfo();
		info.setNotice1("我已阅读并同意" + name + "《旅客须知》");
		info.setNoticelink1(base + "passenger.html");
		info.setNotice2("我已了解《危险品及限制物品运输规定》");
		info.setNoticelink2(base + "dangerous.html");
		// The app's own screens do the check-in, not the airline's web page.
		info.setIsAdoptWebAppAnd("0");
		info.setProcessMemo("航班起飞前" + OPENS_HOURS + "小时至" + CLOSES_MINUTES + "分钟可办理手机值机");
		info.setCancelMemo("取消值机需在航班起飞前" + CLOSES_MINUTES + "分钟办理");
		return Reply.ok(info);
	}

	// ---- 300002 segments to check in

	Reply travels(Request req) {
		req.requireUser();
		C2sTravellerInfo p = req.requireParams(C2sTravellerInfo.class);
		if (blank(p.getCertNo()) || blank(p.getUserMobile())) {
			return Reply.error(Reply.BAD_REQUEST, "请填写证件号码和手机号码");
		}
		LocalDateTime now = LocalDateTime.now();
		boolean matched = false;
		List<S2cCheckinTravelInfo> rows = new ArrayList<>();
		for (Store.User holder : server.store.users.values()) {
			if (!p.getUserMobile().equals(holder.mobile)) {
				continue;
			}
			for (S2cTravelSub t : MainRoutes.trips(holder)) {
				boolean mine = CERT_TICKET.equals(p.getCertType())
						? p.getCertNo().equalsIgnoreCase(t.getPflytknum())
						: p.getCertNo().equalsIgnoreCase((String) holder.data.get(CERT_NO));
				LocalDateTime departs = departure(t);
				if (!mine || departs == null || !departs.isAfter(now)) {
					continue;
				}
				matched = true;
				boolean open = OPEN.equals(t.getPtkstatus())
						&& !now.isBefore(departs.minusHours(OPENS_HOURS))
						&& now.isBefore(departs.minusMinutes(CLOSES_MINUTES));
				// Checked-in segments are listed too: the list leads to cancelling them.
				if (open || CHECKED_IN.equals(t.getPtkstatus())) {
					rows.add(row(holder, t));
				}
			}
		}
		if (!matched) {
			return Reply.fail(NO_TICKET, "未查询到该旅客的有效客票，请核对证件号码和手机号码");
		}
		if (rows.isEmpty()) {
			return Reply.fail(NOT_OPEN, "您的航班当前不在值机时间内，请在航班起飞前" + OPENS_HOURS + "小时至"
					+ CLOSES_MINUTES + "分钟办理");
		}
		S2cCheckinTravels r = new S2cCheckinTravels();
		r.setS2cCheckinTravelInfo(rows.toArray(new S2cCheckinTravelInfo[0]));
		return Reply.ok(r);
	}

	private static S2cCheckinTravelInfo row(Store.User holder, S2cTravelSub t) {
		S2cCheckinTravelInfo i = new S2cCheckinTravelInfo();
		i.setTktNo(t.getPflytknum());
		i.setCoupon(t.getPcoupon());
		i.setFltno(t.getPflynum());
		i.setFlightDate(t.getPflydate());
		i.setDeptCode(t.getPbegaddress());
		i.setDestCode(t.getPendaddress());
		i.setDeptCityName(t.getPbegcity());
		i.setDestCityName(t.getPendcity());
		i.setPtdTime(t.getPflybegtime());
		i.setPtaTime(t.getPflyendtime());
		i.setTkStatus(t.getPtkstatus());
		i.setAirline(blank(t.getAirline()) && t.getPflynum().length() > 2 ? t.getPflynum().substring(0, 2) : t.getAirline());
		i.setPassengerName(TripRoutes.realName(holder));
		return i;
	}

	/** Planned departure (local time), or null when the trip's date or time is unreadable. */
	private static LocalDateTime departure(S2cTravelSub t) {
		try {
			return LocalDateTime.of(LocalDate.parse(t.getPflydate()), LocalTime.parse(t.getPflybegtime()));
		} catch (DateTimeParseException | NullPointerException e) {
			return null;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** The notes' links: a plain page each. */
	private static void serveNotice(HttpExchange ex) throws IOException {
		try {
			byte[] body = "<html><body><p>值机须知</p></body></html>".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
		}
	}
}
