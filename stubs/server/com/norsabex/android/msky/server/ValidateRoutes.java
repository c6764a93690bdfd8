package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cETkVerify;
import cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Ticket validation (activity/ticketvalidate): the e-ticket check by passenger name and ticket
 * number (100029, VerifyTicketFragment) against the stand-in's tickets, and the itinerary receipt
 * by its number or its ticket's (200114, FlightInfoActivity, TravelQueryFragment and the barcode scanner CaptureActivity) from the
 * seed stubs/server/seed/itineraries.json. Neither needs a login.
 */
final class ValidateRoutes {
	static final String VERIFY = "100029";
	static final String ITINERARY = "200114";
	static final Path SEED = Paths.get("stubs", "server", "seed", "itineraries.json");

	/** perrcode when no ticket or receipt matches. */
	static final int NOT_FOUND = 1;
	/** S2cGetIntineryDetail.status: the receipt's ticket is valid / not (IntineryActivity's images). */
	static final String VALID = "1";
	static final String INVALID = "2";

	/** rparams of 100029; C2sVerifyETk has setters only. */
	static final class VerifyQuery {
		String rname;
		String retkcode;
	}

	/** rparams of 200114; C2sGetIntineryDetail has setters only. qtype "2": by receipt number, "1": by ticket number (FlightInfoActivity). */
	static final class ItineraryQuery {
		String queryNo;
		String qtype;
	}

	private final Map<String, JsonObject> itineraries = new HashMap<>();
	private final BackendServer server;

	private ValidateRoutes(BackendServer server) {
		this.server = server;
	}

	static void register(BackendServer server) {
		ValidateRoutes r = new ValidateRoutes(server);
		for (JsonElement e : Seeds.read(SEED).getAsJsonObject().getAsJsonArray("itineraries")) {
			r.itineraries.put(e.getAsJsonObject().get("irno").getAsString(), e.getAsJsonObject());
		}
		server.route(VERIFY, r::verify);
		server.route(ITINERARY, r::itinerary);
	}

	// ---- 100029 e-ticket check

	Reply verify(Request req) {
		VerifyQuery q = req.requireParams(VerifyQuery.class);
		if (blank(q.rname) || blank(q.retkcode)) {
			return Reply.error(Reply.BAD_REQUEST, "请填写旅客姓名和客票号");
		}
		Tickets.Ticket k = server.store.tickets.find(q.retkcode.trim(), null);
		if (k == null || !k.name.equals(q.rname.trim())) {
			return Reply.fail(NOT_FOUND, "未查询到该客票，请核对旅客姓名和客票号");
		}
		S2cTravelSub t = k.trip;
		boolean flown = !k.departs().isAfter(LocalDateTime.now());
		S2cETkVerify r = new S2cETkVerify();
		r.setPname(k.name);
		r.setPetknum(t.getPflytknum());
		r.setPcertid(k.certNo);
		r.setPflycont1(t.getPbegcity());
		r.setPflycont2(t.getPendcity());
		r.setPflynum(t.getPflynum());
		r.setPcabin(t.getPcabin());
		r.setPbegflytime(t.getPflydate() + " " + t.getPflybegtime());
		r.setPstatus(flown ? "USED/FLOWN" : t.getPtkstatus());
		r.setPuselimit(flown ? "已使用" : "有效");
		return Reply.ok(r);
	}

	// ---- 200114 itinerary receipt

	Reply itinerary(Request req) {
		ItineraryQuery p = req.requireParams(ItineraryQuery.class);
		if (blank(p.queryNo)) {
			return Reply.error(Reply.BAD_REQUEST, "请填写行程单号");
		}
		JsonObject i = null;
		for (JsonObject e : itineraries.values()) {
			String key = "1".equals(p.qtype) ? e.get("tktNo").getAsString().replace("-", "") : e.get("irno").getAsString();
			if (key.equalsIgnoreCase(p.queryNo.trim().replace("-", ""))) {
				i = e;
			}
		}
		if (i == null) {
			return Reply.fail(NOT_FOUND, "未查询到该行程单，请核对行程单号");
		}
		Tickets.Ticket k = server.store.tickets.find(i.get("tktNo").getAsString(), null);
		S2cGetIntineryDetail r = new S2cGetIntineryDetail();
		r.setIrno(i.get("irno").getAsString());
		r.setEtno(i.get("tktNo").getAsString());
		r.setSysoffice(i.get("office").getAsString());
		r.setOpercode(i.get("operator").getAsString());
		r.setStatus(k == null ? INVALID : VALID);
		// Printed when the ticket was issued; a refunded ticket leaves no time.
		r.setLastactiontime(k == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(k.trip.getPcreatetime())));
		return Reply.ok(r);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
