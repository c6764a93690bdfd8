package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAliPayResult;
import cn.hx.msky.mob.p1.c2s.param.C2sCallTaxi;
import cn.hx.msky.mob.p1.c2s.param.C2sCancelCallTaxi;
import cn.hx.msky.mob.p1.c2s.param.C2sFastTaxiParam;
import cn.hx.msky.mob.p1.c2s.param.C2sGetAirport;
import cn.hx.msky.mob.p1.c2s.param.C2sGetAroundTaxi;
import cn.hx.msky.mob.p1.c2s.param.C2sOrderId;
import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cFastTaxiCityCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFasttaxiParam;
import cn.hx.msky.mob.p1.s2c.data.S2cGetAirport;
import cn.hx.msky.mob.p1.s2c.data.S2cGetAirportList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTaxiAround;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiCityList;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiOrderBookBriefInfos;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiTtrip;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxidesc;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Taxi to and from the airport (activity/taxi): cities, airports, drivers and places come from
 * seed taxi.json; orders live here, each moved through its states by the app's requests:
 * call (300762) waits for a driver, the first status query (300763) assigns the nearest free
 * driver or finds none, cancel (300764), the fare (300766) leaves it picked up and unpaid, the
 * payment result (300767) marks it paid only when the payment service said so (9000).
 * Book states as TaxiOrderDetailActivity names them: 1 paid, 2 cancelled, 3 waiting for a driver,
 * 4 driver on the way, 5 no driver, 6 unpaid.
 */
public final class TaxiRoutes {
	static final String AROUND = "300760";
	static final String TRIP = "300761";
	static final String CALL = "300762";
	static final String STATUS = "300763";
	static final String CANCEL = "300764";
	static final String DESC = "300765";
	static final String FARE = "300766";
	static final String PAY_RESULT = "300767";
	static final String AIRPORTS = "300769";
	static final String ORDERS = "300770";
	static final String CITIES = "300772";
	static final String PLACES = "300774";

	/** Drivers and places count as near within this many degrees. */
	static final double RADIUS = 0.2;
	/** perrcode of a refused taxi request. */
	static final int REFUSED = 1;
	/** The payment service's code for a paid order. */
	static final int PAID = 9000;

	/** One order; the user's orders are kept under user.data "taxiOrders". */
	static final class Order {
		long id;
		int type, status;
		String mobile, deptAddr, destAddr, flightNo, flightDate, useTaxiTime, created, fee;
		double lat, lng;
		JsonObject driver;
	}

	private final JsonObject seed;
	private final Map<String, JsonObject> airports = new LinkedHashMap<>();
	private final Map<Long, Order> orders = new HashMap<>();
	private long nextOrder = 1001L;

	private TaxiRoutes(JsonObject seed) {
		this.seed = seed;
		for (JsonElement c : seed.getAsJsonArray("cities")) {
			for (JsonElement a : c.getAsJsonObject().getAsJsonArray("airports")) {
				JsonObject airport = a.getAsJsonObject().deepCopy();
				airport.addProperty("city", c.getAsJsonObject().get("code").getAsString());
				airport.addProperty("cityName", c.getAsJsonObject().get("name").getAsString());
				airports.put(airport.get("code").getAsString(), airport);
			}
		}
	}

	static void register(BackendServer server) {
		JsonObject seed = Seeds.read(Paths.get("stubs", "server", "seed", "taxi.json")).getAsJsonObject();
		TaxiRoutes r = new TaxiRoutes(seed);
		server.route(CITIES, r::cities);
		server.route(DESC, r::desc);
		server.route(AROUND, r::around);
		server.route(PLACES, r::places);
		server.route(AIRPORTS, r::airports);
		server.route(TRIP, r::trip);
		server.route(CALL, r::call);
		server.route(STATUS, r::status);
		server.route(CANCEL, r::cancel);
		server.route(FARE, r::fare);
		server.route(PAY_RESULT, r::payResult);
		server.route(ORDERS, r::orders);
	}

	Reply cities(Request req) {
		S2cTaxiCityList r = new S2cTaxiCityList();
		List<S2cFastTaxiCityCode> codes = new ArrayList<>();
		for (String code : airports.keySet()) {
			S2cFastTaxiCityCode c = new S2cFastTaxiCityCode();
			c.setCityCode(code);
			codes.add(c);
		}
		r.setFastTaxiCityCode(codes);
		return Reply.ok(r);
	}

	Reply desc(Request req) {
		StringBuilder names = new StringBuilder();
		for (JsonElement c : seed.getAsJsonArray("cities")) {
			names.append(names.length() == 0 ? "" : "、").append(c.getAsJsonObject().get("name").getAsString());
		}
		S2cTaxidesc d = new S2cTaxidesc();
		d.setDesc("已开通" + names + "机场接送机服务");
		return Reply.ok(d);
	}

