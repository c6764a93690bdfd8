/*
 * Photo capture screen. onCreate binds TakePhotoService through TakePhotoServiceConnection and
 * registers photoReceiver for the service's result broadcast; both are released in onDestroy. The
 * camera preview runs through CameraController on a SurfaceView, with surfaceReady telling
 * onResume whether the surface already exists or it must wait for surfaceCreated. Tapping capture
 * takes the picture and shows the retake and confirm overlay; confirm asks the bound service to
 * process the photo through remoteService.
 */
package com.norsabex.android.msky.activity.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.service.RemoteService;
import com.norsabex.android.msky.service.TakePhotoService;
import com.norsabex.android.msky.util.CameraController;

/**
 * 拍照界面
 */

public class TakePhotoActivity extends AbstractActivity implements SurfaceHolder.Callback, View.OnClickListener {

	RemoteService remoteService;
	RelativeLayout overlayLayout;
	/**
	 * onDestroy unbinds only while this is true, so unbindService is skipped for a connection not
	 * marked bound.
	 */
	boolean serviceBound = false;
	CameraController cameraHelper;
	/**
	 * True between surfaceCreated and surfaceDestroyed; decides whether onResume can start the
	 * preview at once.
	 */
	private boolean surfaceReady;
	private View captureButton;
	private ServiceConnection serviceConnection = new TakePhotoServiceConnection(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cameraHelper = new CameraController();
		surfaceReady = false;
		setContentView(R.layout.take_photo_capture_screen_layout);

		// Service intents must be explicit since Android 5.0.
		Intent photoIntent = new Intent(this, TakePhotoService.class);
		bindService(photoIntent, serviceConnection, BIND_AUTO_CREATE);
		// Registered once for the screen's life, so the result still finishes it while paused.
		// The service's broadcast comes from this app only; API 34 requires saying so.
		registerReceiver(this.photoReceiver, new IntentFilter("com.norsabex.takephotoservice.receive"), Context.RECEIVER_NOT_EXPORTED);

		submitButton = ((ImageButton) findViewById(R.id.confirm_photo_button));
		retakeButton = ((ImageButton) findViewById(R.id.retake_photo_button));
		overlayLayout = ((RelativeLayout) findViewById(R.id.overlay_buttons_layout));
		captureButton = findViewById(R.id.capture_photo_button);
		captureButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		retakeButton.setOnClickListener(this);
		getActionBar().hide();
		Toast.makeText(getApplicationContext(), "点击屏幕拍照", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the controller makes surfaceChanged, surfaceDestroyed and the capture button
		// skip the camera if they fire after destruction.
		cameraHelper = null;
		if (serviceBound) {
			unbindService(serviceConnection);
			this.remoteService = null;
			this.serviceBound = false;
		}
		// Pairs with the single registration in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(this.photoReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder localSurfaceHolder = ((SurfaceView) findViewById(R.id.preview_surface)).getHolder();
		// If the surface already exists, surfaceCreated will not start the preview again, so it is
		// started here; otherwise the callback is registered and surfaceCreated starts it.
		if (this.surfaceReady) {
			this.cameraHelper.startPreview(localSurfaceHolder);
			return;
		}
		localSurfaceHolder.addCallback(this);
		localSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		if (cameraHelper != null)
			cameraHelper.setSurfaceHolder(surfaceholder);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The flag keeps a second surfaceCreated from starting the preview twice.
		if (!surfaceReady) {
			surfaceReady = true;
			cameraHelper.startPreview(surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		surfaceReady = false;
		if (cameraHelper != null) {
			this.cameraHelper.release();
		}

		Log.e("surfaceDestroyed", "surfaceDestroyed");
	}

	Handler uiHandler = new TakePhotoHandler(this);

	private BroadcastReceiver photoReceiver = new TakePhotoReceiver(this);
	private ImageButton submitButton;
	private ImageButton retakeButton;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 拍照
		case R.id.capture_photo_button:
			if (cameraHelper != null) {
				this.cameraHelper.takePicture();
			}
			overlayLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.retake_photo_button:// 重拍
			// onClick already runs on the UI thread, so runOnUiThread runs RetakeRunnable
			// immediately rather than queueing it.
			runOnUiThread(new RetakeRunnable(this));
			break;
		case R.id.confirm_photo_button:// 提交识别
			Toast.makeText(getApplicationContext(), "处理中，请稍后...", Toast.LENGTH_LONG).show();
			try {
				if (this.remoteService == null) {
					AppLog.logError("IRemoteService", "NULL");
					// This break leaves the switch without calling the service while the
					// connection has not supplied remoteService.
					break;
				}
				this.remoteService.takePhoto();
			} catch (RemoteException remoteException) {
				remoteException.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
