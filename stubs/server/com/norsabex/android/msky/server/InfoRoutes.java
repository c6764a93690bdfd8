package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlybags;
import cn.hx.msky.mob.p1.s2c.data.S2cFlybags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The airline information screens (notes/area-flights.md jobs 17/19 and 34): the airline list
 * (100038, activity/airline) and the free baggage allowance of an airline on a route in a cabin
 * (200116, activity/bag), both from seed airlines.json; an airline's aircraft types (100042), a
 * type's page (200141) and picture (100043, drawn at /msky/planes/) from seed planes.json.
 */
public final class InfoRoutes {
	static final String AIRLINES = "100038";
	static final String BAGGAGE = "200116";
	static final String FLEET = "100042";
	static final String TYPE_PICTURE = "100043";
	static final String TYPE_PAGE = "200141";

	static final Path PLANE_SEED = Paths.get("stubs", "server", "seed", "planes.json");
	static final String PLANE_PATH = "/msky/planes/";

	static final Path SEED = Paths.get("stubs", "server", "seed", "airlines.json");

	/** S2cFlybags.code: "0" found; anything else makes SearchResultHandler say nothing was found. */
	static final String FOUND = "0";
	static final String NOT_FOUND = "1";

	private static final Map<String, String> CABINS = Map.of("F", "头等舱", "C", "公务舱", "Y", "经济舱");

	private final Map<String, JsonObject> airlines = new LinkedHashMap<>();
	private final Map<String, String> countries = new LinkedHashMap<>();
	private JsonObject planes;
	private String base;

	static void register(BackendServer server) {
		InfoRoutes r = new InfoRoutes();
		JsonObject seed = Seeds.read(SEED).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("airlines")) {
			JsonObject a = e.getAsJsonObject();
			r.airlines.put(a.get("code").getAsString(), a);
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("countries").entrySet()) {
			r.countries.put(e.getKey(), e.getValue().getAsString());
		}
		r.planes = Seeds.read(PLANE_SEED).getAsJsonObject();
		r.base = "http://127.0.0.1:" + server.port();
		server.route(AIRLINES, r::airlines);
		server.route(BAGGAGE, r::baggage);
		server.route(FLEET, r::fleet);
		server.route(TYPE_PICTURE, r::typePicture);
		server.route(TYPE_PAGE, r::typePage);
		server.http().createContext(PLANE_PATH, r::servePlane);
	}

	// ---- 100038 airline list

	Reply airlines(Request req) {
		// S2cAirCorpList and its rows have getters only: written by their field names
		JsonArray rows = new JsonArray();
		for (JsonObject a : airlines.values()) {
			JsonObject row = new JsonObject();
			row.addProperty("pcode", a.get("code").getAsString());
			row.addProperty("pname", a.get("name").getAsString());
			rows.add(row);
		}
		JsonObject list = new JsonObject();
		list.add("parray", rows);
		return Reply.ok(list);
	}

	// ---- 200116 baggage allowance

	Reply baggage(Request req) {
		req.requireParams(C2sSearchFlybags.class);
		String dep = req.param("rdep").trim().toUpperCase();
		String dest = req.param("rdest").trim().toUpperCase();
		String airline = req.param("rairline").trim().toUpperCase();
		String cabin = req.param("rclazz").trim().toUpperCase();
		if (dep.isEmpty() || dest.isEmpty() || airline.isEmpty() || !CABINS.containsKey(cabin) || dep.equals(dest)) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		S2cFlybags bags = new S2cFlybags();
		JsonObject a = airlines.get(airline);
		String depCountry = countries.get(dep);
		String destCountry = countries.get(dest);
		if (a == null || depCountry == null || destCountry == null) {
			bags.setCode(NOT_FOUND);
			return Reply.ok(bags);
		}
		boolean domestic = "CN".equals(depCountry) && "CN".equals(destCountry);
		JsonElement allowance = a.getAsJsonObject(domestic ? "domestic" : "international").get(cabin);
		if (allowance == null) {
			// the airline sells no such cabin on such routes
			bags.setCode(NOT_FOUND);
			return Reply.ok(bags);
		}
		bags.setCode(FOUND);
		bags.setCommercialNameCN(a.get("name").getAsString());
		bags.setFreeBagInfoCN((domestic ? "国内航线" : "国际航线") + CABINS.get(cabin) + "免费托运行李额："
				+ allowance.getAsString());
		// the seed has no special-bag fees
		bags.setNoSpecialBagComment("暂无特殊行李收费信息，请咨询" + a.get("name").getAsString() + " "
				+ a.get("phone").getAsString());
		return Reply.ok(bags);
	}

	// ---- 100042 aircraft types of an airline

	Reply fleet(Request req) {
		req.requireParams(JsonObject.class);
		String code = req.param("rcode").trim().toUpperCase();
		if (!airlines.containsKey(code)) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		JsonArray rows = new JsonArray();
		JsonElement fleet = planes.getAsJsonObject("fleets").get(code);
		for (JsonElement t : fleet == null ? new JsonArray() : fleet.getAsJsonArray()) {
			JsonObject row = new JsonObject();
			row.addProperty("pcode", code);
			row.add("ptypename", t);
			rows.add(row);
		}
		JsonObject list = new JsonObject();
		list.add("parray", rows);
		return Reply.ok(list);
	}

	// ---- 200141 page of a type / 100043 its picture

	Reply typePage(Request req) {
		req.requireParams(JsonObject.class);
		JsonObject t = type(req.param("type"));
		JsonObject r = new JsonObject();
		r.addProperty("html", t == null ? "" : t.get("html").getAsString());
		return Reply.ok(r);
	}

	Reply typePicture(Request req) {
		req.requireParams(JsonObject.class);
		String name = req.param("rtypename").trim();
		if (type(name) == null) {
			return Reply.fail(Integer.parseInt(NOT_FOUND), "对不起，无此机型数据");
		}
		JsonObject r = new JsonObject();
		r.addProperty("ppic", base + PLANE_PATH + name + ".png");
		return Reply.ok(r);
	}

	private JsonObject type(String name) {
		JsonElement t = planes.getAsJsonObject("types").get(name.trim());
		return t == null ? null : t.getAsJsonObject();
	}

	private void servePlane(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(PLANE_PATH.length());
		JsonObject t = name.endsWith(".png") ? type(name.substring(0, name.length() - 4)) : null;
		MapRoutes.send(ex, t == null ? 404 : 200, t == null ? "text/plain" : "image/png", t == null
				? "not found".getBytes(StandardCharsets.UTF_8) : MapRoutes.png(Integer.parseInt(t.get("color").getAsString(), 16), 160, 100));
	}
}
