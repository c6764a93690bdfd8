package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration from the login screen's register link: name check (1100036), SMS code (200230),
 * registration (1100035) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void newUserRegistersAndIsSignedIn() {
		String name = "reg" + (++users) + "user";
		String mobile = mobile();
		RegistActivity regist = openFromLogin();
		fill(regist, name, "secret1", mobile);

		String code = requestCode(regist, mobile);
		type(regist, R.id.balidate_code, code);
		regist.findViewById(R.id.btn_regist).performClick();

		Await.until(regist::isFinishing);
		Store.User user = server.store.userByName(name);
		assertNotNull(user);
		assertEquals(mobile, user.mobile);
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
		assertEquals(name, AppState.currentUser.getPnickname());
		assertEquals(MainActivity.class.getName(),
				shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void takenNameIsRefusedBeforeRegistering() {
		Store.User taken = server.store.newUser("reg" + (++users) + "taken", "secret1");
		int before = server.store.users.size();
		RegistActivity regist = openFromLogin();
		fill(regist, taken.userName, "secret2", mobile());

		regist.findViewById(R.id.btn_regist).performClick();

		Await.until(() -> "已被占用".equals(((TextView) regist.findViewById(R.id.tv_username_status)).getText().toString()));
		assertEquals("用户名已被占用，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store.users.size());
		assertFalse(regist.isFinishing());
	}

	@Test
	public void wrongCodeShowsServerMessage() {
		String name = "reg" + (++users) + "code";
		String mobile = mobile();
		RegistActivity regist = openFromLogin();
		fill(regist, name, "secret1", mobile);
		String code = requestCode(regist, mobile);

		type(regist, R.id.balidate_code, "000000".equals(code) ? "111111" : "000000");
		regist.findViewById(R.id.btn_regist).performClick();

		Await.until(() -> messageDialog() != null);
		assertEquals("验证码错误或已失效", shadowOf(messageDialog()).getMessage().toString());
		assertNull(server.store.userByName(name));
		assertFalse(regist.isFinishing());
	}

	/** Taps the login screen's register link and starts the activity it asks for. */
	private static RegistActivity openFromLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_regist_link).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(RegistActivity.class, next).setup().get();
	}

	private static void fill(RegistActivity regist, String name, String password, String mobile) {
		type(regist, R.id.et_username_register, name);
		type(regist, R.id.et_pwd_register, password);
		type(regist, R.id.et_mobile_register, mobile);
	}

	/** Asks for the SMS code and reads it where the stand-in "sent" it. */
	private String requestCode(RegistActivity regist, String mobile) {
		regist.findViewById(R.id.btn_get_validate_code).performClick();
		Await.until(() -> "验证码已经发送到您手机上，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		String code = server.store.smsCodes.get(mobile);
		assertNotNull(code);
		return code;
	}

	private static void type(RegistActivity regist, int id, String text) {
		((EditText) regist.findViewById(id)).setText(text);
	}

	private static String mobile() {
		return String.format("139%08d", users);
	}

	/** The latest dialog unless it is the progress dialog, which has no message. */
	private static AlertDialog messageDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && !TextUtils.isEmpty(shadowOf(d).getMessage()) ? d : null;
	}
}
