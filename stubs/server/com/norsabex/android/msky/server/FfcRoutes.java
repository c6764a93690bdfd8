package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cAvailFfp;
import cn.hx.msky.mob.p1.s2c.data.S2cFFPAirlineVericode;
import cn.hx.msky.mob.p1.s2c.data.S2cFfpBean;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFCCardAirlineList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;
import cn.hx.msky.mob.p1.s2c.data.S2cGetffplist;
import cn.hx.msky.mob.p1.s2c.data.S2cSupportFFPAirline;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Frequent-flyer cards (activity/checkin FFCCardListActivity and its add, password, airline and
 * card-type screens): the signed-in user's cards (1101061), adding one (399000, with the airline's
 * captcha 1101031), deleting one (399002), the airline's captcha (1101011), the mileage query
 * (300911, with the captcha 1101041), setting the card's password (300912, with the captcha
 * 1101051), the airlines with a programme (1101001) and the programmes a check-in airline takes
 * (300602), with the cards' pictures under PICTURE_PATH. Programmes and their members (password, mileage) come from stubs/server/seed/ffc.json;
 * a card's status is the app's: -1 no password, 1 not queried, 3 password wrong, 4 mileage known,
 * 7 captcha needed, 8 captcha wrong.
 */
final class FfcRoutes {
	static final Path SEED = Paths.get("stubs", "server", "seed", "ffc.json");
	/** User.data key: the user's cards (a List of Card). */
	static final String CARDS = "ffpCards";

	static final int NO_PASSWORD = -1;
	static final int NOT_QUERIED = 1;
	static final int BAD_PASSWORD = 3;
	static final int MILEAGE = 4;
	static final int NEED_CAPTCHA = 7;
	static final int BAD_CAPTCHA = 8;

	/** What the card shows for each status but MILEAGE (the mileage itself). */
	static final Map<Integer, String> TEXTS = Map.of(NO_PASSWORD, "无密码", NOT_QUERIED, "点击查看里程",
			BAD_PASSWORD, "卡号密码不符", NEED_CAPTCHA, "需要输入验证码", BAD_CAPTCHA, "验证码错误");
	/** The card pictures: a card of the programme's colour. */
	static final String PICTURE_PATH = "/msky/ffcard/";

	/** perrcode of a refused add, password or delete. */
	static final int REFUSED = 1;

	/** rparams of the card requests (the app's C2s beans have setters only). */
	static final class CardQuery {
		long ffpId;
		String ffpAirlineCode;
		String ffpNo;
		String ffpPwd;
		String veriCode;
		String uuid;
		String airlineCode;
		String airlinecode;
	}

	/** A card on a user's list. */
	static final class Card {
		long id;
		String airline, ffpNo, password, mileage, upDate;
		int status;
	}

	private final Map<String, JsonObject> programmes = new LinkedHashMap<>();
	private final Map<String, JsonObject> members = new LinkedHashMap<>();
	private final BackendServer server;
	private long lastId;

	private FfcRoutes(BackendServer server) {
		this.server = server;
	}

	static void register(BackendServer server) {
		FfcRoutes r = new FfcRoutes(server);
		JsonObject seed = Seeds.read(SEED).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("programmes")) {
			r.programmes.put(e.getAsJsonObject().get("airline").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("members")) {
			r.members.put(e.getAsJsonObject().get("ffpNo").getAsString(), e.getAsJsonObject());
		}
		server.route("1101061", r::list);
		server.route("399000", req -> r.add(req, false));
		server.route("1101031", req -> r.add(req, true));
		server.route("399002", r::delete);
		server.route("1101011", r::captcha);
		server.route("300911", req -> r.mileage(req, false));
		server.route("1101041", req -> r.mileage(req, true));
		server.route("300912", req -> r.password(req, false));
		server.route("1101051", req -> r.password(req, true));
		server.route("1101001", r::airlines);
		server.route("300602", r::available);
		server.http().createContext(PICTURE_PATH, r::servePicture);
	}

	@SuppressWarnings("unchecked")
	private static List<Card> cards(Store.User u) {
		return (List<Card>) u.data.computeIfAbsent(CARDS, k -> new ArrayList<Card>());
	}

	private static Card card(Store.User u, long id) {
		for (Card c : cards(u)) {
			if (c.id == id) {
				return c;
			}
		}
		throw new Reply.Abort(Reply.fail(REFUSED, "该常客卡不存在"));
	}

