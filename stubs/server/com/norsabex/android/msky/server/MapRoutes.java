package com.norsabex.android.msky.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The maps (notes/area-flights.md jobs 7, 15, 16; activity/airport radar, activity/indoor,
 * FlightMapActivity): planes inside the radar's box (200154, seed airport-info.json "radar"; the
 * radar's exchange code is PrivilegeRoutes'), a flight's route between its airports (200361, coordinates
 * of T_AIRPORT in src/main/sql/static_data13.sql) and the facilities of an airport's terminal
 * floor (300187, "hotPoints") with the floor and place of a departure gate (300185). Map tiles are plain placeholders at /msky/tiles/ (the "togong"
 * world map at any place, the indoor map of the floors that have facilities).
 */
public final class MapRoutes {
	static final String RADAR = "200154";
	static final String ROUTE = "200361";
	static final String HOT_POINTS = "300187";
	static final String GATE_PLACE = "300185";

	static final String TILE_PATH = "/msky/tiles/";
	static final Pattern TILE = Pattern.compile("(togong|indoor/([A-Z]{3})/([^/]+)/([^/]+))/(\\d+)/(\\d+)/(\\d+)\\.png");

	static final int NOTHING_FOUND = 1;

	private final Map<String, double[]> coords = new HashMap<>();
	private final Map<String, String> names = new HashMap<>();
	private JsonObject info;

	static void register(BackendServer server) {
		MapRoutes r = new MapRoutes();
		r.info = Seeds.read(AirportRoutes.INFO_SEED).getAsJsonObject();
		Matcher m = StatRoutes.AIRPORT_ROW.matcher(Seeds.text(StatRoutes.AIRPORT_SQL));
		while (m.find()) {
			r.coords.put(m.group(1), new double[] { Double.parseDouble(m.group(4)), Double.parseDouble(m.group(5)) });
			r.names.put(m.group(1), m.group(3));
		}
		server.route(RADAR, r::radar);
		server.route(ROUTE, r::route);
		server.route(HOT_POINTS, r::hotPoints);
		server.route(GATE_PLACE, r::gatePlace);
		server.http().createContext(TILE_PATH, r::serveTile);
	}

	// ---- 200154 planes in the box

	Reply radar(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		double lat1, lat2, lng1, lng2;
		int num;
		try {
			lat1 = p.get("lat1").getAsDouble();
			lat2 = p.get("lat2").getAsDouble();
			lng1 = p.get("lng1").getAsDouble();
			lng2 = p.get("lng2").getAsDouble();
			num = p.get("num").getAsInt();
		} catch (RuntimeException e) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		// S2cRadarPostionInfo and S2cRadarPosition: written by their field names
		JsonArray planes = new JsonArray();
		for (Map.Entry<String, JsonElement> a : info.getAsJsonObject("radar").entrySet()) {
			for (JsonElement e : a.getValue().getAsJsonArray()) {
				double lat = e.getAsJsonObject().get("lat").getAsDouble(), lon = e.getAsJsonObject().get("lon").getAsDouble();
				if (planes.size() < num && lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
						&& lon >= Math.min(lng1, lng2) && lon <= Math.max(lng1, lng2)) {
					planes.add(e);
				}
			}
		}
		JsonObject r = new JsonObject();
		r.add("flightPos", planes);
		return Reply.ok(r);
	}

	// ---- 200361 route of a flight

	Reply route(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		String dep = str(p, "depAirport"), arr = str(p, "arrAirport");
		if (dep.isEmpty() || arr.isEmpty() || str(p, "flightNo").isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		if (!coords.containsKey(dep) || !coords.containsKey(arr) || dep.equals(arr)) {
			return Reply.fail(NOTHING_FOUND, "暂无该航线数据");
		}
		// S2cFlightRoute: the two airports, named by their cities
		JsonArray pos = new JsonArray();
		for (String a : new String[] { dep, arr }) {
			JsonObject o = new JsonObject();
			o.addProperty("lat", String.valueOf(coords.get(a)[0]));
			o.addProperty("lon", String.valueOf(coords.get(a)[1]));
			o.addProperty("cityName", names.get(a));
			pos.add(o);
		}
		JsonObject r = new JsonObject();
		r.add("posList", pos);
		return Reply.ok(r);
	}

	// ---- 300187 facilities of a floor

	Reply hotPoints(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		String airport = str(p, "airportCode"), terminal = str(p, "terminal"), floor = str(p, "floor");
		if (airport.isEmpty() || terminal.isEmpty() || floor.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		JsonElement points = info.getAsJsonObject("hotPoints").get(airport + "_" + terminal + "_" + floor);
		if (points == null) {
			return Reply.fail(NOTHING_FOUND, "暂无该楼层设施数据");
		}
		JsonObject r = new JsonObject();
		r.addProperty("airportCode", airport);
		r.addProperty("terminal", terminal);
		r.addProperty("floor", floor);
		r.add("hotPointList", points);
		return Reply.ok(r);
	}

	// ---- 300185 a gate's floor and place in its terminal

	Reply gatePlace(Request req) {
		JsonObject p = req.requireParams(JsonObject.class);
		String airport = str(p, "airportCode"), terminal = str(p, "terminal"), gate = str(p, "boardingGate");
		if (airport.isEmpty() || terminal.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		// S2cBoardingInfo: the terminal's floors; the gate's floor and place when it is known, else 0, 0
		String prefix = airport + "_" + terminal + "_";
		JsonArray floors = new JsonArray();
		JsonObject r = new JsonObject();
		r.addProperty("terminal", terminal);
		r.addProperty("x", 0.0);
		r.addProperty("y", 0.0);
		for (Map.Entry<String, JsonElement> f : info.getAsJsonObject("hotPoints").entrySet()) {
			if (!f.getKey().startsWith(prefix)) {
				continue;
			}
			String floor = f.getKey().substring(prefix.length());
			floors.add(floor);
			for (JsonElement e : f.getValue().getAsJsonArray()) {
				JsonObject h = e.getAsJsonObject();
				if ("登机口".equals(h.get("kind").getAsString()) && h.get("name").getAsString().equals(gate)) {
					r.addProperty("floor", floor);
					r.add("x", h.get("x"));
					r.add("y", h.get("y"));
				}
			}
		}
		r.add("floors", floors);
		return Reply.ok(r);
	}

	private static String str(JsonObject p, String k) {
		JsonElement v = p.get(k);
		return v == null || !v.isJsonPrimitive() ? "" : v.getAsString().trim();
	}

	// ---- tiles

	private void serveTile(HttpExchange ex) throws IOException {
		Matcher m = TILE.matcher(ex.getRequestURI().getPath().substring(TILE_PATH.length()));
		boolean ok = m.matches() && Integer.parseInt(m.group(5)) <= 18
				&& (m.group(2) == null || info.getAsJsonObject("hotPoints").has(m.group(2) + "_" + m.group(3) + "_" + m.group(4)));
		if (!ok) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		// the world map in sea blue, the indoor map in floor grey; each zoom a little lighter
		int z = Integer.parseInt(m.group(5));
		send(ex, 200, "image/png", png((m.group(2) == null ? 0x2060a0 : 0x808080) + z * 0x080808, 256, 256));
	}

	/** A solid PNG. */
	static byte[] png(int rgb, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
		}
	}
}
