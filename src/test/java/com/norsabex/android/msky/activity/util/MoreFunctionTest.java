package com.norsabex.android.msky.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airline.AirLineActivity;
import com.norsabex.android.msky.activity.feedback.FAQActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.activity.friend.FriendContactStaticActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.CaptureActivity;
import com.norsabex.android.msky.activity.weixin.AttentionWeixinActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The side menu's 更多: each entry opens its screen; "follow on Weibo" fetches the app key (100037),
 * signs in with the Sina stand-in (1101010) and follows; the WeChat page saves its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionTest {

	@Test
	public void entriesOpenTheirScreens() {
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		int[] entries = { R.id.Social_ent, R.id.ZiXun_ent, R.id.weixin_ent, R.id.FriendSeeEnt, R.id.GrayPrompt_ent, R.id.FAQ_ent };
		Class<?>[] screens = { CaptureActivity.class, FeedBackActivity.class, AttentionWeixinActivity.class,
				FriendContactStaticActivity.class, AirLineActivity.class, FAQActivity.class };
		for (int i = 0; i < entries.length; i++) {
			more.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void followOnWeiboSignsInWithSinaAndFollows() throws Exception {
		BackendServer.shared();
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		assertTrue(TextUtils.isEmpty(AppState.getToken()));

		more.findViewById(R.id.weibo_ent).performClick();

		String ask = "您确定要关注示例出行微博吗？";
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ask.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// the Sina account signed the user in
		assertFalse(TextUtils.isEmpty(AppState.getToken()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void weixinPageSavesItsQrCode() {
		AttentionWeixinActivity weixin = Robolectric.buildActivity(AttentionWeixinActivity.class, new Intent()).setup().get();
		weixin.onOptionsItemSelected(new RoboMenuItem(1));
		Await.until(() -> "二维码已保存到您的相册中".equals(ShadowToast.getTextOfLatestToast()));
	}
}