	private boolean needsCaptcha(String airline) {
		return programmes.get(airline).get("needVeriCode").getAsInt() == 1;
	}

	/** A captcha answers one try only. */
	private boolean captchaOk(CardQuery q) {
		String expected = q.uuid == null ? null : server.store.randCodes.remove(q.uuid);
		return expected != null && q.veriCode != null && expected.equals(q.veriCode.trim());
	}

	// ---- 1101061 the user's cards

	Reply list(Request req) {
		Store.User u = req.requireUser();
		List<S2cGetFFP> list = new ArrayList<>();
		for (Card c : cards(u)) {
			list.add(bean(c));
		}
		S2cGetffplist r = new S2cGetffplist();
		r.setList(list);
		r.setSizeInfo("共" + list.size() + "张常客卡");
		return Reply.ok(r);
	}

	private S2cGetFFP bean(Card c) {
		JsonObject p = programmes.get(c.airline);
		JsonObject m = members.get(c.ffpNo);
		S2cGetFFP f = new S2cGetFFP();
		f.setFfpId(c.id);
		f.setFfpNo(c.ffpNo);
		f.setFfpAirlineCode(c.airline);
		f.setFfpAirlineName(p.get("name").getAsString());
		f.setFfpTextColor(p.get("textColor").getAsString());
		f.setFfpUserName(m.get("name").getAsString());
		f.setIfNeedVeriCode(p.get("needVeriCode").getAsInt());
		f.setStatus(c.status);
		f.setDisplayMsg(c.status == MILEAGE ? c.mileage : TEXTS.get(c.status));
		f.setFfpAndPicUrl("http://127.0.0.1:" + server.port() + PICTURE_PATH + c.airline + ".png");
		f.setFfpMileage(c.mileage);
		f.setUpDate(c.upDate);
		f.setSupportUpdate(1);
		return f;
	}

	// ---- 399000 / 1101031 add a card

	Reply add(Request req, boolean withCaptcha) {
		Store.User u = req.requireUser();
		CardQuery q = req.requireParams(CardQuery.class);
		String airline = q.ffpAirlineCode == null ? null : q.ffpAirlineCode.toUpperCase();
		if (airline == null || !programmes.containsKey(airline) || q.ffpNo == null || q.ffpPwd == null) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		if (needsCaptcha(airline) && (!withCaptcha || !captchaOk(q))) {
			return Reply.fail(REFUSED, "验证码错误，请重新输入");
		}
		JsonObject m = members.get(q.ffpNo.trim().toUpperCase());
		if (m == null || !airline.equals(m.get("airline").getAsString())) {
			return Reply.fail(REFUSED, "该常客卡号不存在，请核对后重新输入");
		}
		for (Card c : cards(u)) {
			if (c.ffpNo.equals(m.get("ffpNo").getAsString())) {
				return Reply.fail(REFUSED, "该常客卡已添加");
			}
		}
		Card c = new Card();
		c.id = ++lastId;
		c.airline = airline;
		c.ffpNo = m.get("ffpNo").getAsString();
		c.password = q.ffpPwd;
		c.status = NOT_QUERIED;
		c.upDate = now();
		cards(u).add(c);
		return Reply.ok(bean(c));
	}

	// ---- 399002 delete a card

	Reply delete(Request req) {
		Store.User u = req.requireUser();
		Card c = card(u, req.requireParams(CardQuery.class).ffpId);
		cards(u).remove(c);
		JsonObject r = new JsonObject();
		// S2cUpdateUserInfoItem.status 1: done.
		r.addProperty("status", 1);
		return Reply.ok(r);
	}

	// ---- 1101011 the airline's captcha

	Reply captcha(Request req) throws IOException {
		CardQuery q = req.requireParams(CardQuery.class);
		if (q.airlineCode == null || !programmes.containsKey(q.airlineCode.toUpperCase())) {
			return Reply.fail(REFUSED, "该航空公司不支持常客卡");
		}
		String code = String.format("%04d", new Random().nextInt(10000));
		String uuid = Store.randomHex(16);
		server.store.randCodes.put(uuid, code);
		S2cFFPAirlineVericode r = new S2cFFPAirlineVericode();
		r.setResultCode(0);
		r.setUuid(uuid);
		r.setVericodeImg(CheckinRoutes.drawDigits(code));
		return Reply.ok(r);
	}

