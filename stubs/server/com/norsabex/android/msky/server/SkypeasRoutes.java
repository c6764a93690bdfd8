package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsDetails;
import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsGuess;
import cn.hx.msky.mob.p1.s2c.data.S2cPointscell;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The treasure box's delay-guessing game (activity/skypeas; notes/area-social.md jobs 15/16): a
 * user stakes beans on the next seeded flight of stubs/server/seed/flights.json being late and
 * wins beans per minute of that flight's seeded delay ("delay", minutes). Beans, the open guess
 * and the ledger live in the user's data. Guess states (S2cMskyUserPointsGuess.flag): 1 result of
 * the settled guess, 2 staked and waiting for departure, 3 a new guess is needed, 4 departure
 * passed and the delay still runs.
 */
public final class SkypeasRoutes {
	static final String GUESS = "1102002";
	static final String GUESS_AGAIN = "1102003";
	static final String DETAILS = "1102005";

	/** Beans a user has when first opening the game, the stake of one guess, the most one can win. */
	static final long START_BEANS = 100, STAKE = 10, LIMIT = 100;
	static final int PER_MINUTE = 1, REFRESH_SECONDS = 30;

	/** The stand-in's clock; a test moves it to pass a departure. */
	public static Clock clock = Clock.systemDefaultZone();

	private static final class Guess {
		String flightNo, from, to;
		LocalDateTime departure;
		int delayMinutes;
		boolean settled, shown;
		String result;
	}

	private static final class Account {
		long beans = START_BEANS;
		Guess guess;
		final List<S2cPointscell> ledger = new ArrayList<>();
	}

	private final List<JsonObject> flights = new ArrayList<>();

	static void register(BackendServer server) {
		SkypeasRoutes r = new SkypeasRoutes();
		for (JsonElement e : Seeds.read(FlightRoutes.SEED).getAsJsonArray()) {
			r.flights.add(e.getAsJsonObject());
		}
		server.route(GUESS, r::guess);
		server.route(GUESS_AGAIN, r::guessAgain);
		server.route(DETAILS, r::details);
	}

	private Account account(Store.User user) {
		Account a = (Account) user.data.get("skypeas");
		if (a == null) {
			a = new Account();
			a.ledger.add(cell("新用户赠送旅豆", null, 0L, START_BEANS));
			user.data.put("skypeas", a);
		}
		return a;
	}

	Reply guess(Request req) {
		return Reply.ok(state(account(req.requireUser())));
	}

	/** Stakes on the next flight when no guess is open; an open guess is only shown again. */
	Reply guessAgain(Request req) {
		Account a = account(req.requireUser());
		if (a.guess == null || a.guess.settled) {
			if (a.beans < STAKE) {
				return Reply.fail(1, "旅豆不足，无法竞猜");
			}
			a.guess = next();
			a.beans -= STAKE;
			a.ledger.add(0, cell("延误竞猜投注", a.guess, STAKE, 0L));
		}
		return Reply.ok(state(a));
	}

	Reply details(Request req) {
		Account a = account(req.requireUser());
		S2cMskyUserPointsDetails d = new S2cMskyUserPointsDetails();
		d.setBean_num(a.beans);
		d.setPointslist(new ArrayList<>(a.ledger));
		return Reply.ok(d);
	}

	private S2cMskyUserPointsGuess state(Account a) {
		LocalDateTime now = LocalDateTime.now(clock);
		Guess g = a.guess;
		if (g != null && !g.settled && !now.isBefore(g.departure.plusMinutes(g.delayMinutes))) {
			long won = Math.min(LIMIT, (long) g.delayMinutes * PER_MINUTE);
			a.beans += won;
			g.settled = true;
			g.result = g.delayMinutes > 0 ? g.flightNo + " 延误" + g.delayMinutes + "分钟，赢得" + won + "旅豆"
					: g.flightNo + " 准时起飞，本次投注的" + STAKE + "旅豆未中";
			a.ledger.add(0, cell("延误竞猜结果", g, 0L, won));
		}
		S2cMskyUserPointsGuess s = new S2cMskyUserPointsGuess();
		s.setBean_num(a.beans);
		s.setNumPerMin(PER_MINUTE);
		s.setLimitedNum(LIMIT);
		s.setRefreshTime(REFRESH_SECONDS);
		if (g != null && g.settled && !g.shown) {
			g.shown = true;
			fill(s, g, now);
			s.setFlag(1);
			s.setResultBar(g.result);
		} else if (g == null || g.settled) {
			fill(s, next(), now);
			s.setFlag(3);
		} else {
			fill(s, g, now);
			s.setBean_init(STAKE);
			if (now.isBefore(g.departure)) {
				s.setFlag(2);
			} else {
				s.setFlag(4);
				s.setDelayTime(Duration.between(g.departure, now).toMillis());
			}
		}
		return s;
	}

	private static void fill(S2cMskyUserPointsGuess s, Guess g, LocalDateTime now) {
		s.setFlightNo(g.flightNo);
		s.setDeptCityCode(g.from);
		s.setDestCityCode(g.to);
		s.setFlightDate(g.departure.toLocalDate().toString());
		s.setDeptTimeStamp(Duration.between(now, g.departure).toMillis());
	}

	/** The seeded flight that departs next (today's or tomorrow's), with its seeded delay. */
	private Guess next() {
		LocalDateTime now = LocalDateTime.now(clock);
		Guess best = null;
		for (JsonObject f : flights) {
			LocalDateTime dep = LocalDate.now(clock).atTime(LocalTime.parse(f.get("dep").getAsString()));
			if (!dep.isAfter(now)) {
				dep = dep.plusDays(1);
			}
			if (best == null || dep.isBefore(best.departure)) {
				best = new Guess();
				best.flightNo = f.get("flycode").getAsString();
				best.from = f.get("from").getAsString();
				best.to = f.get("to").getAsString();
				best.departure = dep;
				best.delayMinutes = f.has("delay") ? f.get("delay").getAsInt() : 0;
			}
		}
		return best;
	}

	private static S2cPointscell cell(String title, Guess g, long cost, long gain) {
		S2cPointscell c = new S2cPointscell();
		c.setTitle(title);
		c.setCreatedate(LocalDateTime.now(clock).toLocalDate().toString());
		c.setCostpeas(cost);
		c.setGainpeas(gain);
		c.setPeaschange(gain >= cost ? "+" + (gain - cost) : "-" + (cost - gain));
		if (g != null) {
			c.setFlightno(g.flightNo);
			c.setDeptcity(g.from);
			c.setDestcity(g.to);
			c.setDate(g.departure.toLocalDate().toString());
			c.setIs_activity(0);
		} else {
			c.setIs_activity(1);
		}
		return c;
	}
}
