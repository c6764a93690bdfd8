package com.norsabex.android.msky.activity.eId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.EditText;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.account.AccountAuthList;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.EidCard;
import com.norsabex.android.msky.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/**
 * The eID card: the identity check from the account centre (300099) and the sign-in with the
 * card from the login screen (1101100), with the stand-in card on the phone's back (CardIsoDep).
 */
@RunWith(RobolectricTestRunner.class)
public class EidCardTest {
	private static final String PIN = "123456";
	private static int users;

	@Before
	public void nfcOn() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
	}

	@Test
	public void identityCheckBindsTheCardToItsHolder() throws Exception {
		Store.User user = signedInHolder();
		AccountAuthList auth = Robolectric.buildActivity(AccountAuthList.class).setup().get();
		auth.findViewById(R.id.account_eid_text).performClick();
		Intent next = shadowOf(auth).getNextStartedActivity();
		assertEquals(EIDNFCActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<EIDNFCActivity> nfc = Robolectric.buildActivity(EIDNFCActivity.class, next).setup();
		nfc.newIntent(tapCard());
		Await.until(() -> nfc.get().isFinishing());
		assertEquals("eID身份验证成功", ShadowToast.getTextOfLatestToast());
		assertEquals(EidCard.present.carrier, user.data.get("eidCarrier"));
	}

	@Test
	public void signInWithTheBoundCard() throws Exception {
		bindCard();
		AppState.setToken(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_eid_layout).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(EIDLoginActivity.class.getName(), next.getComponent().getClassName());
		EIDLoginActivity eid = cardLogin(next, PIN);
		Await.until(() -> {
			Intent started = shadowOf(eid).peekNextStartedActivity();
			return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
		});
		assertTrue(BackendServer.shared().store.sessions.containsKey(AppState.getToken()));
	}

	@Test
	public void wrongPinIsRefusedByTheCard() throws Exception {
		signedInHolder();
		EIDLoginActivity eid = cardLogin(new Intent(), "654321");
		Await.until(() -> "eID签名密码错误，剩余次数为：2".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(eid).peekNextStartedActivity());
	}

	/** Types the PIN with the card on the phone and taps 登录. */
	private static EIDLoginActivity cardLogin(Intent start, String pin) {
		ActivityController<EIDLoginActivity> c = Robolectric.buildActivity(EIDLoginActivity.class, start).setup();
		c.newIntent(tapCard());
		((EditText) c.get().findViewById(R.id.editTxtEidPassword)).setText(pin);
		c.get().findViewById(R.id.btnEidLogin).performClick();
		return c.get();
	}

	/** The identity check's request, as EIDNFCActivity sends it once the card is read. */
	private static void bindCard() throws Exception {
		signedInHolder();
		ActivityController<EIDNFCActivity> nfc = Robolectric.buildActivity(EIDNFCActivity.class).setup();
		nfc.newIntent(tapCard());
		Await.until(() -> nfc.get().isFinishing());
	}

	/** A signed-in user with a real name and ID number, holding a card issued to them. */
	private static Store.User signedInHolder() throws Exception {
		BackendServer server = BackendServer.shared();
		Store.User user = server.store.newUser("eid" + (++users), "secret1");
		String certNo = String.format("1101051990010%05d", users);
		user.data.put("chnName", "李四");
		user.data.put("certNo", certNo);
		EidCard.present = new EidCard("李四", certNo, PIN);
		UserInfo info = new UserInfo();
		info.setPrealname("李四");
		info.setPcert(certNo);
		return SignIn.as(user, info);
	}

	/** The intent Android delivers to the foreground activity when an IsoDep tag comes near. */
	private static Intent tapCard() {
		Tag tag = Tag.createMockTag(new byte[] { 1, 2, 3, 4 }, new int[] { TagTechnology.ISO_DEP },
				new Bundle[] { new Bundle() }, 0L);
		return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
	}
}
