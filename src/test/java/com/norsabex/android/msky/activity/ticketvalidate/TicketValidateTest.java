package com.norsabex.android.msky.activity.ticketvalidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.norsabex.android.msky.Await;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.CaptureActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.camera.CameraManager;
import com.norsabex.android.msky.activity.util.MoreFunctionActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Ticket validation against the stand-in's tickets and itinerary seed: the itinerary barcode the
 * camera sees (200114), the e-ticket check by name and number (100029), and a wrong itinerary
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketValidateTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.shared();
		ShadowAlertDialog.reset();
	}

	@Test
	public void scannedItineraryBarcodeOpensItsDetail() throws Exception {
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		more.findViewById(R.id.Social_ent).performClick();
		Intent next = shadowOf(more).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());

		// the device's back camera
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		// and its speaker, which plays the beep
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
		// the preview surface comes up
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		// the camera sees the receipt's barcode
		shadowOf(camera).invokePreviewCallback(frame("3510000001", size.width, size.height));

		Await.until(() -> shadowOf(capture).peekNextStartedActivity() != null);
		next = shadowOf(capture).getNextStartedActivity();
		assertEquals(IntineryActivity.class.getName(), next.getComponent().getClassName());
		IntineryActivity detail = Robolectric.buildActivity(IntineryActivity.class, next).setup().get();
		assertEquals("3510000001", text(detail, R.id.irnoValue));
		assertEquals("999-2100000001", text(detail, R.id.etnoValue));
		assertEquals("PEK999", text(detail, R.id.sysofficeValue));
		assertEquals("3510000001", PreferenceData.getMQString(capture, "IntinaryValidate", null));
	}

	@Test
	public void eTicketCheckShowsTicket() {
		TicketValidateActivity screen = Robolectric.buildActivity(TicketValidateActivity.class).setup().get();
		Await.until(() -> screen.findViewById(R.id.ticket_validate_code_input) != null);
		((EditText) screen.findViewById(R.id.ticket_validate_input)).setText("李娜");
		((EditText) screen.findViewById(R.id.ticket_validate_code_input)).setText("999-2100000007");
		screen.findViewById(R.id.ticket_validate_submit).performClick();

		Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(VerifyReturnActivity.class.getName(), next.getComponent().getClassName());
		VerifyReturnActivity result = Robolectric.buildActivity(VerifyReturnActivity.class, next).setup().get();
		assertEquals("李娜", text(result, R.id.idverifyname));
		assertEquals("999-2100000007", text(result, R.id.idverify_verifyno));
	}

	@Test
	public void wrongItineraryNumberGetsServersMessage() {
		TicketValidateActivity screen = Robolectric.buildActivity(TicketValidateActivity.class).setup().get();
		IntineryTab tab = new IntineryTab(screen);
		tab.input.setText("3519999999");
		tab.submit.performClick();

		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "未查询到该行程单，请核对行程单号".equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** The second tab's number field and button, once the pager shows it. */
	private static final class IntineryTab {
		final EditText input;
		final android.view.View submit;

		IntineryTab(TicketValidateActivity screen) {
			((android.support.v4.view.ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
			Await.until(() -> screen.getSupportFragmentManager().getFragments() != null
					&& screen.getSupportFragmentManager().getFragments().size() == 2);
			android.view.View root = screen.getSupportFragmentManager().getFragments().get(1).getView();
			input = (EditText) root.findViewById(R.id.ticket_validate_input);
			submit = root.findViewById(R.id.ticket_validate_submit);
		}
	}

	/**
	 * A landscape camera frame (luminance plane of NV21) that shows, held upright in the portrait
	 * scanner, a Code 128 barcode of the text across the middle of the viewfinder.
	 */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// upright: height wide, width tall
		int uprightWidth = height;
		int uprightHeight = width;
		BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, uprightWidth / 2, uprightHeight / 5);
		byte[] data = new byte[width * height * 3 / 2];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int ux = height - 1 - y;
				int uy = x;
				int cx = ux - (uprightWidth - code.getWidth()) / 2;
				int cy = uy - (uprightHeight - code.getHeight()) / 2;
				boolean black = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
				data[x + y * width] = (byte) (black ? 0 : 255);
			}
		}
		return data;
	}

	private static String text(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v == null ? null : v.getText().toString();
	}
}
