package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sContactList;
import cn.hx.msky.mob.p1.c2s.param.C2sContactStub;
import cn.hx.msky.mob.p1.c2s.param.C2sUserFriends;
import cn.hx.msky.mob.p1.s2c.data.S2cFriendsStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends from the phone's contacts (activity/friend): 300079 takes the signed-in user's contacts
 * (name and mobile; an empty list only asks for the ranking), matches their mobiles to accounts
 * and ranks the user among those friends by the kilometres of their trips (the tickets of
 * their certificates, pflykilo); 100080 lists the matched friends; 100086 records an invitation sent by SMS to
 * contacts that are not users yet.
 */
public final class FriendRoutes {
	static final String CONTACTS = "300079";
	static final String FRIENDS = "100080";
	static final String INVITE = "100086";

	/** User.data keys: uploaded contacts (mobile to name) and invited mobiles. */
	static final String CONTACT_MAP = "contacts";
	public static final String INVITED = "invited";

	private FriendRoutes() {
	}

	static void register(BackendServer server) {
		Store store = server.store;
		server.route(CONTACTS, req -> contacts(store, req));
		server.route(FRIENDS, req -> friends(store, req));
		server.route(INVITE, FriendRoutes::invite);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> contactMap(Store.User u) {
		return (Map<String, String>) u.data.computeIfAbsent(CONTACT_MAP, k -> new LinkedHashMap<String, String>());
	}

	@SuppressWarnings("unchecked")
	public static Set<String> invited(Store.User u) {
		return (Set<String>) u.data.computeIfAbsent(INVITED, k -> new LinkedHashSet<String>());
	}

	static long kilometres(Store.User u) {
		long km = 0;
		for (Tickets.Ticket t : u.store.tickets.of(u)) {
			// a trip without a distance adds nothing
			km += Tickets.km(t.trip.getPflykilo());
		}
		return km;
	}

	/** The contacts of u that are other users, as the app's friend stubs. */
	private static List<S2cFriendsStub> matched(Store store, Store.User u) {
		List<S2cFriendsStub> r = new ArrayList<>();
		for (Map.Entry<String, String> c : contactMap(u).entrySet()) {
			Store.User f = store.userByMobile(c.getKey());
			if (f == null || f == u) {
				continue;
			}
			JsonObject s = new JsonObject();
			s.addProperty("friendID", f.id);
			s.addProperty("id", String.valueOf(f.id));
			s.addProperty("name", c.getValue());
			s.addProperty("mobile", c.getKey());
			s.addProperty("nickName", f.nickname == null ? f.userName : f.nickname);
			s.addProperty("isuser", 1);
			s.addProperty("isTwitterBind", ThirdPartyRoutes.bound(f).isEmpty() ? 0 : 1);
			r.add(Reply.GSON.fromJson(s, S2cFriendsStub.class));
		}
		return r;
	}

	static Reply contacts(Store store, Request req) {
		Store.User u = req.requireUser();
		req.requireParams(C2sContactList.class);
		JsonElement stubs = req.body.getAsJsonObject("rparams").get("c2sContactStub");
		if (!(stubs instanceof JsonArray)) {
			return Reply.error(Reply.BAD_REQUEST, "通讯录数据错误");
		}
		for (C2sContactStub s : Reply.GSON.fromJson(stubs, C2sContactStub[].class)) {
			if (s == null || s.getMobile() == null || !s.getMobile().matches("\\d{5,20}")) {
				return Reply.error(Reply.BAD_REQUEST, "通讯录数据错误");
			}
			contactMap(u).put(s.getMobile(), s.getName() == null ? "" : s.getName());
		}
		List<S2cFriendsStub> friends = matched(store, u);
		long own = kilometres(u);
		long total = own;
		// 1 = first: one more for each friend who has flown farther
		int pos = 1;
		for (S2cFriendsStub f : friends) {
			long km = kilometres(store.users.get(f.getFriendID()));
			total += km;
			if (km > own) {
				pos++;
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("timeStamp", System.currentTimeMillis());
		r.add("contacts", Reply.GSON.toJsonTree(friends));
		r.addProperty("friendFlyKilos", total);
		r.addProperty("userFlyKilos", own);
		r.addProperty("userPos", pos);
		r.addProperty("friendsNum", friends.size());
		return Reply.ok(r);
	}

	static Reply friends(Store store, Request req) {
		Store.User u = req.requireUser();
		JsonObject r = new JsonObject();
		r.add("s2cFriendsStub", Reply.GSON.toJsonTree(matched(store, u)));
		return Reply.ok(r);
	}

	static Reply invite(Request req) {
		Store.User u = req.requireUser();
		req.requireParams(C2sUserFriends.class);
		JsonElement phones = req.body.getAsJsonObject("rparams").get("rfriendsphonearray");
		if (!(phones instanceof JsonArray) || phones.getAsJsonArray().size() == 0) {
			return Reply.error(Reply.BAD_REQUEST, "请选择要邀请的好友");
		}
		JsonObject r = new JsonObject();
		for (JsonElement e : phones.getAsJsonArray()) {
			String m = e.isJsonNull() ? "" : e.getAsString().trim();
			if (!m.matches("1\\d{10}")) {
				r.addProperty("pstatus", "0");
				return Reply.ok(r);
			}
		}
		for (JsonElement e : phones.getAsJsonArray()) {
			invited(u).add(e.getAsString().trim());
		}
		r.addProperty("pstatus", "1");
		return Reply.ok(r);
	}
}
