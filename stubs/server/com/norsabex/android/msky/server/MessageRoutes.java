package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sDeleteMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cGetMsgSummaryList;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The message inbox (activity/message/MessageListActivity): 200360 lists the signed-in user's
 * message summaries, 300267 deletes some. Messages come in through add (other routes, e.g. a
 * followed flight that changes); /tmp/messages-api.md describes it for them. One summary per
 * flight: a later message on the same flight replaces its text and gets a new msgId, which the
 * app's MessageStore shows as new.
 */
public final class MessageRoutes {
	static final String LIST = "200360";
	static final String DELETE = "300267";

	/** User.data key: the user's summaries, a List of S2cMsgSummary, newest first. */
	public static final String INBOX = "inbox";

	private static long nextSummaryId = 1L;
	private static long nextMsgId = 1L;

	private MessageRoutes() {
	}

	static void register(BackendServer server) {
		server.route(LIST, MessageRoutes::list);
		server.route(DELETE, MessageRoutes::delete);
	}

	@SuppressWarnings("unchecked")
	private static List<S2cMsgSummary> box(Store.User u) {
		return (List<S2cMsgSummary>) u.data.computeIfAbsent(INBOX, k -> new ArrayList<S2cMsgSummary>());
	}

	/** The user's summaries, newest first. */
	public static List<S2cMsgSummary> inbox(Store.User u) {
		return Collections.unmodifiableList(box(u));
	}

	/**
	 * Adds a message (type, flight fields and msgContent filled by the caller) to the user's inbox
	 * and raises the unread count the home index reports.
	 */
	public static S2cMsgSummary add(Store.User u, S2cMsgSummary m) {
		List<S2cMsgSummary> box = box(u);
		long summaryId = nextSummaryId;
		for (S2cMsgSummary s : box) {
			if (Objects.equals(s.getType(), m.getType()) && Objects.equals(s.getFlightNo(), m.getFlightNo())
					&& Objects.equals(s.getFlightDate(), m.getFlightDate())
					&& Objects.equals(s.getStartAddr(), m.getStartAddr())
					&& Objects.equals(s.getEndAddr(), m.getEndAddr())) {
				summaryId = s.getSummaryId();
				box.remove(s);
				break;
			}
		}
		if (summaryId == nextSummaryId) {
			nextSummaryId++;
		}
		// the list shows the airline right before the flight number
		if (m.getAirline() == null) {
			m.setAirline("");
		}
		m.setSummaryId(summaryId);
		m.setMsgId(nextMsgId++);
		m.setIsRead(0);
		m.setMsgTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		box.add(0, m);
		Object unread = u.data.get(MainRoutes.UNREAD);
		u.data.put(MainRoutes.UNREAD, (unread instanceof Number ? ((Number) unread).intValue() : 0) + 1);
		return m;
	}

	static Reply list(Request req) {
		Store.User u = req.requireUser();
		S2cGetMsgSummaryList r = new S2cGetMsgSummaryList();
		r.setS2cMsgSummariesList(new ArrayList<>(box(u)));
		u.data.put(MainRoutes.UNREAD, 0);
		return Reply.ok(r);
	}

	static Reply delete(Request req) {
		Store.User u = req.requireUser();
		req.requireParams(C2sDeleteMsgs.class);
		JsonElement ids = req.body.getAsJsonObject("rparams").get("ids");
		if (!(ids instanceof JsonArray) || ids.getAsJsonArray().size() == 0) {
			return Reply.error(Reply.BAD_REQUEST, "请选择要删除的消息");
		}
		List<Long> gone = new ArrayList<>();
		try {
			for (JsonElement e : ids.getAsJsonArray()) {
				gone.add(Long.parseLong(e.getAsString()));
			}
		} catch (RuntimeException e) {
			return Reply.error(Reply.BAD_REQUEST, "消息编号错误");
		}
		box(u).removeIf(s -> gone.contains(s.getSummaryId()));
		JsonObject r = new JsonObject();
		r.addProperty("success", true);
		return Reply.ok(r);
	}
}
