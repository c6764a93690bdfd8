package com.norsabex.android.msky.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.MessageRoutes;
import com.norsabex.android.msky.server.Store;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The message inbox from the main screen's 消息 item: the list (200360), a flight message opens the
 * flight's status (300027), select all and delete (300267).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
	private static int users;

	private BackendServer server;
	private Store.User user;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		user = server.store.newUser("msg" + (++users), "secret1");
		SignIn.as(user);
	}

	@Test
	public void flightMessageOpensFlightStatus() {
		flightMessage("CA1501", "PEK", "SHA", "航班已起飞");
		MessageListActivity messages = openFromMain();

		Await.until(() -> messages.summaries != null && messages.summaries.size() == 1);
		assertEquals("航班已起飞", messages.summaries.get(0).getMsgContent());
		assertEquals(1, messages.listView.getAdapter().getCount() - messages.listView.getHeaderViewsCount()
				- messages.listView.getFooterViewsCount());

		// row 0 is the list's header
		messages.listView.performItemClick(null, 1, 1);
		Await.until(() -> shadowOf(messages).peekNextStartedActivity() != null);
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(FlightDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("CA1501", next.getStringExtra("code"));
	}

	@Test
	public void selectAllAndDeleteEmptiesInbox() {
		flightMessage("CA1501", "PEK", "SHA", "航班延误");
		flightMessage("MU5101", "SHA", "PEK", "航班到达");
		MessageListActivity messages = openFromMain();
		Await.until(() -> messages.summaries != null && messages.summaries.size() == 2);

		messages.onOptionsItemSelected(new RoboMenuItem(1));
		ActionModeCallback edit = new ActionModeCallback(messages);
		RoboMenu menu = new RoboMenu(messages);
		edit.onCreateActionMode(messages.actionMode, menu);
		edit.onActionItemClicked(messages.actionMode, menu.findItem(2));
		edit.onActionItemClicked(messages.actionMode, menu.findItem(3));
		messages.onPositiveButtonClicked(1);

		Await.until(() -> MessageRoutes.inbox(user).isEmpty());
		// the store reads null once no summary is left
		Await.until(() -> MessageStore.getInstance(messages).getSummaries() == null);
		assertEquals(0, messages.adapter.getCount());
	}

	private void flightMessage(String flightNo, String from, String to, String text) {
		S2cMsgSummary m = new S2cMsgSummary();
		m.setType("1");
		m.setAirline("");
		m.setFlightNo(flightNo);
		m.setFlightDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		m.setStartAddr(from);
		m.setEndAddr(to);
		m.setMsgContent(text);
		MessageRoutes.add(user, m);
	}

	private static MessageListActivity openFromMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(R.id.menu_item_notifications_message_unread)).click();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull(next);
		assertTrue(next.getComponent().getClassName().endsWith("MessageListActivity"));
		return Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
	}
}
