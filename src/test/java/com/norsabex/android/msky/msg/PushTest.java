package com.norsabex.android.msky.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightStatusJobsTest;
import com.norsabex.android.msky.activity.flightstatus.SubscribeActivity;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.activity.message.MessageListActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Push through the project's prosody (.ci/run starts it; without it these fail in seconds): the
 * connection the app's push service keeps, after sign-in and after a restart, and a followed
 * flight's status change that the stand-in pushes, shown as a notification that leads to the
 * flight's status.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	private static int users;

	private PushService service;

	@After
	public void tearDown() {
		if (service != null && service.connection != null) {
			service.connection.setState(ConnectionState.OFFLINE);
		}
	}

	@Test
	public void followedFlightChangeIsPushedAndOpensTheFlight() throws Exception {
		Store.User user = BackendServer.shared().store.newUser("push" + (++users), "secret1");
		user.mobile = "13800000000";
		signIn(user);
		// sign-in restarts the push connection (XmppConnectionManager.relogin): with the user's account
		online(lastPushIntent());
		assertTrue(((XmppPushConnection) service.connection).xmppConnection.getUser().startsWith(user.userName + "@"));

		// a friend's mobile subscribed to MU5101 today
		FlightDetailActivity detail = FlightStatusJobsTest.query("MU5101");
		shadowOf(detail).clickMenuItem(2);
		SubscribeActivity subscribe = FlightStatusJobsTest.next(detail, SubscribeActivity.class);
		((EditText) subscribe.findViewById(R.id.phoneEdit)).setText("13900002222");
		subscribe.findViewById(R.id.btnOk).performClick();
		ListView subs = (ListView) subscribe.findViewById(android.R.id.list);
		Await.until(() -> subs.getAdapter().getCount() == 1);

		// the airlines' feed: it is late
		FlightStatusJobsTest.ops("MU5101", TODAY, "延误");

		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Await.until(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(shadowOf(n).getContentText().toString().contains("MU5101"));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(MessageListActivity.class.getName(), open.getStringExtra("toactivity"));

		// the message list (what the splash screen forwards to) holds the flight's message
		MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv_message_list);
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.performItemClick(null, 1, 0);
		FlightDetailActivity flight = FlightStatusJobsTest.next(messages, FlightDetailActivity.class);
		S2cSearchFlyByCode shown = ((S2cFlyStatusOrFlyList) flight.getIntent().getSerializableExtra("data")).getPflystatus()[0];
		assertEquals("MU5101", shown.getPflycode());
		assertEquals("延误", shown.getPstatus());
	}

	@Test
	public void afterRestartAndAfterSignInConnectionComesBack() throws Exception {
		BackendServer backend = BackendServer.shared();
		// a first start installs the device, which gets its push account
		Robolectric.buildActivity(SplashActivity.class).setup();
		Await.until(() -> AppState.loginState > 0);
		Store.Device device = backend.store.devices.get((long) AppState.loginState);

		// the app is opened again: the splash screen starts the push service
		Robolectric.buildActivity(SplashActivity.class).setup();
		online(lastPushIntent());
		assertTrue(((XmppPushConnection) service.connection).xmppConnection.getUser().startsWith(device.xmppUser + "@"));

		// signing in asks the running service to reconnect (XmppConnectionManager.relogin)
		Store.User user = backend.store.newUser("pushrestart" + (++users), "secret1");
		user.mobile = "13800000000";
		signIn(user);
		service.onStartCommand(lastPushIntent(), 0, 2);
		// it disconnects and reconnects when its alarm goes off (StateChangeHandler, ReconnectReceiver)
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
		Await.until(() -> reconnectAlarm(alarms) != null);
		alarms.fireAlarm(reconnectAlarm(alarms));
		Await.until(() -> service.connection.getState() == ConnectionState.ONLINE);
		assertTrue(((XmppPushConnection) service.connection).xmppConnection.getUser().startsWith(user.userName + "@"));
	}

	private static ShadowAlarmManager.ScheduledAlarm reconnectAlarm(ShadowAlarmManager alarms) {
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			if (a.operation != null && "com.norsabex.RECONNECT_ALARM".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
				return a;
			}
		}
		return null;
	}

	/** The login screen, as a user signs in. */
	private static void signIn(Store.User user) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username_input)).setText(user.userName);
		((EditText) login.findViewById(R.id.login_password_input)).setText("secret1");
		login.findViewById(R.id.login_btn).performClick();
		Await.until(() -> !TextUtils.isEmpty(AppState.getToken()));
	}

	/** The latest start of the push service the app asked for. */
	private static Intent lastPushIntent() {
		Application app = RuntimeEnvironment.getApplication();
		Intent last = null;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			if (PushService.class.getName().equals(i.getComponent().getClassName())) {
				last = i;
			}
		}
		assertTrue(last != null);
		return last;
	}

	/** Runs the service as Android would for that start and waits until it is online. */
	private void online(Intent start) {
		service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1).get();
		Await.until(() -> service.connection != null && service.connection.getState() == ConnectionState.ONLINE);
	}
}
