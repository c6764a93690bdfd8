package com.norsabex.android.msky.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;
import cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.User;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 云娱乐: the profile a first visit asks for, the photo wall of the home airport (1701031), a post
 * with a photo (upload 1701191, 1701021), the post's page with replies, approval, report and delete
 * (1701041, 1701061, 1701051, 1701071, 1701241, 1701221) and the photo in full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	private static int users;

	private BackendServer server;
	private Store.User user;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		user = server.store.newUser("cloud" + (++users), "secret1");
		UserInfo info = new UserInfo();
		info.setId(user.id);
		SignIn.as(user, info);
	}

	@Test
	public void firstVisitProfileOpensPhotoWallOfHomeAirport() {
		// as the airport's 云娱乐 tile hands it over from 1701011: no member yet
		S2cCommunityUserExist exist = new S2cCommunityUserExist();
		User account = new User();
		account.setId(user.id);
		account.setNickname(user.userName);
		exist.setUser(account);
		CommunityInfoActivity profile = Robolectric.buildActivity(CommunityInfoActivity.class,
				new Intent().putExtra("data", exist)).setup().get();
		assertEquals(user.userName, ((EditText) profile.findViewById(R.id.nickname_edit)).getText().toString());

		// the suggested nickname is kept (a changed one goes out with the blanked rpid)
		profile.findViewById(R.id.complete_button).performClick();

		assertTrue(PreferenceData.getMQBoolean(profile, "islogcommunity", false));
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(CommunityListActivity.class.getName(), next.getComponent().getClassName());
		CommunityListActivity wall = Robolectric.buildActivity(CommunityListActivity.class, next).setup().get();

		// the seed's two posts of PEK, newest first, and its banners
		Await.until(() -> wall.topicList.size() == 2);
		assertEquals("T2航站楼新开了书店，候机可以看书了", wall.topicList.get(0).getContent());
		// page 1 with its banners is kept for the next visit
		Await.until(() -> PreferenceData.getMQString(wall, "communityList", "").contains("首都机场T3航站楼艺术展"));
	}

	@Test
	public void photoPostAppearsOnWallAndItsPageTakesRepliesAndApproval() throws Exception {
		// 图片说 → 拍照: the camera leaves its photo where the wall asked for it
		CommunityListActivity wall = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
		wall.onOptionsItemSelected(new RoboMenuItem(2));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_from_camera).performClick();
		Intent camera = shadowOf(wall).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		photo(wall.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
		wall.onActivityResult(1, Activity.RESULT_OK, null);
		PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(wall).getNextStartedActivity())
				.setup().get();
		Await.until(() -> post.imageReady);
		post.contentInput.setText("登机口的日落");

		post.onOptionsItemSelected(new RoboMenuItem(2));

		Await.until(post::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
		wall.onActivityResult(9528, Activity.RESULT_OK, null);
		// the wall reloads half a second later
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Await.until(() -> !wall.topicList.isEmpty() && "登机口的日落".equals(wall.topicList.get(0).getContent()));
		S2cGetTopicInfo mine = wall.topicList.get(0);
		assertTrue(mine.getMiddleimgurl().endsWith("_320_240_m"));

		// the post's page: reply, approve, then delete it
		new CommunityListItemClickListener(wall).onItemClick(wall.listView.getHeaderViewsCount());
		Intent open = shadowOf(wall).getNextStartedActivity();
		PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
		Await.until(() -> "1".equals(text(details.headerView, R.id.view_count_text)));

		details.findViewById(R.id.reply_button).performClick();
		Intent replyIntent = shadowOf(details).getNextStartedActivity();
		assertEquals(mine.getId(), ((C2sAddTopic) replyIntent.getSerializableExtra("data")).getTid());
		PostActivity reply = Robolectric.buildActivity(PostActivity.class, replyIntent).setup().get();
		reply.contentInput.setText("真漂亮");
		reply.onOptionsItemSelected(new RoboMenuItem(2));
		Await.until(reply::isFinishing);
		details.onActivityResult(1, Activity.RESULT_OK, null);
		Await.until(() -> details.replies.size() == 1);
		assertEquals("真漂亮", details.replies.get(0).getContent());

		details.findViewById(R.id.agree_button).performClick();
		Await.until(() -> "1".equals(text(details.headerView, R.id.approval_count_text)));
		// the approval comes back to the wall, whose row on screen shows it
		assertNotNull(wall.listView.findViewWithTag(wall.selectedPosition));
		wall.onActivityResult(9527, Activity.RESULT_OK, shadowOf(details).getResultIntent());
		assertEquals(1, wall.topicList.get(0).getApprovalcount());

		new DeleteTopicClickListener(details).onClick(null, 0);
		Await.until(details::isFinishing);
		assertEquals("delete", shadowOf(details).getResultIntent().getStringExtra("flag"));
	}

	@Test
	public void albumPhotoWithoutFilePathOpensThePost() throws Exception {
		// 图片说 → 从手机相册选择: the picker hands back a content URI that has no file path column
		CommunityListActivity wall = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
		wall.onOptionsItemSelected(new RoboMenuItem(2));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_from_album).performClick();
		Uri picked = Uri.parse("content://media/picker/0/photo/1");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo(jpeg);
		shadowOf(wall.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));

		wall.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));

		Intent next = shadowOf(wall).getNextStartedActivity();
		assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(jpeg.size(), new File(next.getStringExtra("path")).length());
	}

	@Test
	public void reportOfAnotherUsersPostIsTakenOnce() {
		CommunityListActivity wall = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
		Await.until(() -> !wall.topicList.isEmpty());
		S2cGetTopicInfo editors = wall.topicList.get(wall.topicList.size() - 1);
		PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class,
				new Intent().putExtra("data", editors)).setup().get();

		new ReportTopicClickListener(details).onClick(null, 0);
		Await.until(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
		new ReportTopicClickListener(details).onClick(null, 0);
		Await.until(() -> "您已举报过该帖子".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fullScreenPhotoIsSavedToGallery() {
		CommunityListActivity wall = Robolectric.buildActivity(CommunityListActivity.class).setup().get();
		Await.until(() -> !wall.topicList.isEmpty());
		PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class,
				new Intent().putExtra("data", wall.topicList.get(0))).setup().get();
		// the post's picture has come and is kept in the image cache
		Await.until(() -> details.imageView.getVisibility() == android.view.View.VISIBLE);
		details.findViewById(R.id.post_image).performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(LargerMapActivity.class.getName(), next.getComponent().getClassName());
		LargerMapActivity photo = Robolectric.buildActivity(LargerMapActivity.class, next).setup().get();
		assertTrue(photo.localBitmap != null || photo.remoteBitmap != null);

		photo.photoView.performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("保存到相册", menu.getListView().getAdapter().getItem(0).toString());
		shadowOf(menu).clickOnItem(0);

		Await.until(() -> "图片已成功保存至您的相册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void postWithoutTextIsNotSent() throws Exception {
		File shot = File.createTempFile("photo", ".jpg");
		photo(new FileOutputStream(shot));
		PostActivity post = Robolectric.buildActivity(PostActivity.class,
				new Intent().putExtra("path", shot.getPath())).setup().get();
		Await.until(() -> post.imageReady);

		post.onOptionsItemSelected(new RoboMenuItem(2));

		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(!post.isFinishing());
	}

	/** A photo as the camera leaves it. */
	private static void photo(OutputStream to) throws Exception {
		Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(200, 120, 40));
		try (OutputStream out = to) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
