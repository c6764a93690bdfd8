package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sFlyAdd;
import cn.hx.msky.mob.p1.c2s.param.C2sGetSameTripMsg;
import cn.hx.msky.mob.p1.c2s.param.C2sIscheckin;
import cn.hx.msky.mob.p1.s2c.data.S2cBoardingPass;
import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsgStub;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelNew;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cTripMsgs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The user's trips (notes/protocol.md sections 2.4, 2.5): the trip sync of "我的行程" (200132,
 * activity/myjourney/MyTravelFlightsActivity) and the electronic boarding pass of a checked-in
 * segment (200129, the flight card's "查看登机牌" and activity/boarding/BoardingCardActivity), with
 * the ticket's passenger name. Both read the user's trips (MainRoutes.trips, from Tickets) and need a
 * login.
 */
final class TripRoutes {
	static final String SYNC = "200132";
	static final String BOARDING_PASS = "200129";
	static final String TRIP_MESSAGES = "200150";
	static final String SAME_TRIP = "200103";
	/** The same for a flown (or refunded) segment. */
	static final String SAME_TRIP_FLOWN = "100085";
	static final String CAN_CHECK_IN = "200059";
	static final String LATEST_PASSES = "200357";

	/** perrcode when the user has no such segment. */
	static final int NO_TRIP = 1;
	/** perrcode when the segment is not checked in (or its check-in was cancelled). */
	static final int NOT_CHECKED_IN = 2;

	static final String CHECKED_IN = "CHECKED IN";
	/** Boarding starts this long before the planned departure when the trip has no time of its own. */
	static final int BOARDING_MINUTES = 30;
	static final int CODE_SIZE = 240;

	private TripRoutes() {
	}

	static void register(BackendServer server) {
		server.route(SYNC, TripRoutes::sync);
		server.route(BOARDING_PASS, TripRoutes::boardingPass);
		server.route(TRIP_MESSAGES, TripRoutes::tripMessages);
		server.route(SAME_TRIP, req -> sameTrip(server.store, req));
		server.route(SAME_TRIP_FLOWN, req -> sameTrip(server.store, req));
		server.route(CAN_CHECK_IN, TripRoutes::canCheckIn);
		server.route(LATEST_PASSES, TripRoutes::latestPasses);
	}

	// ---- 200132 trip sync

	static Reply sync(Request req) {
		Store.User u = req.requireUser();
		C2sFlyAdd p = req.requireParams(C2sFlyAdd.class);
		List<S2cTravelSub> changed = new ArrayList<>();
		for (S2cTravelSub t : MainRoutes.trips(u)) {
			if (t.getPmodifytime() > p.getRtimestamp()) {
				changed.add(t);
			}
		}
		S2cTravelNew r = new S2cTravelNew();
		r.setPtraveldata(changed.toArray(new S2cTravelSub[0]));
		r.setPtripstat(MainRoutes.tripStat(u));
		Object auth = u.data.get(MainRoutes.AUTH_STATUS);
		r.setAuthstatus(auth instanceof Number ? ((Number) auth).intValue() : 0);
		// All of the user's trips, past ones included, are sent.
		r.setHistoryflag("1");
		r.setUserAuthenConfig(0);
		return Reply.ok(r);
	}

	// ---- 200129 boarding pass

	static Reply boardingPass(Request req) {
		Store.User u = req.requireUser();
		C2sBoardingPass p = req.requireParams(C2sBoardingPass.class);
		Tickets.Ticket ticket = null;
		for (Tickets.Ticket k : u.store.tickets.of(u)) {
			S2cTravelSub t = k.trip;
			if (same(t.getPflytknum(), p.getEtno()) && same(t.getPcoupon(), p.getTourIndex())
					&& (p.getDep() == null || p.getDep().equals(t.getPbegaddress()))
					&& (p.getDest() == null || p.getDest().equals(t.getPendaddress()))) {
				ticket = k;
			}
		}
		if (ticket == null) {
			return Reply.fail(NO_TRIP, "未找到该航段的行程");
		}
		S2cTravelSub trip = ticket.trip;
		if (!CHECKED_IN.equals(trip.getPtkstatus())) {
			return Reply.fail(NOT_CHECKED_IN, "该航段尚未办理值机，无法获取电子登机牌");
		}
		// A copy, so that the boarding time filled in here stays out of the store.
		S2cTravelSub seg = Reply.GSON.fromJson(Reply.GSON.toJson(trip), S2cTravelSub.class);
		if (blank(seg.getBdTime())) {
			seg.setBdTime(boardingTime(seg.getPflybegtime()));
		}
		S2cBoardingPass pass = new S2cBoardingPass();
		pass.setRealName(ticket.name);
		pass.setS2ctravelSub(new S2cTravelSub[] { seg });
		JsonObject data = Reply.GSON.toJsonTree(pass).getAsJsonObject();
		// bdPassCode is a ByteArrayOutputStream: written as Gson writes one (buf, count), by hand,
		// so the stand-in needs no reflective access to java.io when run alone.
		byte[] png = code(ticket.name, seg);
		JsonArray buf = new JsonArray();
		for (byte b : png) {
			buf.add(b);
		}
		JsonObject stream = new JsonObject();
		stream.add("buf", buf);
		stream.addProperty("count", png.length);
		data.add("bdPassCode", stream);
		return Reply.ok(data);
	}

	// ---- 200150 trip messages (FlightInfoActivity's panel)

	/** A delay of the trip's flight in flights.json is a trip alert (type 1, subtype 2 delay). */
	static Reply tripMessages(Request req) {
		Store.User u = req.requireUser();
		// C2sTripMsg: tid = the trip's pid, timestamp = the newest message the app holds
		JsonObject p = req.requireParams(JsonObject.class);
		long tid = p.has("tid") ? p.get("tid").getAsLong() : -1;
		long since = p.has("timestamp") ? p.get("timestamp").getAsLong() : 0;
		Tickets.Ticket k = null;
		for (Tickets.Ticket t : u.store.tickets.of(u)) {
			if (t.trip.getPid() == tid) {
				k = t;
			}
		}
		if (k == null) {
			return Reply.fail(NO_TRIP, "未找到该行程");
		}
		List<S2cTripMsg> msgs = new ArrayList<>();
		JsonObject f = u.store.tickets.flights.get(k.trip.getPflynum());
		int delay = f != null && f.has("delay") ? f.get("delay").getAsInt() : 0;
		if (delay > 0 && k.trip.getPcreatetime() > since) {
			S2cTripMsg m = new S2cTripMsg();
			m.setTid(tid);
			m.setC_id(tid);
			m.setMsgType(1);
			m.setMsgSubType(2);
			m.setTitle("航班延误");
			m.setSummary(k.trip.getPflynum() + " 预计延误" + delay + "分钟");
			String dep = LocalTime.parse(k.trip.getPflybegtime()).plusMinutes(delay).toString();
			JsonArray cont = new JsonArray();
			cont.add(kv("原计划", k.trip.getPflynum() + " " + k.trip.getPbegcity() + " " + k.trip.getPflybegtime()));
			cont.add(kv("预计起飞", dep));
			m.setMsgcont(cont.toString());
			m.setCreateTime(k.trip.getPcreatetime());
			// the flight has not flown yet: more may follow
			m.setFinalStateFlag(k.trip.getLocation() == 1 ? 0 : 1);
			msgs.add(m);
		}
		S2cTripMsgs r = new S2cTripMsgs();
		r.setTripmsgs(msgs.toArray(new S2cTripMsg[0]));
		return Reply.ok(r);
	}

	private static JsonObject kv(String k, String v) {
		JsonObject o = new JsonObject();
		o.addProperty("k", k);
		o.addProperty("v", v);
		return o;
	}

	// ---- 200103 / 100085 fellow app users on the trip's flight

	/** The user's segment as it stands, and the other users holding a ticket of the same flight. */
	static Reply sameTrip(Store store, Request req) {
		Store.User u = req.requireUser();
		C2sGetSameTripMsg p = req.requireParams(C2sGetSameTripMsg.class);
		Tickets.Ticket k = null;
		for (Tickets.Ticket t : store.tickets.of(u)) {
			if (same(t.trip.getPflytknum(), p.getTicketId()) && same(t.trip.getPcoupon(), p.getCoupon())) {
				k = t;
			}
		}
		if (k == null) {
			return Reply.fail(NO_TRIP, "未找到该航段的行程");
		}
		List<S2cGetSameTripMsgStub> others = new ArrayList<>();
		for (Store.User o : store.users.values()) {
			if (o == u) {
				continue;
			}
			for (Tickets.Ticket t : store.tickets.of(o)) {
				if (t.trip.getPflynum().equals(k.trip.getPflynum()) && t.trip.getPflydate().equals(k.trip.getPflydate())) {
					S2cGetSameTripMsgStub stub = new S2cGetSameTripMsgStub();
					stub.setUserId(String.valueOf(o.id));
					stub.setNickName(o.userName);
					stub.setNickName2(o.nickname == null ? "" : o.nickname);
					others.add(stub);
					break;
				}
			}
		}
		S2cGetSameTripMsg r = new S2cGetSameTripMsg();
		r.setS2cTravelSub(k.trip);
		r.setS2cGetSameTripMsgStub(others.toArray(new S2cGetSameTripMsgStub[0]));
		return Reply.ok(r);
	}

	// ---- 200059 may this segment be checked in (iscancel "0") or its check-in cancelled ("1") now

	static Reply canCheckIn(Request req) {
		Store.User u = req.requireUser();
		C2sIscheckin p = req.requireParams(C2sIscheckin.class);
		// raircorp: airline/ticket number/coupon
		String[] a = p.getRaircorp() == null ? new String[0] : p.getRaircorp().split("/");
		Tickets.Ticket k = null;
		for (Tickets.Ticket t : u.store.tickets.of(u)) {
			if (a.length == 3 && same(t.trip.getPflytknum(), a[1]) && same(t.trip.getPcoupon(), a[2])) {
				k = t;
			}
		}
		if (k == null) {
			return Reply.fail(NO_TRIP, "未找到该航段的行程");
		}
		LocalDateTime now = LocalDateTime.now();
		// Refusals carry no message: the app then opens NotCheckinRightNow with the airline's times.
		if ("1".equals(p.getIscancel())) {
			if (!CHECKED_IN.equals(k.trip.getPtkstatus())
					|| !now.isBefore(k.departs().minusMinutes(CheckinRoutes.CLOSES_MINUTES))) {
				return Reply.fail(NOT_CHECKED_IN, "");
			}
		} else if (!CheckinRoutes.open(k, now)) {
			return Reply.fail(CheckinRoutes.NOT_OPEN, "");
		}
		return Reply.ok(null);
	}

	// ---- 200357 boarding passes issued since the app's last look (PassbookListActivity)

	static Reply latestPasses(Request req) {
		Store.User u = req.requireUser();
		JsonObject p = req.requireParams(JsonObject.class);
		long since = p.has("timestamp") ? p.get("timestamp").getAsLong() : 0;
		long stamp = since;
		JsonArray passes = new JsonArray();
		for (Tickets.Ticket k : u.store.tickets.of(u)) {
			if (CHECKED_IN.equals(k.trip.getPtkstatus()) && k.trip.getBoardingPassFlag() == 1
					&& k.trip.getPmodifytime() > since) {
				// S2cLatestBoardingPass has getters only
				JsonObject pass = new JsonObject();
				// without its dash, as the app keeps the passes it stored (PassbookRunnable)
				pass.addProperty("tkNo", k.trip.getPflytknum().replace("-", ""));
				pass.addProperty("coupon", k.trip.getPcoupon());
				passes.add(pass);
				stamp = Math.max(stamp, k.trip.getPmodifytime());
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("stamp", stamp);
		r.add("s2cLatestBoardingPassList", passes);
		return Reply.ok(r);
	}

	/** HH:mm of the planned departure less BOARDING_MINUTES; "" when the departure is unknown. */
	static String boardingTime(String departure) {
		try {
			return LocalTime.parse(departure).minusMinutes(BOARDING_MINUTES).toString();
		} catch (DateTimeParseException | NullPointerException e) {
			return "";
		}
	}

	/**
	 * A QR code (PNG) of the segment in the layout of an IATA bar-coded boarding pass: name,
	 * ticket, airports, carrier, flight, day of the year, cabin, seat, sequence, status.
	 */
	static byte[] code(String name, S2cTravelSub seg) {
		String flight = seg.getPflynum();
		String carrier = flight.length() > 2 ? flight.substring(0, 2) : flight;
		String number = flight.length() > 2 ? flight.substring(2) : "";
		String day;
		try {
			day = String.format(Locale.ROOT, "%03d", LocalDate.parse(seg.getPflydate()).getDayOfYear());
		} catch (DateTimeParseException e) {
			day = "000";
		}
		String text = "M1" + pad(name, 20) + "E" + pad(seg.getPflytknum(), 7)
				+ pad(seg.getPbegaddress(), 3) + pad(seg.getPendaddress(), 3) + pad(carrier, 3)
				+ pad(number, 5) + day + pad(seg.getPcabin(), 1) + pad(seg.getPseatnum(), 4)
				+ pad(seg.getBdNum(), 5) + "1";
		try {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String pad(String s, int n) {
		String v = s == null ? "" : s;
		StringBuilder b = new StringBuilder(v.length() > n ? v.substring(0, n) : v);
		while (b.length() < n) {
			b.append(' ');
		}
		return b.toString();
	}

	private static boolean same(String a, String b) {
		return a != null && b != null && a.replace("-", "").equals(b.replace("-", ""));
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
