package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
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
 * Passwords against the backend stand-in: the change of a signed-in user (100011,
 * ModifyPasswdActivity) and the forgotten password from the login screen (captcha, 200011, then
 * SMS code and new password, 200012).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void signedInUserChangesPasswordAndLogsInWithIt() {
		Store.User user = signIn("secret1");
		ModifyPasswdActivity modify = Robolectric.buildActivity(ModifyPasswdActivity.class).setup().get();

		change(modify, "secret1", "newpass2");

		Await.until(() -> messageDialog() != null);
		assertEquals("newpass2", user.password);
		assertEquals("密码修改成功", shadowOf(messageDialog()).getMessage().toString());
		// the dialog's OK answers through ModifyPasswdFinishHandler, which closes the screen
		messageDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(modify::isFinishing);

		String oldToken = AppState.getToken();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_input)).setText(user.userName);
		((EditText) login.findViewById(R.id.login_password_input)).setText("newpass2");
		login.findViewById(R.id.login_btn).performClick();
		Await.until(login::isFinishing);
		assertFalse(oldToken.equals(AppState.getToken()));
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
	}

	@Test
	public void wrongOldPasswordShowsServerMessage() {
		Store.User user = signIn("secret1");
		ModifyPasswdActivity modify = Robolectric.buildActivity(ModifyPasswdActivity.class).setup().get();

		change(modify, "wrong11", "newpass2");

		Await.until(() -> messageDialog() != null);
		assertEquals("原密码错误", shadowOf(messageDialog()).getMessage().toString());
		assertEquals("secret1", user.password);
		assertFalse(modify.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithCaptchaAndSmsCode() {
		Store.User user = server.store.newUser("pwd" + (++users), "secret1");
		// unique: other tests' users share mobiles, and the reset finds the user by mobile
		user.mobile = "139" + String.format("%08d", user.id);
		// the app has installed (main screen) before anyone reaches the login: the captcha is per client id
		Robolectric.buildActivity(MainActivity.class).setup();
		// more than one install answer may come (the captcha is drawn for the id the screen opens
		// with): wait until the client id has stayed the same for a while
		long[] id = { 0, 0 };
		Await.until(() -> {
			if (AppState.loginState != id[0]) {
				id[0] = AppState.loginState;
				id[1] = System.currentTimeMillis();
			}
			return id[0] > 0 && System.currentTimeMillis() - id[1] > 3000;
		});
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		login.findViewById(R.id.login_forget_pass_link).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgetPassActivity.class.getName(), next.getComponent().getClassName());
		ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, next).setup().get();
		// the captcha image is fetched as the screen opens; the test reads its digits off the store
		long rcid = AppState.loginState;
		Await.until(() -> server.store.captchas.containsKey(rcid));
		String captcha = server.store.captchas.get(rcid);
		((EditText) forget.findViewById(R.id.new_mobile)).setText(user.mobile);
		((EditText) forget.findViewById(R.id.captcha)).setText(captcha);
		forget.findViewById(R.id.forgetPassQueryButton).performClick();

		Await.until(forget::isFinishing);
		next = shadowOf(forget).getNextStartedActivity();
		assertEquals(ForgetPassActivity2.class.getName(), next.getComponent().getClassName());
		ForgetPassActivity2 reset = Robolectric.buildActivity(ForgetPassActivity2.class, next).setup().get();
		assertEquals(user.mobile, reset.mobileEdit.getText().toString());
		String sms = server.store.smsCodes.get(user.mobile);
		assertNotNull(sms);
		reset.codeEdit.setText(sms);
		reset.passwordEdit.setText("newpass3");
		reset.findViewById(R.id.forgetPassSubmitButton).performClick();

		Await.until(reset::isFinishing);
		assertEquals("密码修改成功，请登录！", ShadowToast.getTextOfLatestToast());
		assertEquals("newpass3", user.password);
	}

	@Test
	public void stoppedMobileOpensAccountResetWhichSendsSmsCode() {
		ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
		forget.findViewById(R.id.forgetPassNextButton).performClick();
		Intent next = shadowOf(forget).getNextStartedActivity();
		assertEquals(ResetAccountActivity.class.getName(), next.getComponent().getClassName());
		ResetAccountActivity reset = Robolectric.buildActivity(ResetAccountActivity.class, next).setup().get();

		((EditText) reset.findViewById(R.id.reset_new_mobile)).setText("13912345678");
		reset.findViewById(R.id.reset_get_code_button).performClick();

		Await.until(() -> "验证码已经发送到您手机上，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(server.store.smsCodes.get("13912345678"));
	}

	/** A user signed in on this client, as after a login. */
	private Store.User signIn(String password) {
		Store.User user = server.store.newUser("pwd" + (++users), password);
		// a user with a bound mobile: the login goes straight on (LoginFlowHandler)
		user.mobile = "13800000000";
		return SignIn.as(user);
	}

	private static void change(ModifyPasswdActivity modify, String oldPassword, String newPassword) {
		((EditText) modify.findViewById(R.id.old_passwd_edit)).setText(oldPassword);
		((EditText) modify.findViewById(R.id.new_passwd_edit)).setText(newPassword);
		modify.findViewById(R.id.change_passwd_submit_btn).performClick();
	}

	/** The latest dialog unless it is the progress dialog, which has no message. */
	private static AlertDialog messageDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0 ? d : null;
	}
}
