/*
 * Scans a barcode through the camera preview. On a decode it beeps and vibrates, takes the first
 * space-separated word of the text as the query number, and sends an itinerary query whose reply
 * goes to QueryResultHandler. The camera opens only once a preview surface exists: onResume opens
 * it at once when hasSurface is set, otherwise surfaceCreated does, and onPause stops the decode
 * handler and closes the camera. A first-use hint is shown until a timer or a tap hides it, and
 * the helper classes in this package reach into queryNo, hintView, hintTimer and hintHandler.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import cn.hx.msky.mob.p1.c2s.param.C2sGetIntineryDetail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.ticketvalidate.TicketValidateActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.camera.CameraManager;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.decoding.CaptureHandler;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.decoding.InactivityTimer;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.view.ViewfinderView;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.data.PreferenceData;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

public class CaptureActivity extends AbstractActivity implements SurfaceHolder.Callback {
	String queryNo; //Query keyword.
	
	ImageView hintView;
	Timer hintTimer;

	/**
	 * Created with the activity on the main thread, so messages sent from the hint timer's thread
	 * are handled there, where the view may be changed.
	 */
	Handler hintHandler = new FirstUseHintHandler(this);//Handler to hide hint on first use.
	private Handler queryHandler = new QueryResultHandler(this);//Handler to process query result.
	
	private CaptureHandler captureHandler;
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	private ViewfinderView viewfinderView;

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null until the camera opens, and null again after onPause.
	 */
	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.camera);
		// Must run before any CameraManager.get() call in initCamera or onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		setSubtitle("客票验真");

		// Show the hint only until the user has seen it once.
		if (!PreferenceData.getMQBoolean(this, "yiweimafirst", false)) {
			hintView = (ImageView) findViewById(R.id.yiweima_hint);
			hintView.setVisibility(View.VISIBLE);
			hintView.setOnClickListener(new HintClickListener(this));
			hintTimer = new Timer();
			// The first run comes after 4 seconds; the task cancels the timer itself, so the
			// 4-second period never repeats.
			hintTimer.schedule(new HintTimerTask(this), 4000, 4000);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final int CAPTURE = 1;
		MenuItem itemCapture = menu.add(0, CAPTURE, 0, "客票验真")
				.setIcon(R.drawable.menuicon_refresh);
		MenuItemCompat.setShowAsAction(itemCapture, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			startActivity(new Intent(this, TicketValidateActivity.class));
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			// Stops decoding before the camera closes; nulling the handler lets initCamera build a
			// new one on the next resume.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off for this session; the vibration in
		// handleDecode still happens.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			// Loads the beep at a tenth of full volume; if the resource cannot be read the player
			// is dropped and handleDecode plays no sound.
			try {
				AssetFileDescriptor file = getResources().openRawResourceFd(
						R.raw.beep);
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
		vibrate = true;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the camera cannot be opened the method returns without a decode handler, so no
			// scans are decoded until a later resume succeeds.
			CameraManager.get().openDriver(surfaceHolder,false);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag stops a second open, and surfaceDestroyed clears it so the next resume waits
		// for this callback again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public final void handleDecode(Result result) {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}

		// Only the text before the first space is kept, so "A1 B2" becomes "A1"; text with no
		// space is kept whole.
		queryNo = (result.getText().split(" "))[0];

		// prepare for sending the request to get the intinerary information.
		C2sGetIntineryDetail c2sGetIntineryDetail = new C2sGetIntineryDetail();
		c2sGetIntineryDetail.setQtype("2");
		c2sGetIntineryDetail.setQueryNo(queryNo);
		RequestParams requestParams = new RequestParams("query", "200114",
				c2sGetIntineryDetail, 3);
		// QueryResultHandler checks for request id 0 to accept the reply and open the itinerary
		// screen; this handler is the one that receives it.
		RequestContext requestContext = new RequestContext(0, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail", queryHandler);
		this.startRequest(requestParams, requestContext);

	}

	/**
	 * Field initializers run when the activity is constructed, so this listener is set before
	 * onResume hands it to the player.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindCompletionListener(this);//Listener to rewind last beep.

}
