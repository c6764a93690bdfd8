package com.norsabex.android.msky.activity.myjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.mosaic.MosaicActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Flight statistics (200500) from my trips' totals, and sharing its screenshot through the mosaic editor. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void statisticsShowFlownTripsAndShareTheEditedScreenshot() throws IOException {
		Store store = BackendServer.shared().store;
		Store.User user = store.newUser("statistics1", "secret1");
		user.data.put(CheckinRoutes.CERT_NO, "110105194913100001");
		store.tickets.add("999-3900000001", "张三", "0", "110105194913100001", "13800000000", "CA1501", "Y",
				LocalDate.now().minusDays(3).atTime(8, 0));
		store.tickets.add("781-3900000002", "张三", "0", "110105194913100001", "13800000000", "MU5101", "Y",
				LocalDate.now().minusDays(2).atTime(9, 0));
		SignIn.as(user);
		MyTravelFlightsActivity trips = Robolectric.buildActivity(MyTravelFlightsActivity.class).setup().get();

		trips.findViewById(R.id.fly_real_state_layout).performClick();
		Intent next = shadowOf(trips).getNextStartedActivity();
		assertEquals(ScheduleStatisticsActivity.class.getName(), next.getComponent().getClassName());
		ScheduleStatisticsActivity stats = Robolectric.buildActivity(ScheduleStatisticsActivity.class, next).setup().get();
		Await.until(() -> "2次".equals(stats.tripCountText.getText().toString()));
		assertEquals("4时25分", stats.tripTimeText.getText().toString());

		// the dial is drawn frame by frame until it shows the percentile; then sharing opens
		View window = stats.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		Await.until(() -> {
			window.draw(frame);
			return stats.mSchedulestatisticsCenter.isFinished();
		});
		stats.shareButton.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_share_sina).performClick();
		Await.until(() -> shadowOf(stats).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult mosaic = shadowOf(stats).getNextStartedActivityForResult();
		assertEquals(MosaicActivity.class.getName(), mosaic.intent.getComponent().getClassName());

		// the editor's "share": the edited screenshot goes out
		shadowOf(stats).receiveResult(mosaic.intent, 9527, null);
		assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
		assertNull(PreferenceData.getMQString(stats, "share_image", null));
	}
}
