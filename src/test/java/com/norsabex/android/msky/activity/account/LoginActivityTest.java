package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.message.MessageListActivity;
import com.norsabex.android.msky.activity.setting.CustomMessageActivity;
import com.norsabex.android.msky.activity.setting.MessageSettingsActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.SettingsRoutes;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main screen's action-bar entries: account (login when signed out, the account screen when
 * signed in) and messages; the user-name login (1100033) against the backend stand-in, with the
 * message settings it brings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void accountItemOpensLoginAndKnownUserSignsIn() {
		Store.User user = server.store.newUser("login" + (++users), "secret1");
		user.mobile = "13800000000";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		LoginActivity login = open(main, R.id.menu_item_notifications_account, LoginActivity.class);
		submit(login, user.userName, "secret1");

		Await.until(() -> !TextUtils.isEmpty(AppState.getToken()));
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
		assertEquals(AppState.getToken(), DbManager.getCachedToken());
		assertTrue(login.isFinishing());
	}

	@Test
	public void signInOfUserWhoSavedNoMessageSettingsKeepsAppDefaults() {
		assertEquals(2, signInWithNotice(null));
		assertTrue(MessageSettingsActivity.isMsgSwitchOn(RuntimeEnvironment.getApplication()));
		assertFalse(MessageSettingsActivity.isNotDisturbOn(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void signInBringsSavedMessageSettings() {
		// as 1000020 keeps them: messages on, 免打扰 on (not sent at night), level 3
		assertEquals(3, signInWithNotice(new int[] { 1, 0, 3 }));
		assertTrue(MessageSettingsActivity.isNotDisturbOn(RuntimeEnvironment.getApplication()));
	}

	/** Signs a new user with these saved notice settings in on the login screen; the level applied. */
	private int signInWithNotice(int[] notice) {
		Store.User user = server.store.newUser("login" + (++users), "secret1");
		// with a mobile: the login screen signs in at once
		user.mobile = "13800000000";
		if (notice != null) {
			user.data.put(SettingsRoutes.NOTICE, notice);
		}
		submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), user.userName, "secret1");
		Await.until(() -> !TextUtils.isEmpty(AppState.getToken()));
		return CustomMessageActivity.getNoticeLevel(RuntimeEnvironment.getApplication());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		Store.User user = server.store.newUser("login" + (++users), "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		submit(login, user.userName, "wrong");

		Await.until(() -> messageDialog() != null);
		assertEquals("用户名或密码错误", shadowOf(messageDialog()).getMessage().toString());
		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void signedInMenuOpensMessagesAndAccount() {
		Store.User user = server.store.newUser("login" + (++users), "secret1");
		SignIn.as(user);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		MessageListActivity messages = open(main, R.id.menu_item_notifications_message_unread,
				MessageListActivity.class);
		assertNotNull(messages.findViewById(R.id.lv_message_list));

		AccountSettingsActivity account = open(main, R.id.menu_item_notifications_account,
				AccountSettingsActivity.class);
		// the account summary (300378) has arrived and is shown
		Await.until(() -> account.findViewById(R.id.logon).hasOnClickListeners());
		assertEquals("您现在是未认证用户", ((TextView) account.findViewById(R.id.account_cert_info)).getText().toString());
	}

	/** Taps the action-bar item on the main screen and starts the activity it asks for. */
	private static <T extends Activity> T open(MainActivity main, int itemId, Class<T> type) {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(itemId)).click();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void submit(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.login_username_input)).setText(name);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
	}

	/** The latest dialog unless it is the progress dialog, which has no message. */
	private static AlertDialog messageDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0 ? d : null;
	}
}
