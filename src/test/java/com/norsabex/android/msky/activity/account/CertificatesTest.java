package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.app.AppState;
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
 * Certificates from the account centre's certificate row: the list (300318), add (300316), edit
 * (300317) and delete (300349), kept on the stand-in as the user's certificates.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
	}

	@Test
	public void certificateIsAddedEditedAndDeleted() {
		Store.User user = signIn();
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> account.findViewById(R.id.logon).hasOnClickListeners());
		account.findViewById(R.id.logon).performClick();
		ActivityController<AccountListActivity> listController = Robolectric.buildActivity(AccountListActivity.class,
				next(account, AccountListActivity.class)).setup();
		AccountListActivity list = listController.get();
		Await.until(() -> "没有证件信息，请添加！".equals(ShadowToast.getTextOfLatestToast()));

		// add an ID card through the menu's add item
		shadowOf(list).clickMenuItem(2);
		Intent addIntent = next(list, AccountAddCertActivity.class);
		AccountAddCertActivity add = Robolectric.buildActivity(AccountAddCertActivity.class, addIntent).setup().get();
		add.findViewById(R.id.accountAddCertSelectID).performClick();
		add.certNoEdit.setText("110101199001011234");
		add.findViewById(R.id.accountAddCertSubmitButton).performClick();
		Await.until(add::isFinishing);
		assertEquals(1, user.certs.size());
		assertEquals("110101199001011234", AppState.currentUser.getPcert());
		shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		listController.pause().resume();
		Await.until(() -> list.certListView != null && list.certListView.getCount() == 1);
		assertEquals("身份证", rowText(list.certListView, R.id.account_cert_item_type));

		// edit its number from its row
		ListView rows = list.certListView;
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent editIntent = next(list, AccountAddCertActivity.class);
		AccountAddCertActivity edit = Robolectric.buildActivity(AccountAddCertActivity.class, editIntent).setup().get();
		assertEquals("110101199001011234", edit.certNoEdit.getText().toString());
		edit.certNoEdit.setText("11010119900101123X");
		edit.findViewById(R.id.accountAddCertSubmitButton).performClick();
		Await.until(edit::isFinishing);
		assertEquals("11010119900101123X", user.certs.get(0).certNo);

		// delete it with the editor's delete item
		AccountAddCertActivity delete = Robolectric.buildActivity(AccountAddCertActivity.class, editIntent).setup().get();
		delete.onPositiveButtonClicked(0);
		Await.until(delete::isFinishing);
		assertTrue(user.certs.isEmpty());
		assertEquals("", AppState.currentUser.getPcert());
	}

	@Test
	public void listIsEmptiedWhenLastCertificateIsDeleted() {
		Store.User user = signIn();
		server.store.newCert(user, "110101199001011234", 0);
		ActivityController<AccountListActivity> listController = Robolectric.buildActivity(AccountListActivity.class).setup();
		AccountListActivity list = listController.get();
		Await.until(() -> list.certListView != null && list.certListView.getCount() == 1);
		list.certListView.performItemClick(null, 0, 0);
		AccountAddCertActivity delete = Robolectric.buildActivity(AccountAddCertActivity.class,
				next(list, AccountAddCertActivity.class)).setup().get();
		delete.onPositiveButtonClicked(0);
		Await.until(delete::isFinishing);

		listController.pause().resume();
		Await.until(() -> list.certListView.getCount() == 0);
		assertEquals(View.GONE, list.findViewById(R.id.rushcert_layout).getVisibility());
		// with the ID card gone, adding offers the ID card again
		shadowOf(list).clickMenuItem(2);
		assertFalse(next(list, AccountAddCertActivity.class).getBooleanExtra("hasID", true));
	}

	@Test
	public void invalidNumberIsRefusedOnTheSpot() {
		Store.User user = signIn();
		Intent intent = new Intent().putExtra("hasID", false);
		AccountAddCertActivity add = Robolectric.buildActivity(AccountAddCertActivity.class, intent).setup().get();
		add.findViewById(R.id.accountAddCertSelectID).performClick();
		add.certNoEdit.setText("12345");

		add.findViewById(R.id.accountAddCertSubmitButton).performClick();

		assertEquals(add.getString(R.string.checkin_toast_pax_docnum), ShadowToast.getTextOfLatestToast());
		assertTrue(user.certs.isEmpty());
		assertFalse(add.isFinishing());
	}

	/** A user signed in on this client, as after a login. */
	private Store.User signIn() {
		Store.User user = server.store.newUser("cert" + (++users), "secret1");
		user.mobile = "13800000000";
		return SignIn.as(user);
	}

	private static Intent next(Activity from, Class<?> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String rowText(ListView list, int id) {
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
	}
}
