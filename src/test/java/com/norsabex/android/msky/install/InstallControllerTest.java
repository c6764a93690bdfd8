package com.norsabex.android.msky.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.hx.msky.mob.p1.c2s.param.C2sUserLoginNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoinit;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The request path as a screen uses it (AbstractActivity.startRequest, i.e.
 * InstallController.startInForeground): install first, then the screen's request, against the
 * backend stand-in, with the answer or the error reaching the user or the screen's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallControllerTest {

	/** A screen with nothing of its own: the request helpers are AbstractActivity's. */
	public static class HostActivity extends AbstractActivity {
	}

	private static int users;

	private BackendServer server;
	private HostActivity activity;
	private final List<Message> results = new ArrayList<>();
	private final Handler caller = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.add(Message.obtain(msg));
		}
	};
	private String baseUrl;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		baseUrl = AppState.appCopyright;
	}

	@After
	public void tearDown() {
		AppState.appCopyright = baseUrl;
	}

	@Test
	public void firstRequestInstallsThenReachesCaller() {
		String name = newUser("secret1");
		activity.startRequest(new RequestParams("query", "1100033", login(name, "secret1"), 3),
				new RequestContext(41, "登录失败", S2cUserLgnNew.class.getName(), caller));
		// the loading dialog shows its moving plane while the request runs
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.progressImage));
		Await.until(() -> !results.isEmpty());

		Message m = results.get(0);
		assertEquals(1, m.what);
		assertEquals(41, m.getData().getInt("requestid"));
		S2cUserLgnNew reply = (S2cUserLgnNew) m.getData().getSerializable("data");
		assertEquals(name, reply.getPuserinfo().getPnickname());

		// the install answer is stored: in AppState and in the mskyconfig table
		Store.Device device = server.store.devices.get((long) AppState.loginState);
		assertNotNull(device);
		assertEquals(device.cuuid, AppState.phoneNumber);
		assertEquals(String.valueOf(device.clientId), DbManager.getConfig("clientid"));
		assertEquals(device.cuuid, DbManager.getConfig("cUUID"));
		assertFalse(PreferenceData.getSysConfigBoolean(activity, "NEED_INSTALL", true));
		// the login went out with that client id
		assertEquals(device.clientId, server.store.sessions.get(reply.getPuserinfo().getPuuid()).clientId);
		// what SplashActivity compares on the next start
		assertEquals(activity.getString(R.string.version_name), PreferenceData.getSysConfigString(activity, "APP_VERSION", ""));
		assertEquals(activity.getString(R.string.install_channel), PreferenceData.getSysConfigString(activity, "APP_CHANNEL", ""));
	}

	@Test
	public void refusedRequestShowsServerMessage() {
		String name = newUser("secret1");
		activity.startRequest(new RequestParams("query", "1100033", login(name, "wrong"), 3),
				new RequestContext(41, "登录失败", S2cUserLgnNew.class.getName(), caller));
		Await.until(() -> messageDialog() != null);

		AlertDialog dialog = messageDialog();
		assertEquals("用户名或密码错误", shadowOf(dialog).getMessage().toString());
		assertTrue(results.isEmpty());
		// closing the dialog ends the request for the screen (RetryHandler)
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		assertEquals(2, results.get(0).what);
		assertEquals(1, results.get(0).arg1);
	}

	@Test
	public void expiredSessionLogsOutAndOpensLogin() {
		String token = "0123456789abcdef0123456789abcdef";
		UserInfo user = new UserInfo();
		user.setPnickname("traveller");
		user.setPuuid(token);
		AppState.currentUser = user;
		DbManager.saveUserInfo(user);
		AppState.setToken(token);

		activity.startRequest(new RequestParams("query", "300378", 3),
				new RequestContext(0, "获取用户信息失败", S2cUserinfoinit.class.getName(), caller));
		Await.until(() -> AppState.getToken() == null);

		assertEquals("", DbManager.getCachedToken());
		assertNull(AppState.currentUser.getPuuid());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(results.isEmpty());
	}

	@Test
	public void unreachableServerShowsNetworkMessage() throws Exception {
		// an installed device, as after the first start
		new InstallController(activity).requestInstall();
		Await.until(() -> !PreferenceData.getSysConfigBoolean(activity, "NEED_INSTALL", true));

		AppState.appCopyright = "http://127.0.0.1:" + closedPort() + "/msky/";
		activity.startRequest(new RequestParams("query", "1100033", login("traveller", "secret1"), 3),
				new RequestContext(41, "登录失败", S2cUserLgnNew.class.getName(), caller));
		Await.until(() -> ShadowToast.shownToastCount() > 0);

		assertEquals(activity.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
	}

	@Test
	public void noNetworkBeforeInstallReachesCaller() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		activity.startRequest(new RequestParams("query", "1100033", login("traveller", "secret1"), 3),
				new RequestContext(41, "登录失败", S2cUserLgnNew.class.getName(), caller));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
		assertEquals(1, results.size());
		assertEquals(3, results.get(0).what);
		assertEquals(41, results.get(0).getData().getInt("requestid"));
	}

	/** A user the stand-in knows, as if registered earlier; its name is new in this JVM. */
	private String newUser(String password) {
		String name = "traveller" + (++users);
		server.store.newUser(name, password);
		return name;
	}

	private static C2sUserLoginNew login(String name, String password) {
		C2sUserLoginNew p = new C2sUserLoginNew();
		p.setuserName(name);
		p.setpassWord(password);
		return p;
	}

	/** The latest dialog unless it is the progress dialog, which has no message. */
	private static AlertDialog messageDialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && shadowOf(d).getMessage() != null && shadowOf(d).getMessage().length() > 0 ? d : null;
	}

	private static int closedPort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
