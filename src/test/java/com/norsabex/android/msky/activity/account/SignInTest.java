package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.time.LocalDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in rules the login screen rests on: empty fields are refused on the spot (a long toast);
 * an account without a mobile goes through InputMobilActivity (200230, 200258) before it is signed
 * in and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void emptyFieldsShowMessageInsteadOfSigningIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_input)).setText("");

		login.findViewById(R.id.login_btn).performClick();

		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void accountWithoutMobileAddsOneAndIsSignedIn() {
		Store.User user = server.store.newUser("nomob" + (++users), "secret1");
		String mobile = String.format("137%08d", user.id);
		// an ID card on the certificates screen (300316) and an airline ticket booked with it
		String cert = String.format("1101011980%08d", user.id);
		server.store.newCert(user, cert, 0);
		String ticket = String.format("999-92%08d", user.id);
		server.store.tickets.add(ticket, "张三", "0", cert, mobile, "CA1501", "Y", LocalDateTime.now().plusDays(3));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_input)).setText(user.userName);
		((EditText) login.findViewById(R.id.login_password_input)).setText("secret1");
		login.findViewById(R.id.login_btn).performClick();

		Await.until(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(InputMobilActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		InputMobilActivity input = Robolectric.buildActivity(InputMobilActivity.class, next).setup().get();
		input.mobileEdit.setText(mobile);
		input.findViewById(R.id.bt_input_mobil_info_check).performClick();
		Await.until(() -> server.store.smsCodes.containsKey(mobile));
		((EditText) input.findViewById(R.id.et_input_mobil_input_code)).setText(server.store.smsCodes.get(mobile));
		input.findViewById(R.id.bt_input_mobil_submit).performClick();

		Await.until(input::isFinishing);
		assertEquals(mobile, user.mobile);
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
		assertEquals(mobile, AppState.currentUser.getPmob());
		assertEquals(AppState.getToken(), DbManager.getCachedToken());
		assertEquals(user.userName, PreferenceData.getMQString(input, "lOGIN_USER_NAME", ""));
		// the trip of the ticket is stored on the device
		Await.until(() -> hasTrip(input, ticket));
	}

	@Test
	public void wrongSmsCodeLeavesAccountWithoutMobile() {
		Store.User user = server.store.newUser("nomob" + (++users), "secret1");
		String mobile = String.format("137%08d", user.id);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_input)).setText(user.userName);
		((EditText) login.findViewById(R.id.login_password_input)).setText("secret1");
		login.findViewById(R.id.login_btn).performClick();
		Await.until(login::isFinishing);
		InputMobilActivity input = Robolectric.buildActivity(InputMobilActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		input.mobileEdit.setText(mobile);
		input.findViewById(R.id.bt_input_mobil_info_check).performClick();
		Await.until(() -> server.store.smsCodes.containsKey(mobile));
		String wrong = "000000".equals(server.store.smsCodes.get(mobile)) ? "111111" : "000000";
		((EditText) input.findViewById(R.id.et_input_mobil_input_code)).setText(wrong);
		input.findViewById(R.id.bt_input_mobil_submit).performClick();

		Await.until(() -> "验证码错误或已失效".equals(shownMessage()));
		assertNotNull(server.store.smsCodes.get(mobile));
		assertNull(user.mobile);
		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		assertFalse(input.isFinishing());
	}

	private static boolean hasTrip(InputMobilActivity context, String ticket) {
		S2cTravel stored = TravelStore.getInstance(context).getTravel();
		for (S2cTravelSub t : stored == null || stored.getPtraveldata() == null ? new S2cTravelSub[0] : stored.getPtraveldata()) {
			if (ticket.equals(t.getPflytknum())) {
				return true;
			}
		}
		return false;
	}

	private static String shownMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || shadowOf(d).getMessage() == null ? null : shadowOf(d).getMessage().toString();
	}
}
