package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.server.BackendServer;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Frequent-flyer cards from the account centre: adding a card of an airline picked from the list
 * (1101001, 399000) and its mileage (300911); an airline whose mileage needs its captcha
 * (1101011, 1101031, 1101051); a wrong password mended on the password screen (300912); deleting
 * a card (399002).
 */
@RunWith(RobolectricTestRunner.class)
public class FfcCardsTest {
	private static int users;

	@Before
	public void setUp() throws Exception {
		SignIn.as(BackendServer.shared().store.newUser("ffc" + (++users), "secret1"));
	}

	@Test
	public void addedCardShowsItsMileage() {
		FFCCardListActivity list = cardList();
		add(list, 1, "MU660012345", "246810", false);
		assertEquals("点击查看里程", actionText(list, 0));

		row(list, 0).findViewById(R.id.action_text).performClick();

		Await.until(() -> "3650".equals(cardText(list, 0)));
	}

	@Test
	public void captchaAirlineCardShowsMileageAfterPasswordAndCaptcha() {
		FFCCardListActivity list = cardList();
		add(list, 0, "CA001234567", "135790", true);

		// status 1 of a captcha airline: the password screen with the airline's captcha
		row(list, 0).findViewById(R.id.action_text).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(FFCCardInputPasswordActivity.class.getName(), next.getComponent().getClassName());
		FFCCardInputPasswordActivity pwd = Robolectric.buildActivity(FFCCardInputPasswordActivity.class, next).setup().get();
		Await.until(() -> pwd.vericodeImage.getVisibility() == View.VISIBLE);
		pwd.passwordInput.setText("135790");
		pwd.vericodeInput.setText(captcha(pwd.vericodeResponse.getUuid()));
		pwd.findViewById(android.R.id.button1).performClick();
		Await.until(pwd::isFinishing);
		shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);

		Await.until(() -> "12800".equals(cardText(list, 0)));
	}

	@Test
	public void wrongPasswordIsMendedThenCardDeleted() {
		FFCCardListActivity list = cardList();
		add(list, 2, "CZ880054321", "000000", false);
		row(list, 0).findViewById(R.id.action_text).performClick();
		Await.until(() -> "卡号密码不符".equals(actionText(list, 0)));

		row(list, 0).findViewById(R.id.action_text).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		FFCCardInputPasswordActivity pwd = Robolectric.buildActivity(FFCCardInputPasswordActivity.class, next).setup().get();
		pwd.passwordInput.setText("112233");
		pwd.findViewById(android.R.id.button1).performClick();
		Await.until(pwd::isFinishing);
		shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
		Await.until(() -> "57020".equals(cardText(list, 0)));

		ListView rows = list.cardListView;
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(list, 0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Await.until(() -> list.cardAdapter.getCount() == 0);
	}

	/** The account centre's "常客卡" entry; the list loads. */
	private static FFCCardListActivity cardList() {
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		account.findViewById(R.id.account_ffc_card).performClick();
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(FFCCardListActivity.class.getName(), next.getComponent().getClassName());
		FFCCardListActivity list = Robolectric.buildActivity(FFCCardListActivity.class, next).setup().get();
		Await.until(() -> "共0张常客卡".equals(((TextView) list.findViewById(R.id.size_info)).getText().toString()));
		return list;
	}

	/** "添加", the airline at that place of the list, card number and password (and captcha). */
	private static void add(FFCCardListActivity list, int airline, String cardNo, String password, boolean captcha) {
		shadowOf(list).clickMenuItem(2);
		Intent next = shadowOf(list).getNextStartedActivity();
		FFCCardAddActivity add = Robolectric.buildActivity(FFCCardAddActivity.class, next).setup().get();
		add.findViewById(R.id.airline_layout).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		FFCAirlineListActivity airlines = Robolectric.buildActivity(FFCAirlineListActivity.class, pick).setup().get();
		ListView rows = (ListView) airlines.findViewById(R.id.airlines_list);
		Await.until(() -> rows.getAdapter().getCount() == 4);
		rows.performItemClick(rows.getAdapter().getView(airline, null, rows), airline, airline);
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(airlines).getResultIntent());

		add.cardNoInput.setText(cardNo);
		add.nameInput.setText(password);
		if (captcha) {
			Await.until(() -> add.vericodeImage.getVisibility() == View.VISIBLE);
			add.vericodeInput.setText(captcha(add.vericodeInfo.getUuid()));
		}
		add.okButton.performClick();
		Await.until(add::isFinishing);
		shadowOf(list).receiveResult(next, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		Await.until(() -> list.cardAdapter.getCount() == 1);
	}

	/** What the user reads off the captcha image. */
	private static String captcha(String uuid) {
		try {
			return BackendServer.shared().store.randCodes.get(uuid);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	private static View row(FFCCardListActivity list, int position) {
		return list.cardAdapter.getView(position, null, list.cardListView);
	}

	private static String actionText(FFCCardListActivity list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.action_text)).getText().toString();
	}

	private static String cardText(FFCCardListActivity list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.card_name)).getText().toString();
	}
}
