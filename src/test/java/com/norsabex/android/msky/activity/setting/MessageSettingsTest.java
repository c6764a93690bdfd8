package com.norsabex.android.msky.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.server.SettingsRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Message settings (1000020): the master switch and do-not-disturb are saved on the stand-in and
 * in the preferences push reads; the message level (CustomMessageActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {

	@Test
	public void switchingMessagesOffIsSavedAndStopsPush() {
		Store.User user = SettingsTest.signIn();
		SettingsActivity settings = SettingsTest.openSettings(user);
		settings.findViewById(R.id.configitem_query_layout).performClick();
		MessageSettingsActivity msg = SettingsTest.open(MessageSettingsActivity.class,
				shadowOf(settings).getNextStartedActivity());
		CheckBox master = (CheckBox) msg.findViewById(R.id.msg_switch_check);
		assertTrue(master.isChecked());

		msg.findViewById(R.id.msg_switch).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关闭后，您将不会再收到航班的相关消息！", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		Await.until(() -> !master.isChecked());
		assertArrayEquals(new int[] { 0, 1, 2 }, (int[]) user.data.get(SettingsRoutes.NOTICE));
		assertEquals(View.GONE, msg.findViewById(R.id.msg_not_disturb).getVisibility());
		assertFalse(MessageSettingsActivity.isMsgSwitchOn(msg));
		assertTrue(XmppConnectionManager.getInstance(msg).isServiceStopped());

		// back hands the change to the settings screen
		msg.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(msg).getResultCode());
	}

	@Test
	public void doNotDisturbAndLevelAreSaved() {
		Store.User user = SettingsTest.signIn();
		MessageSettingsActivity msg = SettingsTest.open(MessageSettingsActivity.class, new android.content.Intent());
		msg.findViewById(R.id.msg_not_disturb).performClick();
		Await.until(() -> ((CheckBox) msg.findViewById(R.id.msg_not_disturb_check)).isChecked());
		assertArrayEquals(new int[] { 1, 0, 2 }, (int[]) user.data.get(SettingsRoutes.NOTICE));

		SettingsActivity settings = SettingsTest.openSettings(user);
		settings.findViewById(R.id.config_settings_msg).performClick();
		CustomMessageActivity custom = SettingsTest.open(CustomMessageActivity.class,
				shadowOf(settings).getNextStartedActivity());
		assertEquals(View.VISIBLE, custom.findViewById(R.id.custom_level_2_icon).getVisibility());

		custom.findViewById(R.id.custom_level_3).performClick();
		Await.until(() -> custom.findViewById(R.id.custom_level_3_icon).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, custom.findViewById(R.id.custom_level_2_icon).getVisibility());
		assertArrayEquals(new int[] { 1, 0, 3 }, (int[]) user.data.get(SettingsRoutes.NOTICE));
		assertEquals(3, CustomMessageActivity.getNoticeLevel(custom));
	}
}
