package com.norsabex.android.msky.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.PassengerRoutes;
import com.norsabex.android.msky.server.Store;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * Frequent passengers (300001): "添加" on the contact list, the add screen's form (checked as a
 * fellow passenger by 300004 first), the list fetched again; a long press deletes one on the
 * server too. Signed out, the server's perror 2 sends the app to login.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePeopleTest {
	private static final String CERT = "11010519491231002X";
	private static int users;

	@Test
	public void addedPassengerIsListedAndDeleted() throws IOException {
		Store.User user = signIn();
		CheckinfoCommonlyUsedContact contacts = open();

		shadowOf(contacts).clickMenuItem(1);
		ShadowActivity.IntentForResult next = shadowOf(contacts).getNextStartedActivityForResult();
		assertEquals(CheckInfoAddPassenger.class.getName(), next.intent.getComponent().getClassName());
		CheckInfoAddPassenger add = Robolectric.buildActivity(CheckInfoAddPassenger.class, next.intent).setup().get();
		((EditText) add.findViewById(R.id.airline_ticket_name_edit)).setText("李四");
		((EditText) add.findViewById(R.id.airline_ticket_num_edit)).setText(CERT);
		((EditText) add.findViewById(R.id.airline_ticket_phone_num_edit)).setText("13900000001");
		// "保存" asks 300004 first; no ticket holder matches, so the screen saves through 300001.
		shadowOf(add).clickMenuItem(2);
		Await.until(add::isFinishing);
		assertEquals(404, shadowOf(add).getResultCode());
		shadowOf(contacts).receiveResult(next.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(1, contacts.adapter.getCount());

		List<S2cFavoritePeople> stored = PassengerRoutes.people(user);
		assertEquals(1, stored.size());
		CheckinfoCommonlyUsedContact again = open();
		Await.until(() -> again.adapter.getCount() == 1);
		ListView list = (ListView) again.findViewById(R.id.simpeList);
		View row = again.adapter.getView(0, null, list);
		assertEquals("李四", text(row, R.id.inter_ticket_name_text));
		assertEquals(CERT, text(row, R.id.favorite_people_certno_text));
		assertEquals("13900000001", text(row, R.id.favorite_people_mobile_text));
		assertEquals(stored.get(0).getId(), ((S2cFavoritePeople) again.adapter.getItem(0)).getId());

		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Await.until(() -> again.adapter.getCount() == 0);
		assertTrue(PassengerRoutes.people(user).isEmpty());
	}

	@Test
	public void ticketHolderGoesBackAsFellowPassenger() throws IOException {
		Store.User user = signIn();
		// Another passenger's ticket, open for check-in.
		BackendServer.shared().store.tickets.add("999-2345678999", "王五", "0", CERT, "13800000002", "CA1501", "Y",
				LocalDateTime.now().plusHours(3));

		Intent start = new Intent().putExtra("type", 2);
		CheckInfoAddPassenger add = Robolectric.buildActivity(CheckInfoAddPassenger.class, start).setup().get();
		((EditText) add.findViewById(R.id.airline_ticket_name_edit)).setText("王五");
		((EditText) add.findViewById(R.id.airline_ticket_num_edit)).setText(CERT);
		((EditText) add.findViewById(R.id.airline_ticket_phone_num_edit)).setText("13800000002");
		shadowOf(add).clickMenuItem(2);
		Await.until(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		S2cPassengerInfo fellow = (S2cPassengerInfo) shadowOf(add).getResultIntent().getSerializableExtra("people");
		assertEquals("CA1501", fellow.getFlightNum());
		assertEquals("999-2345678999", fellow.getTktNum());
		assertTrue(PassengerRoutes.people(user).isEmpty());
	}

	@Test
	public void signedOutListOpensLogin() throws IOException {
		BackendServer.shared();
		AppState.setToken(null);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearNextStartedActivities();
		open();
		Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	private static CheckinfoCommonlyUsedContact open() {
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(CheckinfoCommonlyUsedContact.class, new Intent()).setup().get();
	}

	/** A new user signed in as login leaves the client. */
	private static Store.User signIn() throws IOException {
		Store store = BackendServer.shared().store;
		Store.User user = store.newUser("people" + (++users), "secret1");
		return SignIn.as(user);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
