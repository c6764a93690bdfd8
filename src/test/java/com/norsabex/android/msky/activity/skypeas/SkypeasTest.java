package com.norsabex.android.msky.activity.skypeas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.SkypeasRoutes;
import com.norsabex.android.msky.server.Store;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure box of the main screen: the delay-guessing game (1102002, 1102003) through its
 * states, and the bean ledger (1102005).
 */
@RunWith(RobolectricTestRunner.class)
public class SkypeasTest {
	private static int users;

	@After
	public void resetClock() {
		SkypeasRoutes.clock = Clock.systemDefaultZone();
	}

	@Test
	public void guessIsStakedSettledAndBooked() throws Exception {
		at(6, 0);
		signIn();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.treasure_layout).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SkypeasGuessActivity.class.getName(), next.getComponent().getClassName());
		SkypeasGuessActivity game = Robolectric.buildActivity(SkypeasGuessActivity.class, next).setup().get();

		// no guess yet: state 3 offers the next seeded flight, the header stakes on it
		Await.until(() -> shown(game) instanceof SkypeasGuessFragment && game.guess.getFlag() == 3);
		assertEquals("CZ3101", game.guess.getFlightNo());
		((TextView) shown(game).getView().findViewById(R.id.header)).performClick();
		Await.until(() -> game.guess.getFlag() == 2);
		assertEquals(10, game.guess.getBean_init());
		assertEquals(90, game.guess.getBean_num());
		assertEquals(Duration.ofMinutes(90).toMillis(), game.guess.getDeptTimeStamp());

		// departed at 07:30, 40 minutes late: the delay runs, then the guess is settled
		at(7, 31);
		game.loadGuessData();
		Await.until(() -> shown(game) instanceof DelayCountdownFragment);
		assertEquals(Duration.ofMinutes(1).toMillis(), game.guess.getDelayTime());
		at(8, 10);
		game.loadGuessData();
		Await.until(() -> shown(game) instanceof GuessResultFragment);
		assertEquals("CZ3101 延误40分钟，赢得40旅豆",
				((TextView) shown(game).getView().findViewById(R.id.result_bar)).getText().toString());
		assertEquals(130, game.guess.getBean_num());

		shadowOf(game).clickMenuItem(2);
		next = shadowOf(game).getNextStartedActivity();
		assertEquals(SkypeasDetailsActivity.class.getName(), next.getComponent().getClassName());
		SkypeasDetailsActivity details = Robolectric.buildActivity(SkypeasDetailsActivity.class, next).setup().get();
		Await.until(() -> details.adapter != null);
		assertEquals("130", details.beanNumText.getText().toString());
		// the gift, the stake and the result, newest first
		assertEquals(3, details.adapter.getCount());
		ListView list = (ListView) details.findViewById(R.id.lv_skypeas_details);
		assertEquals("-10", ((TextView) details.adapter.getView(1, null, list).findViewById(R.id.peas_change))
				.getText().toString());
	}

	/** The stand-in's clock at this time of today. */
	private static void at(int hour, int minute) {
		SkypeasRoutes.clock = Clock.fixed(LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant(),
				ZoneId.systemDefault());
	}

	private static Fragment shown(SkypeasGuessActivity game) {
		return game.getSupportFragmentManager().findFragmentById(R.id.fl_skypeas_container);
	}

	private static void signIn() throws Exception {
		BackendServer server = BackendServer.shared();
		Store.User user = server.store.newUser("skypeas" + (++users), "secret1");
		SignIn.as(user);
	}
}