	// ---- 300911 / 1101041 mileage

	Reply mileage(Request req, boolean withCaptcha) {
		Store.User u = req.requireUser();
		CardQuery q = req.requireParams(CardQuery.class);
		Card c = card(u, q.ffpId);
		if (needsCaptcha(c.airline)) {
			// the app first asks without a code, then with the one the user read off the image
			if (!withCaptcha || q.veriCode == null || q.veriCode.isEmpty()) {
				return status(NEED_CAPTCHA);
			}
			if (!captchaOk(q)) {
				c.status = BAD_CAPTCHA;
				return status(c.status);
			}
		}
		query(c);
		return status(c.status);
	}

	/** Asks the airline with the card's password: the mileage, or the password is wrong. */
	private void query(Card c) {
		JsonObject m = members.get(c.ffpNo);
		if (c.password == null || c.password.isEmpty()) {
			c.status = NO_PASSWORD;
		} else if (!m.get("password").getAsString().equals(c.password)) {
			c.status = BAD_PASSWORD;
		} else {
			c.status = MILEAGE;
			c.mileage = m.get("mileage").getAsString();
		}
		c.upDate = now();
	}

	private static Reply status(int status) {
		// S2cGetffpmileage has no setters.
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		return Reply.ok(r);
	}

	// ---- 300912 / 1101051 the card's password, then its mileage

	Reply password(Request req, boolean withCaptcha) {
		Store.User u = req.requireUser();
		CardQuery q = req.requireParams(CardQuery.class);
		Card c = card(u, q.ffpId);
		if (q.ffpPwd == null || q.ffpPwd.trim().isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请输入密码");
		}
		if (needsCaptcha(c.airline) && (!withCaptcha || !captchaOk(q))) {
			return Reply.fail(REFUSED, "验证码错误，请重新输入");
		}
		c.password = q.ffpPwd.trim();
		query(c);
		// S2cSetffppwd carries nothing; the list shows the card's new status.
		return Reply.ok(new JsonObject());
	}

	// ---- 1101001 airlines with a programme

	Reply airlines(Request req) {
		List<S2cSupportFFPAirline> list = new ArrayList<>();
		for (JsonObject p : programmes.values()) {
			S2cSupportFFPAirline a = new S2cSupportFFPAirline();
			a.setAirlineCode(p.get("airline").getAsString());
			a.setAirlineName(p.get("name").getAsString());
			a.setIfNeedVeriCode(p.get("needVeriCode").getAsInt());
			list.add(a);
		}
		S2cGetFFCCardAirlineList r = new S2cGetFFCCardAirlineList();
		r.setSupportFFPAirlines(list);
		return Reply.ok(r);
	}

	// ---- 300602 programmes a check-in airline takes: its own and its alliance partners'

	Reply available(Request req) {
		CardQuery q = req.requireParams(CardQuery.class);
		JsonObject own = q.airlinecode == null ? null : programmes.get(q.airlinecode.toUpperCase());
		if (own == null) {
			return Reply.fail(REFUSED, "该航空公司不接受常客卡");
		}
		String alliance = own.get("alliance").getAsString();
		List<S2cFfpBean> list = new ArrayList<>();
		for (JsonObject p : programmes.values()) {
			if (p == own || !alliance.isEmpty() && alliance.equals(p.get("alliance").getAsString())) {
				S2cFfpBean b = new S2cFfpBean();
				b.setAirline(p.get("airline").getAsString());
				b.setAlliance(p.get("alliance").getAsString());
				b.setFfpDesc(p.get("name").getAsString());
				list.add(b);
			}
		}
		S2cAvailFfp r = new S2cAvailFfp();
		r.setFfps(list.toArray(new S2cFfpBean[0]));
		return Reply.ok(r);
	}

	private void servePicture(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring(PICTURE_PATH.length()).replace(".png", "");
			JsonObject p = programmes.get(name);
			if (p == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			BufferedImage img = new BufferedImage(300, 190, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			g.setColor(new java.awt.Color(Integer.parseInt(p.get("cardColor").getAsString(), 16)));
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, out.size());
			try (OutputStream body = ex.getResponseBody()) {
				out.writeTo(body);
			}
		} finally {
			ex.close();
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
