package com.norsabex.android.msky.activity.passbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The boarding-pass wallet: a pass added from the boarding pass (200200) is listed and refreshed
 * (200357, then 200200), opened front and back, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PassbookTest {

	@Test
	public void walletListsRefreshesShowsAndDeletesAPass() throws IOException {
		Store store = BackendServer.shared().store;
		Store.User user = store.newUser("passbook1", "secret1");
		user.data.put(CheckinRoutes.CERT_NO, "110105194913300001");
		S2cTravelSub trip = store.tickets.add("999-4100000001", "张三", "0", "110105194913300001", "13800000000",
				"CA1501", "Y", LocalDate.now().plusDays(1).atTime(8, 0)).trip;
		// as the check-in (300005) leaves it
		trip.setPtkstatus("CHECKED IN");
		trip.setPseatnum("12A");
		trip.setBoardingPassFlag(1);
		signIn(user);

		// the boarding pass's "Passbook" stores the pass
		BoardingCardActivity card = Robolectric.buildActivity(BoardingCardActivity.class, boardingPass(trip)).setup().get();
		Await.until(() -> card.findViewById(R.id.passbook_button).getVisibility() == View.VISIBLE);
		card.findViewById(R.id.passbook_button).performClick();
		Await.until(() -> TravelStore.getInstance(card).getPassbooks(user.userName).size() == 1);

		PassbookListActivity wallet = Robolectric.buildActivity(PassbookListActivity.class).setup().get();
		// the stored pass, then the same pass fetched again
		Await.until(() -> wallet.passCount == 1 && wallet.finishedCount == 1);
		ListView list = (ListView) wallet.findViewById(R.id.passbooklist);
		assertEquals(1, wallet.passbooks.size());
		list.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult open = shadowOf(wallet).getNextStartedActivityForResult();
		PassbookActivity front = Robolectric.buildActivity(PassbookActivity.class, open.intent).setup().get();
		assertEquals("CA1501", ((TextView) front.findViewById(R.id.flightNo)).getText().toString());
		assertEquals("12A", ((TextView) front.findViewById(R.id.seat)).getText().toString());
		// the pass's barcode text drawn as a QR code
		Await.until(() -> front.barcodeBitmap != null);

		front.findViewById(R.id.detailButton).performClick();
		PassbookBackActivity back = Robolectric.buildActivity(PassbookBackActivity.class,
				shadowOf(front).getNextStartedActivityForResult().intent).setup().get();
		assertTrue(((LinearLayout) back.findViewById(R.id.menu_linear)).getChildCount() > 0);

		ShadowAlertDialog.reset();
		shadowOf(front).clickMenuItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, shadowOf(front).getResultCode());
		assertEquals(0, TravelStore.getInstance(front).getPassbooks(user.userName).size());
		shadowOf(wallet).receiveResult(open.intent, 1, null);
		assertEquals(0, wallet.passbooks.size());
	}

	/** The trip detail's "登机牌" intent. */
	private static Intent boardingPass(S2cTravelSub trip) {
		C2sBoardingPass request = new C2sBoardingPass();
		request.setEtno(trip.getPflytknum());
		request.setTourIndex(trip.getPcoupon());
		request.setDep(trip.getPbegaddress());
		request.setDest(trip.getPendaddress());
		Bundle bundle = new Bundle();
		bundle.putSerializable("request_data", request);
		Intent intent = new Intent().putExtras(bundle);
		intent.putExtra("flydate", trip.getPflydate());
		intent.putExtra("pmobcheckin", trip.getPmobcheckin2());
		return intent;
	}

	/** Signed in as login leaves the client, the login name kept. */
	private static void signIn(Store.User user) throws IOException {
		SignIn.as(user);
		LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_NAME", user.userName,
				org.robolectric.RuntimeEnvironment.getApplication());
	}
}
