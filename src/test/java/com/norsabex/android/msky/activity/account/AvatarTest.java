package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.img.CropImgActivity;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The avatar on the personal-info screen: a photo from the camera (Robolectric's: the test writes
 * the picture where the camera was told to), cropped on CropImgActivity, uploaded (200106) and
 * shown again through the head-photo request (200107) once the local copy is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void photoIsCroppedUploadedAndFetchedBack() throws IOException {
		Store.User user = signIn();
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> account.findViewById(R.id.account_info).hasOnClickListeners());
		account.findViewById(R.id.account_info).performClick();
		AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();

		info.findViewById(R.id.changeavatarbutton).performClick();
		Intent camera = shadowOf(info).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its picture where it was told to
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

		Intent cropIntent = shadowOf(info).getNextStartedActivity();
		assertEquals(CropImgActivity.class.getName(), cropIntent.getComponent().getClassName());
		CropImgActivity crop = Robolectric.buildActivity(CropImgActivity.class, cropIntent).setup().get();
		// the action bar's confirm word
		RoboMenu menu = new RoboMenu(crop);
		crop.onCreateOptionsMenu(menu);
		menu.getItem(0).getActionView().findViewById(R.id.savetextview).performClick();
		assertTrue(crop.isFinishing());
		shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

		Await.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		byte[] head = (byte[]) user.data.get("head");
		assertNotNull(head);
		File local = new File(ImageCache.getHeadDir().concat(ImageCache.md5FileName(user.userName)));
		assertEquals(head.length, local.length());

		// without the local copy the account centre fetches it back
		assertTrue(local.delete());
		ActivityController<AccountSettingsActivity> again = Robolectric.buildActivity(AccountSettingsActivity.class).setup();
		Await.until(local::exists);
		assertEquals(head.length, local.length());
		again.pause();
	}

	/** A user signed in on this client, as after a login. */
	private Store.User signIn() {
		Store.User user = server.store.newUser("head" + (++users), "secret1");
		user.mobile = "13800000000";
		return SignIn.as(user);
	}
}
