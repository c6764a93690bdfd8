package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * 航旅特权: the exchange-code check stays in force. Nobody has a code (310111) and every code is
 * refused (310101); the pass is only ever set by a test, which then starts behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class UmePrivilegeTest {

	@Test
	public void everyCodeIsRefused() throws Exception {
		BackendServer.shared();
		UmePrivilegeActivity privilege = Robolectric.buildActivity(UmePrivilegeActivity.class).setup().get();
		Await.until(() -> !privilege.requesting && privilege.dialog == null);

		privilege.findViewById(R.id.radar_id).performClick();
		Await.until(() -> privilege.dialog != null && privilege.dialog.isShowing());
		privilege.codeInput.setText("U1234567");
		privilege.dialog.findViewById(R.id.send_btn).performClick();

		Await.until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(privilege.dialog.isShowing());
		assertFalse(privilege.privilegeGranted);
		assertFalse(PreferenceData.getMQBoolean(privilege, "RadarP", false));

		// 我要U码 opens the page that tells where codes come from
		privilege.onOptionsItemSelected(new RoboMenuItem(1));
		Intent page = shadowOf(privilege).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://127.0.0.1:" + BackendServer.shared().port() + "/msky/web/ucode.html", page.getStringExtra("url"));
	}

	@Test
	public void behindTheCheckThePrivilegeIsShown() {
		UmePrivilegeActivity any = Robolectric.buildActivity(UmePrivilegeActivity.class).get();
		PreferenceData.putMQBoolean(any, "RadarP", true);
		UmePrivilegeActivity privilege = Robolectric.buildActivity(UmePrivilegeActivity.class).setup().get();
		assertTrue(privilege.privilegeGranted);
		privilege.findViewById(R.id.radar_id).performClick();
		assertNull(privilege.dialog);
	}
}
