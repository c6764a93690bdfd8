package com.norsabex.android.msky.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.ShareDialogFragment;
import com.norsabex.android.msky.bean.FlightInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.CheckinRoutes;
import com.norsabex.android.msky.server.FriendRoutes;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.util.LocalContactHolder;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/**
 * 纵横友人: the phone's contacts go up after the user agrees (300079), the stand-in matches them
 * to its users and ranks the user by the kilometres of their trips; my contacts splits them into
 * users and others, finds one by name and invites one of the others (100086).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendContactTest {
	private static int n;

	private BackendServer server;
	private Store.User user;
	private String flyer, idle, stranger;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		n++;
		user = traveller("me", 0);
		// one friend has flown (two tickets), one has not; the third contact is no user
		flyer = traveller("flyer", 2).mobile;
		idle = traveller("idle", 0).mobile;
		stranger = String.format("1390000%04d", n);
		SignIn.as(user);
		RoboCursor contacts = new RoboCursor();
		contacts.setColumnNames(Arrays.asList("display_name", "data1"));
		contacts.setResults(new Object[][] { { "飞人", "+86 " + flyer }, { "闲人", idle }, { "路人", stranger } });
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
	}

	@Test
	public void agreedUploadShowsRankAmongFriends() {
		FriendContactStaticActivity screen = Robolectric.buildActivity(FriendContactStaticActivity.class).setup().get();
		// the contacts are read, then the user is asked before they go up
		Await.until(() -> LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() == 3);

		screen.onPositiveButtonClicked(10);

		Await.until(() -> "你已超过1位好友".equals(text(screen, R.id.rank)));
		assertEquals("还有1位好友飞在你前面", text(screen, R.id.contact));
		assertEquals("yes", PreferenceData.getMQString(screen, "ALLOW_UPLOAD_CONTACT", "no"));
		assertEquals(1L, PreferenceData.getMQLong(screen, "LASTPOSITION", 0L));
		assertTrue(PreferenceData.getMQLong(screen, "TOTALKILOS", 0L) > 0);

		// HideViewsRunnable runs 5 s after the figures show
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertEquals(View.INVISIBLE, screen.findViewById(R.id.mysky_me_syncprivacy_progress).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.mysky_me_syncprivacy_status).getVisibility());
		assertFalse(screen.isFinishing());
		assertEquals("你已超过1位好友", text(screen, R.id.rank));

		// 分享 by SMS: the screen draws its rank card as the picture, and the share goes out
		screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(AbstractActivity.menuShareId));
		Await.until(() -> screen.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG) != null);
		ShareDialogFragment dialog = (ShareDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
		Await.until(() -> dialog.getDialog() != null);
		((GridView) dialog.getDialog().findViewById(R.id.share_gridview)).performItemClick(null, 5, 5);
		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void myContactsSplitsUsersAndInvitesOthers() {
		FriendContactStaticActivity screen = Robolectric.buildActivity(FriendContactStaticActivity.class).setup().get();
		Await.until(() -> LocalContactHolder.contacts != null && LocalContactHolder.contacts.size() == 3);
		screen.onPositiveButtonClicked(10);
		Await.until(() -> "你已超过1位好友".equals(text(screen, R.id.rank)));
		screen.findViewById(R.id.btn_center).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UI_MyContact.class.getName(), next.getComponent().getClassName());
		UI_MyContact mine = Robolectric.buildActivity(UI_MyContact.class, next).setup().get();

		// the contacts went up and the two users are marked
		Await.until(() -> used(mine) == 2);
		int group = -1, child = -1;
		for (int g = 0; g < mine.adapter.getGroupCount(); g++) {
			for (int c = 0; c < mine.adapter.getChildrenCount(g); c++) {
				FlightInfo f = (FlightInfo) mine.adapter.getChild(g, c);
				if (stranger.equals(f.getDate())) {
					group = g;
					child = c;
				}
			}
		}
		assertTrue(group >= 0);

		// 搜索: a friend's name opens the users' group at that friend
		assertFalse(mine.listView.isGroupExpanded(0));
		mine.onQueryTextChange("闲");
		assertTrue(mine.listView.isGroupExpanded(0));

		new FriendInviteClickListener(mine).onChildClick(mine.listView, null, group, child, 0);

		Await.until(() -> "邀请成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(FriendRoutes.invited(user).contains(stranger));
		assertEquals(1, ((FlightInfo) mine.adapter.getChild(group, child)).getDuration());
	}

	private static int used(UI_MyContact mine) {
		int count = 0;
		if (mine.adapter != null) {
			for (int g = 0; g < mine.adapter.getGroupCount(); g++) {
				for (int c = 0; c < mine.adapter.getChildrenCount(g); c++) {
					if (((FlightInfo) mine.adapter.getChild(g, c)).isChecked()) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/** A user with a mobile and a certificate, and that many past tickets of it. */
	private Store.User traveller(String name, int tickets) {
		Store.User u = server.store.newUser("friend" + name + n, "secret1");
		u.mobile = String.format("1380%03d%04d", name.length(), n);
		String cert = String.format("11010519491%02d%05d", name.length(), n);
		u.data.put(CheckinRoutes.CERT_NO, cert);
		for (int i = 0; i < tickets; i++) {
			server.store.tickets.add(String.format("999-35%02d%04d%02d", name.length(), n, i), name, "0", cert,
					u.mobile, "CA1501", "Y", LocalDateTime.now().minusDays(10 + i));
		}
		return u;
	}

	private static String text(FriendContactStaticActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
