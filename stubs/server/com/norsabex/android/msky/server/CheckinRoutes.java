package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sFellowPassengerInfo;
import cn.hx.msky.mob.p1.c2s.param.C2sFlightBean;
import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;
import cn.hx.msky.mob.p1.c2s.param.C2sTravellerInfo;
import cn.hx.msky.mob.p1.s2c.data.PassengerInfoBean;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravels;
import cn.hx.msky.mob.p1.s2c.data.S2cCkiRecord;
import cn.hx.msky.mob.p1.s2c.data.S2cFellowTravellers;
import cn.hx.msky.mob.p1.s2c.data.S2cPaCheckIns;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSeatMapList;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Online check-in, first steps: the check-in notes for an airline/airport (200156,
 * activity/checkin/CheckInfoActivity) and the segments a passenger can check in, found by
 * certificate and mobile (300002, CheckinfoListActvity). Segments are the stand-in's tickets
 * (Tickets) whose certificate or ticket number and mobile match; their certificate then counts as
 * the signed-in user's, so the segments join the user's trips. Both need a login. The notes' links are plain pages under NOTICE_PATH.
 * Then the seat map of an open segment (300003, CheckInfoSelectSeats) and the check-in itself
 * (300005, CheckinfoResultActivity), which marks the trip CHECKED IN with its seat. The signed-in
 * user's check-in records (300601, CheckinRecordActivity) and cancelling one (300006,
 * CancleCheckinActivity) with the captcha drawn under RAND_CODE_PATH for the client (rcuuid).
 * The fellow-passenger check (300004, CheckInfoAddPassenger and CheckinfoCommonlyUsedContact):
 * resultCode FELLOW with the passenger when the certificate and mobile hold a segment open for
 * check-in, another code with resultMsg otherwise (the add screen then saves a frequent passenger).
 */
public final class CheckinRoutes {
	static final String NOTES = "200156";
	static final String TRAVELS = "300002";
	static final String SEAT_MAP = "300003";
	static final String CHECK_IN = "300005";
	static final String RECORDS = "300601";
	static final String CANCEL = "300006";
	static final String FELLOW_CHECK = "300004";

	/** S2cFellowTravellers.resultCode: a passenger who can check in now; the others say why not. */
	static final String FELLOW = "00";
	static final String NOT_FELLOW = "01";
	static final String FELLOW_NOT_OPEN = "02";

	/** User.data key: the certificate number given at registration (rcertNo; AccountRoutes). */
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
	/** The captcha image the cancel screen asks for (string title_requesting_virtual_rand_cod). */
	static final String RAND_CODE_PATH = "/msky/randcode";

	/** perrcode of a cancel with a wrong or no captcha. */
	static final int BAD_RAND_CODE = 1;
	/** perrcode of a cancel of a segment that is not checked in (or no longer cancellable). */
	static final int NOT_CHECKED_IN = 2;

	/** The cabin every flight gets here: rows 1..ROWS, seats A-C, aisle, D-F. */
	static final int ROWS = 10;
	static final String[] COLUMNS = { "A", "B", "C", "", "D", "E", "F" };
	/** Seat map cells, as SeatView reads them: free, taken, aisle. */
	static final String FREE = "*";
	static final String TAKEN = "X";
	static final String AISLE = "=";

	/** perrcode when no ticket matches the segment asked for. */
	static final int NO_SEGMENT = 1;
	/** S2cPassengerInfo.resultCode of a passenger checked in; any other is a refusal. */
	static final String DONE = "0";
	static final String REFUSED = "1";

	/** rparams of 300005; C2sPaCheckIns and its messages have setters only. */
	static final class CheckInQuery {
		Message[] c2sPaCheckInMessages;
	}

	static final class Message {
		String ffpType;
		String ffpNum;
		String tktNo;
		String selectedSeatNum;
		String coupon;
		String reservedSeatNum;
	}

	/** rparams of 200156; C2sCheckinInfo has setters only. */
	static final class NotesQuery {
		String airline;
		String airport;
	}

	/** Airline names by code (Tickets, from airlines.json). */
	private final Map<String, String> airlines;
	/** Airlines that check in on their own web page (seed webCheckin): BoardingActivity shows it. */
	private final Set<String> webCheckin = new HashSet<>();
	private final BackendServer server;

	private CheckinRoutes(BackendServer server) {
		this.server = server;
		this.airlines = server.store.tickets.airlines;
	}