	Reply around(Request req) {
		req.requireParams(C2sGetAroundTaxi.class);
		double[] at = position(param(req, "latitude"), param(req, "longitude"));
		S2cGetTaxiAround r = new S2cGetTaxiAround();
		r.setPushDriverCount(freeDriversNear(at[0], at[1]).size());
		return Reply.ok(r);
	}

	Reply places(Request req) {
		req.requireParams(C2sGetAroundTaxi.class);
		double[] at = position(param(req, "latitude"), param(req, "longitude"));
		List<JsonObject> near = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("places")) {
			if (distance(e.getAsJsonObject(), at[0], at[1]) <= RADIUS) {
				near.add(e.getAsJsonObject());
			}
		}
		if (near.isEmpty()) {
			return Reply.fail(REFUSED, "附近没有可用的地址");
		}
		near.sort(Comparator.comparingDouble(o -> distance(o, at[0], at[1])));
		List<S2cBaiduMapData> list = new ArrayList<>();
		for (JsonObject o : near) {
			S2cBaiduMapData d = new S2cBaiduMapData();
			d.setName(o.get("name").getAsString());
			d.setAddress(o.get("address").getAsString());
			d.setLatitude(o.get("lat").getAsString());
			d.setLongitude(o.get("lng").getAsString());
			list.add(d);
		}
		S2cLocationInfoList r = new S2cLocationInfoList();
		r.setLocationInfos(list);
		return Reply.ok(r);
	}

	/** Every terminal of the airports of the city that the code (a city's or an airport's) names. */
	Reply airports(Request req) {
		C2sGetAirport p = req.requireParams(C2sGetAirport.class);
		String code = p.getCityCode() == null ? "" : p.getCityCode().trim().toUpperCase();
		if (code.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少城市代码");
		}
		JsonObject named = airports.get(code);
		String city = named != null ? named.get("city").getAsString() : code;
		List<S2cGetAirport> list = new ArrayList<>();
		for (JsonObject a : airports.values()) {
			if (city.equals(a.get("city").getAsString())) {
				for (JsonElement t : a.getAsJsonArray("terminals")) {
					S2cGetAirport g = new S2cGetAirport();
					g.setAirportCode(a.get("code").getAsString());
					g.setAirportName(a.get("name").getAsString());
					g.setAirportEnName(a.get("enName").getAsString());
					g.setTerminal(t.getAsString());
					list.add(g);
				}
			}
		}
		S2cGetAirportList r = new S2cGetAirportList();
		r.setS2cAirportInfo(list);
		return Reply.ok(r);
	}

	/** The user's next arrival at a taxi airport within today and the next two days; tripId 0: none. */
	Reply trip(Request req) {
		Store.User u = req.requireUser();
		S2cTaxiTtrip r = new S2cTaxiTtrip();
		S2cTravelSub next = null;
		for (S2cTravelSub t : MainRoutes.trips(u)) {
			if (arrivalSoon(t) && (next == null || arrival(t).compareTo(arrival(next)) < 0)) {
				next = t;
			}
		}
		if (next != null) {
			JsonObject a = airports.get(next.getPendaddress());
			r.setTripId(next.getPid());
			r.setFlightNo(next.getPflynum());
			r.setFlightDate(next.getPflydate());
			r.setAirportCode(next.getPendaddress());
			r.setDeptAddr(a.get("name").getAsString() + " " + emptyIfNull(next.getPflyendterm()));
			r.setUseTaxiTime(arrival(next));
			r.setMobile(u.mobile);
		}
		return Reply.ok(r);
	}

	Reply call(Request req) {
		Store.User u = req.requireUser();
		// the app's C2sCallTaxi has setters only: its fields are read from rparams
		req.requireParams(C2sCallTaxi.class);
		String mobile = param(req, "mobile");
		if (!mobile.matches("1\\d{10}")) {
			return Reply.error(Reply.BAD_REQUEST, "手机号码错误");
		}
		String type = param(req, "orderType");
		if (!type.equals("0") && !type.equals("1")) {
			return Reply.error(Reply.BAD_REQUEST, "订单类型错误");
		}
		Order o = new Order();
		o.type = Integer.parseInt(type);
		o.mobile = mobile;
		o.deptAddr = param(req, "deptAddr");
		o.destAddr = param(req, "destAddr");
		o.flightNo = param(req, "flightNo");
		o.flightDate = param(req, "flightDate");
		o.useTaxiTime = param(req, "useTaxiTime");
		String lat = param(req, "latitude");
		String lng = param(req, "longitude");
		long tripId = param(req, "tripId").isEmpty() ? 0L : Long.parseLong(param(req, "tripId"));
		if (tripId != 0L) {
			// a pick-up for one of the user's trips: the flight, time and place come from the trip
			S2cTravelSub t = null;
			for (S2cTravelSub s : MainRoutes.trips(u)) {
				if (s.getPid() == tripId && arrivalSoon(s)) {
					t = s;
				}
			}
			if (t == null) {
				return Reply.fail(REFUSED, "该行程暂不支持接机服务");
			}
			JsonObject a = airports.get(t.getPendaddress());
			o.flightNo = t.getPflynum();
			o.flightDate = t.getPflydate();
			o.useTaxiTime = arrival(t) + ":00";
			lat = a.get("lat").getAsString();
			lng = a.get("lng").getAsString();
		}
		if (o.type == 1 && o.useTaxiTime.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少用车时间");
		}
		double[] at;
		try {
			at = position(lat, lng);
		} catch (Reply.Abort e) {
			return Reply.fail(REFUSED, "无法确定上车位置");
		}
		if (o.flightNo.isEmpty() ? o.deptAddr.isEmpty() : o.destAddr.isEmpty()) {
			return Reply.error(Reply.BAD_REQUEST, "缺少地址");
		}
		o.lat = at[0];
		o.lng = at[1];
		o.id = nextOrder++;
		o.status = 3;
		o.created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		orders.put(o.id, o);
		ordersOf(u).add(o);
		S2cCallTaxi r = callTaxi(o, 2);
		r.setPushDriverCount(freeDriversNear(o.lat, o.lng).size());
		return Reply.ok(r);
	}

	/** orderStatus 2 waiting, 3 driver assigned, 4 no driver, 1 closed (cancelled or paid). */
	Reply status(Request req) {
		req.requireParams(C2sOrderId.class);
		Order o = order(req, param(req, "orderId"));
		if (o.status == 3) {
			List<JsonObject> free = freeDriversNear(o.lat, o.lng);
			if (free.isEmpty()) {
				o.status = 5;
			} else {
				free.sort(Comparator.comparingDouble(d -> distance(d, o.lat, o.lng)));
				o.driver = free.get(0);
				o.status = 4;
			}
		}
		return Reply.ok(callTaxi(o, o.status == 4 || o.status == 6 ? 3 : o.status == 5 ? 4 : 1));
	}

	Reply cancel(Request req) {
		Order o = order(req, req.requireParams(C2sCancelCallTaxi.class).getOrderId() + "");
		boolean open = o.status == 3 || o.status == 4;
		if (open) {
			o.status = 2;
		}
		JsonObject r = new JsonObject();
		r.addProperty("status", open ? 1 : 0);
		return Reply.ok(r);
	}

	/** The fare once the driver has picked the user up: the order is then unpaid (6). */
	Reply fare(Request req) {
		C2sFastTaxiParam p = req.requireParams(C2sFastTaxiParam.class);
		Order o = order(req, p.getOrderId() + "");
		double fee;
		try {
			fee = Double.parseDouble(p.getTaxiFee());
		} catch (RuntimeException e) {
			fee = 0;
		}
		if (fee <= 0) {
			return Reply.error(Reply.BAD_REQUEST, "车费金额错误");
		}
		if (o.status != 4 && o.status != 6) {
			return Reply.fail(REFUSED, "该订单无需付款");
		}
		o.status = 6;
		o.fee = p.getTaxiFee();
		S2cFasttaxiParam r = new S2cFasttaxiParam();
		r.setOutTradeNo("TAXI" + o.id);
		r.setPartner("msky-standin");
		r.setSeller("msky-standin");
		r.setPaySubject("接送机车费");
		r.setPayDesc("订单" + o.id + "车费");
		r.setPayNotifyUrl("http://127.0.0.1/msky/paynotify");
		// no key of the payment service here: a digest of the order marks it as the stand-in's
		r.setPaySign(Sign.of(r.getOutTradeNo(), o.fee));
		r.setPaySignType("RSA");
		return Reply.ok(r);
	}

	Reply payResult(Request req) {
		C2sAliPayResult p = req.requireParams(C2sAliPayResult.class);
		Order o = order(req, p.getOrderId() + "");
		if (o.status != 6) {
			return Reply.fail(REFUSED, "该订单无需付款");
		}
		if (p.getPayStatus() == PAID) {
			o.status = 1;
		}
		JsonObject r = new JsonObject();
		r.addProperty("status", o.status == 1 ? 1 : 0);
		return Reply.ok(r);
	}

	Reply orders(Request req) {
		List<BookBriefInfo> list = new ArrayList<>();
		for (Order o : ordersOf(req.requireUser())) {
			BookBriefInfo b = new BookBriefInfo();
			b.setOrderId(o.id);
			b.setBookStatus(o.status);
			b.setCreateTime(o.created);
			b.setOrderType(o.type);
			b.setMobile(o.mobile);
			// a pick-up has a flight and no departure address, as the list and detail tell them apart
			b.setDeptAddr(o.flightNo.isEmpty() ? o.deptAddr : "");
			b.setDestAddr(o.destAddr);
			b.setFlightNo(o.flightNo);
			b.setFlightDate(o.flightDate);
			b.setTaixFree(o.fee);
			if (o.driver != null) {
				b.setDriverName(o.driver.get("name").getAsString());
				b.setDriverLicense(o.driver.get("license").getAsString());
				b.setDriverMobile(o.driver.get("mobile").getAsString());
			}
			list.add(b);
		}
		S2cTaxiOrderBookBriefInfos r = new S2cTaxiOrderBookBriefInfos();
		r.setBookBriefInfos(list.toArray(new BookBriefInfo[0]));
		return Reply.ok(r);
	}

	private S2cCallTaxi callTaxi(Order o, int orderStatus) {
		S2cCallTaxi r = new S2cCallTaxi();
		r.setOrderId(o.id);
		r.setOrderStatus(orderStatus);
		r.setMobile(o.mobile);
		if (o.driver != null) {
			r.setDriverName(o.driver.get("name").getAsString());
			r.setDriverLicense(o.driver.get("license").getAsString());
			r.setDriverMobile(o.driver.get("mobile").getAsString());
			r.setDriverLatitude(o.driver.get("lat").getAsString());
			r.setDriverLongitude(o.driver.get("lng").getAsString());
		}
		return r;
	}

	/** The signed-in user's order, or an error. */
	private Order order(Request req, String id) {
		Order o = id.matches("\\d{1,18}") ? orders.get(Long.parseLong(id)) : null;
		if (o == null || !ordersOf(req.requireUser()).contains(o)) {
			throw new Reply.Abort(Reply.fail(REFUSED, "订单不存在"));
		}
		return o;
	}

	/** The book state of the user's order, -1 when the user has no such order (for tests). */
	public static int bookStatus(Store.User u, long orderId) {
		for (Order o : ordersOf(u)) {
			if (o.id == orderId) {
				return o.status;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private static List<Order> ordersOf(Store.User u) {
		return (List<Order>) u.data.computeIfAbsent("taxiOrders", k -> new ArrayList<Order>());
	}

	/** Seed drivers near the position that no waiting or running order holds. */
	private List<JsonObject> freeDriversNear(double lat, double lng) {
		List<JsonObject> free = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("drivers")) {
			JsonObject d = e.getAsJsonObject();
			boolean busy = false;
			for (Order o : orders.values()) {
				busy |= d.equals(o.driver) && (o.status == 4 || o.status == 6);
			}
			if (!busy && distance(d, lat, lng) <= RADIUS) {
				free.add(d);
			}
		}
		return free;
	}

	private boolean arrivalSoon(S2cTravelSub t) {
		if (t.getPflydate() == null || !airports.containsKey(t.getPendaddress())) {
			return false;
		}
		LocalDate day = LocalDate.parse(t.getPflydate());
		return !day.isBefore(LocalDate.now()) && !day.isAfter(LocalDate.now().plusDays(2));
	}

	private static String arrival(S2cTravelSub t) {
		return t.getPflydate() + " " + emptyIfNull(t.getPflyendtime());
	}

	private static double distance(JsonObject o, double lat, double lng) {
		return Math.hypot(o.get("lat").getAsDouble() - lat, o.get("lng").getAsDouble() - lng);
	}

	/** Latitude and longitude as the client sends them, or an error. */
	private static double[] position(String lat, String lng) {
		try {
			double a = Double.parseDouble(lat);
			double o = Double.parseDouble(lng);
			if (Math.abs(a) <= 90 && Math.abs(o) <= 180 && (a != 0 || o != 0)) {
				return new double[] { a, o };
			}
		} catch (RuntimeException e) {
			// answered below
		}
		throw new Reply.Abort(Reply.error(Reply.BAD_REQUEST, "位置坐标错误"));
	}

	/** One value of rparams as a string; "" when absent. */
	private static String param(Request req, String name) {
		return req.param(name).trim();
	}

	private static String emptyIfNull(String s) {
		return s == null ? "" : s;
	}
}
