package com.norsabex.android.msky.activity.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.view.AppLockView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gesture lock: the account password (300135) opens the pattern setting, the pattern is drawn
 * and confirmed; at the next start ApplockActivity asks for it, and offers sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplockTest {
	private static int users;

	@Test
	public void passwordThenPatternTurnsTheLockOn() {
		signIn();
		PassWordAndApplockActivity lock = Robolectric.buildActivity(PassWordAndApplockActivity.class).setup().get();
		assertFalse(lock.lockToggle.isOpen());

		tap(lock.lockToggle);
		confirmPassword("secret1");
		// the password is right and no pattern exists yet: 0.3 s later the pattern screen opens
		Await.until(() -> !lock.passwordDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent setting = shadowOf(lock).getNextStartedActivityForResult().intent;
		assertEquals(ApplockSettingActivity.class.getName(), setting.getComponent().getClassName());
		ApplockSettingActivity draw = Robolectric.buildActivity(ApplockSettingActivity.class, setting).setup().get();

		draw(draw.lockView, 0, 1, 2, 5, 8);
		assertEquals("图案已记录", draw.tipText.getText().toString());
		draw.confirmButton.performClick();
		assertEquals("再次画图案以确认:", draw.tipText.getText().toString());
		draw(draw.lockView, 0, 1, 2, 5, 8);
		draw.confirmButton.performClick();

		assertTrue(draw.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
		assertEquals(Arrays.asList(0, 1, 2, 5, 8), ApplockSettingActivity.loadSavedPattern(draw));
		shadowOf(lock).receiveResult(setting, Activity.RESULT_OK, null);
		assertTrue(PreferenceData.getMQBoolean(lock, "FAL_OP", false));
		assertTrue(lock.lockToggle.isOpen());
	}

	@Test
	public void wrongAccountPasswordIsRefused() {
		signIn();
		PassWordAndApplockActivity lock = Robolectric.buildActivity(PassWordAndApplockActivity.class).setup().get();

		tap(lock.lockToggle);
		confirmPassword("wrong11");

		Await.until(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(lock).peekNextStartedActivityForResult());
		assertFalse(PreferenceData.getMQBoolean(lock, "FAL_OP", false));
	}

	@Test
	public void atStartWrongPatternIsRefusedAndRightOneOpensMain() {
		lockedUser();
		ApplockActivity check = Robolectric.buildActivity(ApplockActivity.class).setup().get();

		draw(check.lockView, 0, 3, 6, 7);
		assertEquals("密码输入错误", check.tipText.getText().toString());
		assertFalse(check.isFinishing());
		// after 1.5 s the view takes a new try
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("请输入手势密码", check.tipText.getText().toString());

		draw(check.lockView, 0, 1, 2, 5);
		assertTrue(check.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signOutFromTheLockScreen() {
		lockedUser();
		ApplockActivity check = Robolectric.buildActivity(ApplockActivity.class).setup().get();

		check.findViewById(R.id.btnLogout).performClick();

		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		assertEquals("", DbManager.getCachedToken());
		assertNull(ApplockSettingActivity.loadSavedPattern(check));
		assertFalse(PreferenceData.getMQBoolean(check, "FAL_OP", true));
		assertEquals(SplashActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	/** A signed-in user whose lock is on with the pattern 0-1-2-5. */
	private static void lockedUser() {
		signIn();
		Activity any = Robolectric.buildActivity(Activity.class).get();
		PreferenceData.putMQBoolean(any, "FAL_OP", true);
		PreferenceData.putMQString(any, "FAL", android.util.Base64.encodeToString(
				new byte[] { 0 ^ 0x6a, 1 ^ 0x6a, 2 ^ 0x6a, 5 ^ 0x6a }, android.util.Base64.NO_WRAP));
	}

	private static Store.User signIn() {
		try {
			Store.User user = BackendServer.shared().store.newUser("applock" + (++users), "secret1");
			return SignIn.as(user);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static void confirmPassword(String password) {
		Dialog box = ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		((EditText) box.findViewById(R.id.npcw_3029680_inputView_usePWtb)).setText(password);
		box.findViewById(R.id.npcw_3029680_button_okBtn).performClick();
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** A finger from dot to dot (0..8, row by row) of the 3x3 grid. */
	private static void draw(AppLockView v, int... dots) {
		assertTrue(v.getWidth() > 0);
		float cell = Math.min(v.getWidth(), v.getHeight()) / 3f;
		float left = (v.getWidth() - 3 * cell) / 2;
		float top = (v.getHeight() - 3 * cell) / 2;
		long t = SystemClock.uptimeMillis();
		float x = 0;
		float y = 0;
		for (int i = 0; i < dots.length; i++) {
			x = left + (dots[i] % 3 + 0.5f) * cell;
			y = top + (dots[i] / 3 + 0.5f) * cell;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}
}
