package com.norsabex.android.msky.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.SignIn;
import com.norsabex.android.msky.activity.util.TakePhotoActivity;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.server.BackendServer;
import com.norsabex.android.msky.server.Store;
import com.norsabex.android.msky.service.TakePhotoService;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Identity verification from the account centre's status row: AccountAuthList, then AuthActivity
 * finds the ID card on the certificate list (300318), takes its photo with the camera and the
 * system crop (Robolectric's: the test answers as they would) and uploads it (302222), which puts
 * the check under review; the Alipay route is refused by the payment stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
	private static int users;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.shared();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void idCardPhotoIsUploadedForReview() throws IOException {
		Store.User user = signIn();
		AccountAuthList list = openAuthList();
		list.findViewById(R.id.account_invite_text).performClick();
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Await.until(() -> "110101199001011234".equals(auth.certNoText.getText().toString()));

		auth.findViewById(R.id.auth_photo_container).performClick();
		Intent camera = shadowOf(auth).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = auth.getContentResolver().openOutputStream(output)) {
			picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(auth).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(auth).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
		auth.findViewById(R.id.certSecondSubmitButton).performClick();

		Await.until(auth::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, user.certs.get(0).rushStatus);
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> "认证审核中请耐心等待".equals(
				((TextView) account.findViewById(R.id.account_cert_info)).getText().toString()));
	}

	/** A tall screen takes the photo on TakePhotoActivity, whose service crops it and answers by broadcast. */
	@Test
	@Config(qualifiers = "w720dp-h1280dp")
	public void tallScreenTakesPhotoThroughTakePhotoService() {
		signIn();
		AccountAuthList list = openAuthList();
		list.findViewById(R.id.account_invite_text).performClick();
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		auth.findViewById(R.id.auth_photo_container).performClick();
		Intent takeIntent = shadowOf(auth).getNextStartedActivity();
		assertEquals(TakePhotoActivity.class.getName(), takeIntent.getComponent().getClassName());
		// Android binds the service: its onBind answers the activity's connection
		Application app = RuntimeEnvironment.getApplication();
		TakePhotoService service = Robolectric.setupService(TakePhotoService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TakePhotoService.class),
				new ComponentName(app, TakePhotoService.class), service.onBind(null));

		TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, takeIntent).setup().get();
		// the preview surface appears, the user takes the picture (Robolectric's camera) and confirms
		SurfaceView preview = (SurfaceView) take.findViewById(R.id.preview_surface);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		take.findViewById(R.id.capture_photo_button).performClick();
		// the service connection arrives on the main thread
		shadowOf(Looper.getMainLooper()).idle();
		take.findViewById(R.id.confirm_photo_button).performClick();

		Await.until(take::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
		shadowOf(auth).receiveResult(takeIntent, Activity.RESULT_OK, null);
		assertFalse(auth.isFinishing());
	}

	@Test
	public void alipayRouteIsRefusedByPaymentStandIn() {
		signIn();
		AccountAuthList list = openAuthList();

		list.findViewById(R.id.account_alipay_text).performClick();

		Await.until(() -> "支付宝服务不可用".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The account centre's status row, once the summary has made it clickable. */
	private static AccountAuthList openAuthList() {
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		Await.until(() -> account.findViewById(R.id.setCard).hasOnClickListeners());
		account.findViewById(R.id.setCard).performClick();
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(AccountAuthList.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AccountAuthList.class, next).setup().get();
	}

	private static Bitmap picture() {
		Bitmap b = Bitmap.createBitmap(390, 260, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GRAY);
		return b;
	}

	/**
	 * A signed-in user with a Chinese name and an ID card on the certificate list, as the
	 * personal-info (300325) and certificate (300316) screens leave them.
	 */
	private Store.User signIn() {
		Store.User user = server.store.newUser("auth" + (++users), "secret1");
		user.mobile = "13800000000";
		user.data.put("chnName", "张三");
		server.store.newCert(user, "110101199001011234", 0);
		UserInfo info = new UserInfo();
		info.setPrealname("张三");
		info.setPcert("110101199001011234");
		return SignIn.as(user, info);
	}
}
