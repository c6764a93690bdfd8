package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.pro.wxapi.WXEntryActivity;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Third-party sign-in from the login screen's icons through the sign-in stand-ins: QQ (1101010)
 * for a new account, which then verifies a mobile on ThirdPartyAuthActivity (200230, 1101012);
 * WeChat, whose answer comes back through WXEntryActivity and the WeChat API's code exchange;
 * Alipay, which the payment stand-in never authorises.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void qqSignInVerifiesMobileThenSignsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		login.findViewById(R.id.login_qq_icon).performClick();

		Await.until(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ThirdPartyAuthActivity.class.getName(), next.getComponent().getClassName());
		Store.User user = server.store.sessions.get(next.getStringExtra("sessionid")).user;
		assertEquals(2, next.getIntExtra("rcerttype", -1));
		String mobile = String.format("136%08d", user.id);
		ThirdPartyAuthActivity auth = Robolectric.buildActivity(ThirdPartyAuthActivity.class, next).setup().get();
		auth.mobileEdit.setText(mobile);
		auth.getCodeButton.performClick();
		Await.until(() -> server.store.smsCodes.containsKey(mobile));
		auth.codeEdit.setText(server.store.smsCodes.get(mobile));
		auth.findViewById(R.id.btn_third_party_submit).performClick();

		Await.until(auth::isFinishing);
		assertEquals(mobile, user.mobile);
		assertSame(user, server.store.sessions.get(AppState.getToken()).user);
		assertEquals(mobile, AppState.currentUser.getPmob());
		assertNotNull(AppState.currentUser.getQQTwitterdata());
		// no certificate yet: the account centre opens
		assertEquals(AccountSettingsActivity.class.getName(),
				shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weChatAnswerComesBackThroughEntryActivity() {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();

		login.findViewById(R.id.login_wechat_icon).performClick();
		Intent answer = shadowOf(login).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		controller.pause().resume();

		Await.until(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ThirdPartyAuthActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("rcerttype", -1));
		Store.User user = server.store.sessions.get(next.getStringExtra("sessionid")).user;
		assertTrue(user.userName.startsWith("wx_"));
		assertEquals(next.getStringExtra("sessionid"), AppState.getToken());
	}

	@Test
	public void alipaySignInIsRefusedByPaymentStandIn() {
		int before = server.store.users.size();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		login.findViewById(R.id.login_alipay_layout).performClick();
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("支付宝服务不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.store.users.size());
		assertTrue(TextUtils.isEmpty(AppState.getToken()));
		assertFalse(login.isFinishing());
	}
}
