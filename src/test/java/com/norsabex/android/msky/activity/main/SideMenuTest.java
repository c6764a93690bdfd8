package com.norsabex.android.msky.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airline.AirLineActivity;
import com.norsabex.android.msky.activity.bag.QueryFlyBagActivity;
import com.norsabex.android.msky.activity.util.MoreFunctionActivity;
import com.norsabex.android.msky.activity.util.UmePrivilegeActivity;
import com.norsabex.android.msky.activity.weixin.UmetriptwoDimensionCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The side menu's entries: each opens its screen; 登机牌 without saved boarding passes shows the
 * rules instead; 扫码下载 shows the download QR code the app draws.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	@Test
	public void entriesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] entries = { R.id.main_areo_page, R.id.main_status_page, R.id.main_buy_ticket_page,
				R.id.main_exchange_page, R.id.main_more_page };
		Class<?>[] screens = { UmePrivilegeActivity.class, QueryFlyBagActivity.class, AirLineActivity.class,
				UmetriptwoDimensionCodeActivity.class, MoreFunctionActivity.class };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		main.findViewById(R.id.main_airport_page).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rules.isShowing());

		UmetriptwoDimensionCodeActivity qr = Robolectric.buildActivity(UmetriptwoDimensionCodeActivity.class, new Intent()).setup().get();
		ImageView code = (ImageView) qr.findViewById(R.id.qrcode);
		Await.until(() -> code.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
	}
}