	static void register(BackendServer server) {
		CheckinRoutes r = new CheckinRoutes(server);
		// The airlines of the seed are the ones that offer mobile check-in here.
		JsonObject seed = Seeds.read(InfoRoutes.SEED).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("airlines")) {
			JsonObject a = e.getAsJsonObject();
			if (a.has("webCheckin") && a.get("webCheckin").getAsBoolean()) {
				r.webCheckin.add(a.get("code").getAsString());
			}
		}
		server.route(NOTES, r::notes);
		server.route(TRAVELS, r::travels);
		server.route(SEAT_MAP, r::seatMap);
		server.route(CHECK_IN, r::checkIn);
		server.route(RECORDS, r::records);
		server.route(CANCEL, r::cancel);
		server.route(FELLOW_CHECK, r::fellow);
		server.http().createContext(NOTICE_PATH, CheckinRoutes::serveNotice);
		server.http().createContext(RAND_CODE_PATH, r::serveRandCode);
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
		// Other airlines check in on the app's own screens.
		info.setIsAdoptWebAppAnd(webCheckin.contains(airline) ? "1" : "0");
		info.setProcessMemo("航班起飞前" + OPENS_HOURS + "小时至" + CLOSES_MINUTES + "分钟可办理手机值机");
		info.setCancelMemo("取消值机需在航班起飞前" + CLOSES_MINUTES + "分钟办理");
		return Reply.ok(info);
	}

	// ---- 300002 segments to check in

	Reply travels(Request req) {
		Store.User user = req.requireUser();
		C2sTravellerInfo p = req.requireParams(C2sTravellerInfo.class);
		if (blank(p.getCertNo()) || blank(p.getUserMobile())) {
			return Reply.error(Reply.BAD_REQUEST, "请填写证件号码和手机号码");
		}
		LocalDateTime now = LocalDateTime.now();
		boolean matched = false;
		List<S2cCheckinTravelInfo> rows = new ArrayList<>();
		for (Tickets.Ticket k : server.store.tickets.all) {
			S2cTravelSub t = k.trip;
			if (!mine(k, p.getCertType(), p.getCertNo(), p.getUserMobile()) || !k.departs().isAfter(now)) {
				continue;
			}
			matched = true;
			server.store.tickets.addCertificate(user, k.certNo);
			// Checked-in segments are listed too: the list leads to cancelling them.
			if (open(k, now) || CHECKED_IN.equals(t.getPtkstatus())) {
				rows.add(row(k));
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

	/** Whether the ticket is the passenger's: its certificate (or, by type, ticket number) and mobile. */
	private static boolean mine(Tickets.Ticket k, String certType, String certNo, String mobile) {
		return k.mobile.equals(mobile.trim()) && (CERT_TICKET.equals(certType)
				? certNo.trim().replace("-", "").equalsIgnoreCase(k.trip.getPflytknum().replace("-", ""))
				: certNo.trim().equalsIgnoreCase(k.certNo));
	}

	/** Whether the segment is booked, of an airline with mobile check-in and within the check-in window now. */
	static boolean open(Tickets.Ticket k, LocalDateTime now) {
		LocalDateTime departs = k.departs();
		return OPEN.equals(k.trip.getPtkstatus()) && k.trip.getPmobcheckin2() == 1
				&& !now.isBefore(departs.minusHours(OPENS_HOURS))
				&& now.isBefore(departs.minusMinutes(CLOSES_MINUTES));
	}

	// ---- 300004 fellow-passenger check

	Reply fellow(Request req) {
		req.requireUser();
		C2sFellowPassengerInfo p = req.requireParams(C2sFellowPassengerInfo.class);
		if (blank(p.getCertNo()) || blank(p.getUserMobile())) {
			return Reply.error(Reply.BAD_REQUEST, "请填写证件号码和手机号码");
		}
		LocalDateTime now = LocalDateTime.now();
		Tickets.Ticket found = null;
		S2cTravelSub matched = null;
		for (Tickets.Ticket k : server.store.tickets.all) {
			if (!mine(k, p.getCertType(), p.getCertNo(), p.getUserMobile()) || !k.departs().isAfter(now)) {
				continue;
			}
			matched = k.trip;
			if (found == null && open(k, now)) {
				found = k;
			}
		}
		S2cFellowTravellers r = new S2cFellowTravellers();
		if (found == null) {
			r.setResultCode(matched != null ? FELLOW_NOT_OPEN : NOT_FELLOW);
			r.setResultMsg(matched != null ? notOpen(matched) : "未查询到该旅客的有效客票，请核对证件号码和手机号码");
			return Reply.ok(r);
		}
		r.setResultCode(FELLOW);
		r.setResultMsg("查询成功");
		r.setS2cPassengerInfo(passenger(found));
		JsonObject data = Reply.GSON.toJsonTree(r).getAsJsonObject();
		withTicket(data.getAsJsonObject("s2cPassengerInfo"), found.trip.getPflytknum());
		return Reply.ok(data);
	}

	// ---- 300003 seat map

	Reply seatMap(Request req) {
		req.requireUser();
		C2sFlightBean p = req.requireParams(C2sFlightBean.class);
		Tickets.Ticket s = server.store.tickets.find(p.getTktNo(), p.getCoupon());
		if (s == null || (p.getFltno() != null && !p.getFltno().equalsIgnoreCase(s.trip.getPflynum()))) {
			return Reply.fail(NO_SEGMENT, "未查询到该航段的有效客票");
		}
		if (!open(s, LocalDateTime.now())) {
			return Reply.fail(NOT_OPEN, notOpen(s.trip));
		}
		S2cSeatMapInfo map = new S2cSeatMapInfo();
		map.setSeatMapResult(seatMatrix(s.trip));
		S2cSeatMapList r = new S2cSeatMapList();
		r.setS2cSeatMapInfo(new S2cSeatMapInfo[] { map });
		r.setS2cPassengerInfo(passenger(s));
		JsonObject data = Reply.GSON.toJsonTree(r).getAsJsonObject();
		withTicket(data.getAsJsonObject("s2cPassengerInfo"), s.trip.getPflytknum());
		return Reply.ok(data);
	}

	/**
	 * Row 0: column letters; column 0 and the last: row numbers (SeatView draws neither as a seat).
	 * Seats taken by other travellers (a fixed pattern per flight) and by check-ins held here are TAKEN.
	 */
	private String[][] seatMatrix(S2cTravelSub trip) {
		Set<String> taken = taken(trip);
		String[][] m = new String[ROWS + 1][COLUMNS.length + 2];
		m[0][0] = "";
		m[0][COLUMNS.length + 1] = "";
		System.arraycopy(COLUMNS, 0, m[0], 1, COLUMNS.length);
		for (int r = 1; r <= ROWS; r++) {
			String row = String.valueOf(r);
			m[r][0] = row;
			m[r][COLUMNS.length + 1] = row;
			for (int c = 0; c < COLUMNS.length; c++) {
				m[r][c + 1] = COLUMNS[c].isEmpty() ? AISLE : taken.contains(row + COLUMNS[c]) ? TAKEN : FREE;
			}
		}
		return m;
	}

	/** The seats of the segment's flight that are not free. */
	private Set<String> taken(S2cTravelSub trip) {
		Set<String> taken = new HashSet<>();
		// Other airline passengers: about a third of the cabin, the same each time for a flight.
		Random others = new Random(flightKey(trip).hashCode());
		for (int r = 1; r <= ROWS; r++) {
			for (String c : COLUMNS) {
				if (!c.isEmpty() && others.nextInt(3) == 0) {
					taken.add(r + c);
				}
			}
		}
		for (Tickets.Ticket k : server.store.tickets.all) {
			S2cTravelSub t = k.trip;
			if (CHECKED_IN.equals(t.getPtkstatus()) && !blank(t.getPseatnum()) && flightKey(t).equals(flightKey(trip))) {
				taken.add(t.getPseatnum().toUpperCase());
			}
		}
		return taken;
	}

	private static String flightKey(S2cTravelSub t) {
		return t.getPflynum() + "|" + t.getPflydate() + "|" + t.getPbegaddress();
	}

	private static S2cPassengerInfo passenger(Tickets.Ticket s) {
		S2cPassengerInfo i = new S2cPassengerInfo();
		i.setPassengerName(s.name);
		i.setMobile(s.mobile);
		i.setCoupon(s.trip.getPcoupon());
		i.setFlightNum(s.trip.getPflynum());
		i.setFlightDate(s.trip.getPflydate());
		i.setDeptCode(s.trip.getPbegaddress());
		i.setDestCode(s.trip.getPendaddress());
		return i;
	}

	private static String notOpen(S2cTravelSub t) {
		if (CHECKED_IN.equals(t.getPtkstatus())) {
			return "该航段已办理值机";
		}
		return "您的航班当前不在值机时间内，请在航班起飞前" + OPENS_HOURS + "小时至" + CLOSES_MINUTES + "分钟办理";
	}

	// ---- 300005 check in with the chosen seats

	Reply checkIn(Request req) {
		req.requireUser();
		CheckInQuery q = req.requireParams(CheckInQuery.class);
		if (q.c2sPaCheckInMessages == null || q.c2sPaCheckInMessages.length == 0) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		LocalDateTime now = LocalDateTime.now();
		List<S2cPassengerInfo> results = new ArrayList<>();
		List<String> tickets = new ArrayList<>();
		S2cCheckinTravelInfo flight = null;
		for (Message m : q.c2sPaCheckInMessages) {
			Tickets.Ticket s = m == null ? null : server.store.tickets.find(m.tktNo, m.coupon);
			tickets.add(m == null ? null : m.tktNo);
			if (s == null) {
				results.add(refuse(new S2cPassengerInfo(), "未查询到该旅客的有效客票"));
				continue;
			}
			S2cPassengerInfo i = passenger(s);
			if (flight == null) {
				flight = row(s);
			}
			String seat = blank(m.selectedSeatNum) ? null : m.selectedSeatNum.trim().toUpperCase();
			if (!open(s, now)) {
				results.add(refuse(i, notOpen(s.trip)));
			} else if (seat == null || !onMap(seat)) {
				results.add(refuse(i, "请选择有效的座位"));
			} else if (taken(s.trip).contains(seat)) {
				results.add(refuse(i, "座位" + seat + "已被占用，请重新选座"));
			} else {
				s.trip.setPtkstatus(CHECKED_IN);
				s.trip.setPseatnum(seat);
				s.trip.setBdTime(TripRoutes.boardingTime(s.trip.getPflybegtime()));
				// the boarding (sequence) number: this passenger's place among the seats taken on the flight
				s.trip.setBdNum(String.format("%03d", taken(s.trip).size()));
				// A mobile check-in issues the electronic boarding pass.
				s.trip.setBoardingPassFlag(1);
				s.trip.setIsEboardingPassSupport("1");
				s.trip.setPmodifytime(System.currentTimeMillis());
				i.setResultCode(DONE);
				i.setPaSeatNum(seat);
				i.setSelectedSeatNum(seat);
				i.setFfpType(m.ffpType);
				i.setFfpNum(m.ffpNum);
				i.setBoardingTimeShow(s.trip.getBdTime());
				results.add(i);
				// The row shown afterwards carries the new status.
				flight.setTkStatus(CHECKED_IN);
			}
		}
		S2cPaCheckIns r = new S2cPaCheckIns();
		r.setS2cCheckinTravelInfo(flight);
		r.setS2cPassengerInfo(results.toArray(new S2cPassengerInfo[0]));
		JsonObject data = Reply.GSON.toJsonTree(r).getAsJsonObject();
		JsonArray passengers = data.getAsJsonArray("s2cPassengerInfo");
		for (int i = 0; i < passengers.size(); i++) {
			withTicket(passengers.get(i).getAsJsonObject(), tickets.get(i));
		}
		return Reply.ok(data);
	}

	// ---- 300601 check-in records

	Reply records(Request req) {
		Store.User user = req.requireUser();
		List<PassengerInfoBean> rows = new ArrayList<>();
		for (Tickets.Ticket k : server.store.tickets.of(user)) {
			S2cTravelSub t = k.trip;
			if (!CHECKED_IN.equals(t.getPtkstatus())) {
				continue;
			}
			PassengerInfoBean b = new PassengerInfoBean();
			b.setTktNum(t.getPflytknum());
			b.setCoupon(t.getPcoupon());
			b.setFlightNum(t.getPflynum());
			b.setFlightDate(t.getPflydate());
			b.setDeptCode(t.getPbegaddress());
			b.setDestCode(t.getPendaddress());
			b.setPassengerName(k.name);
			b.setMobile(k.mobile);
			b.setPaSeatNum(t.getPseatnum());
			b.setClazz(t.getPcabin());
			b.setBoardingTimeShow(t.getBdTime());
			b.setResultCode(DONE);
			// the electronic boarding pass a mobile check-in issued
			b.setIsEboardingPassSupport(t.getBoardingPassFlag() == 1 ? "1" : "0");
			rows.add(b);
		}
		S2cCkiRecord r = new S2cCkiRecord();
		r.setRecords(rows.toArray(new PassengerInfoBean[0]));
		return Reply.ok(r);
	}

	// ---- 300006 cancel a check-in

	Reply cancel(Request req) {
		req.requireUser();
		C2sPwCheckIns p = req.requireParams(C2sPwCheckIns.class);
		JsonObject params = req.body.getAsJsonObject("rparams");
		// A captcha answers one try only.
		String expected = server.store.randCodes.remove(String.valueOf(req.rcuuid));
		String given = params.has("randCode") && !params.get("randCode").isJsonNull()
				? params.get("randCode").getAsString().trim() : "";
		if (expected == null || !expected.equalsIgnoreCase(given)) {
			return Reply.fail(BAD_RAND_CODE, "验证码错误，请重新输入");
		}
		String coupon = params.has("coupon") && !params.get("coupon").isJsonNull()
				? params.get("coupon").getAsString() : null;
		Tickets.Ticket s = server.store.tickets.find(p.getTktNo(), coupon);
		if (s == null) {
			return Reply.fail(NO_SEGMENT, "未查询到该航段的有效客票");
		}
		if (!CHECKED_IN.equals(s.trip.getPtkstatus())) {
			return Reply.fail(NOT_CHECKED_IN, "该航段未办理值机，无需取消");
		}
		if (!LocalDateTime.now().isBefore(s.departs().minusMinutes(CLOSES_MINUTES))) {
			return Reply.fail(NOT_CHECKED_IN, "取消值机需在航班起飞前" + CLOSES_MINUTES + "分钟办理，请到机场柜台办理");
		}
		s.trip.setPtkstatus(OPEN);
		s.trip.setPseatnum(null);
		s.trip.setBdTime(null);
		s.trip.setBdNum(null);
		s.trip.setBoardingPassFlag(0);
		s.trip.setIsEboardingPassSupport("0");
		s.trip.setPmodifytime(System.currentTimeMillis());
		// S2cPwCheckIn.result has a getter only.
		JsonObject data = new JsonObject();
		data.addProperty("result", "取消值机成功");
		return Reply.ok(data);
	}

	/** A new 4-digit captcha for the client in ?rcuuid=, kept in the Store and drawn as a PNG. */
	private void serveRandCode(HttpExchange ex) throws IOException {
		try {
			String query = ex.getRequestURI().getRawQuery();
			String client = "";
			if (query != null) {
				for (String kv : query.split("&")) {
					if (kv.startsWith("rcuuid=")) {
						client = java.net.URLDecoder.decode(kv.substring(7), StandardCharsets.UTF_8);
					}
				}
			}
			String code = String.format("%04d", new Random().nextInt(10000));
			server.store.randCodes.put(client, code);
			byte[] body = drawDigits(code);
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
		}
	}

	/** Seven-segment digits, drawn with rectangles only (no fonts needed). */
	static byte[] drawDigits(String code) throws IOException {
		// Segments a..g per digit, as bits 0..6.
		int[] segs = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		int w = 12;
		int h = 20;
		BufferedImage img = new BufferedImage(code.length() * (w + 6) + 6, h + 8, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(java.awt.Color.BLACK);
		for (int i = 0; i < code.length(); i++) {
			int s = segs[code.charAt(i) - '0'];
			int x = 6 + i * (w + 6);
			int y = 4;
			int m = h / 2;
			if ((s & 1) != 0) g.fillRect(x, y, w, 2);
			if ((s & 2) != 0) g.fillRect(x + w - 2, y, 2, m);
			if ((s & 4) != 0) g.fillRect(x + w - 2, y + m, 2, m);
			if ((s & 8) != 0) g.fillRect(x, y + h - 2, w, 2);
			if ((s & 16) != 0) g.fillRect(x, y + m, 2, m);
			if ((s & 32) != 0) g.fillRect(x, y, 2, m);
			if ((s & 64) != 0) g.fillRect(x, y + m - 1, w, 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** S2cPassengerInfo.tktNum has a getter only: written into the reply's JSON. */
	private static void withTicket(JsonObject passenger, String tktNum) {
		if (tktNum != null) {
			passenger.addProperty("tktNum", tktNum);
		}
	}

	private static S2cPassengerInfo refuse(S2cPassengerInfo i, String why) {
		i.setResultCode(REFUSED);
		i.setErrorDes(why);
		return i;
	}

	/** Whether the seat number names a seat of the cabin ("3C"). */
	private static boolean onMap(String seat) {
		String col = seat.substring(seat.length() - 1);
		try {
			int row = Integer.parseInt(seat.substring(0, seat.length() - 1));
			return row >= 1 && row <= ROWS && !col.isEmpty() && List.of(COLUMNS).contains(col);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static S2cCheckinTravelInfo row(Tickets.Ticket k) {
		S2cTravelSub t = k.trip;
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
		i.setPassengerName(k.name);
		return i;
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
