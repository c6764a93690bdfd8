package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Social bindings from the account centre's bind row: the bound list (300167), Sina Weibo's app
 * key (100037) and the Sina sign-in stand-in, bind (300127) and unbind (300104).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void sinaWeiboIsBoundAndUnbound() {
		Store.User user = signIn();
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		account.findViewById(R.id.account_bind).performClick();
		AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		TextView status = (TextView) bind.findViewById(R.id.tv_account_bind_sina_status);

		bind.findViewById(R.id.rl_account_bind_sina).performClick();
		Await.until(() -> bind.sinaBound);
		assertEquals("已绑定", status.getText().toString());
		assertTrue(bound(user).containsKey(0));
		assertTrue(AppState.currentUser.getSinaTwitterdata() != null);

		bind.findViewById(R.id.rl_account_bind_sina).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok_button).performClick();
		Await.until(() -> !bind.sinaBound);
		assertEquals("未绑定", status.getText().toString());
		assertFalse(bound(user).containsKey(0));
	}

	@SuppressWarnings("unchecked")
	private static Map<Integer, ?> bound(Store.User user) {
		Map<Integer, ?> b = (Map<Integer, ?>) user.data.get("bound");
		return b == null ? Collections.<Integer, Object>emptyMap() : b;
	}

	/** A user signed in on this client, as after a login. */
	private Store.User signIn() {
		Store.User user = server.store.newUser("bind" + (++users), "secret1");
		user.mobile = "13800000000";
		return SignIn.as(user);
	}
}
