/*
 * Hosts the doodle screen. It reads a Base64 image stored in preferences under "share_image",
 * decodes it, makes a mosaic copy for the brush paint and hands both bitmaps to the mosaic view.
 * The package's listener classes use its package-private fields to change the mode, resize the
 * brush and share. Sharing writes the edited image back under the same key and finishes with one
 * result code, while back finishes with another. If nothing is stored, the activity finishes at
 * once.
 */
package com.norsabex.android.msky.activity.mosaic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.img.ImageFormat;
import com.norsabex.android.msky.util.Base64Codec;
import com.norsabex.android.msky.util.gesture.MosaicPaints;
import com.norsabex.android.msky.view.ChooseThumbView;
import com.norsabex.android.msky.view.MosaicView;

/**
 * 涂鸦界面
 */
public class MosaicActivity extends AbstractActivity {

	/**
	 * Built on the UI thread, so its messages run there after the current callback returns.
	 */
	private Handler shareHandler = new ShareHandler(this);

	private ChooseThumbView thumbView;

	MosaicView mosaicView;
	ImageButton modeButtonOne;
	ImageButton modeButtonTwo;

	private View.OnClickListener buttonClickListener = new ModeClickListener(this);
	
	Bitmap originalBitmap;
	Bitmap scaledBitmap;

	/**
	 * Maps a slider fraction in 0 to 1 to a width of 10 to 50 dp, then converts it to pixels. For
	 * example, 0.25 gives 20 dp, which is 40 px at density 2.0. The view is then redrawn so the
	 * preview shows the new size.
	 */
	void updateBrushSize(float percent) {
		float range = 10F + 40F * percent;
		mosaicView.brushWidth = (int) (range * density);
		mosaicView.invalidate();
	}

	/**
	 * Set in onCreate and zero before that, so updateBrushSize gives a width of 0 if it is called
	 * earlier.
	 */
	private float density;

	@Override
	protected final boolean handleBack() {
		// This code marks a back-out, unlike the 9527 that ShareHandler sets after a share.
		this.setResult(9528);
		finish();
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setSubtitle("分享涂鸦");

		setContentView(R.layout.mosaic);
		mosaicView = (MosaicView) findViewById(R.id.mosaic_view);
		modeButtonOne = (ImageButton) findViewById(R.id.mode_btn1);
		modeButtonTwo = (ImageButton) findViewById(R.id.mode_btn2);
		thumbView = (ChooseThumbView) findViewById(R.id.thumb);

		modeButtonOne.setOnClickListener(buttonClickListener);
		modeButtonTwo.setOnClickListener(buttonClickListener);
		mosaicView.requestLayout();

		thumbView.setPanelSlideListener(new BrushSeekListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

		String base64 = PreferenceData.getMQString(this, "share_image", null);
		if (base64 != null) {
			byte[] bits = Base64Codec.decode(base64);
			originalBitmap = BitmapFactory.decodeByteArray(bits, 0, bits.length);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outHeight = originalBitmap.getHeight() * 19 / 20;
			options.outWidth = originalBitmap.getWidth() * 19 / 20;
			scaledBitmap = BitmapFactory.decodeByteArray(bits, 0, bits.length, options);
			// The mosaic copy is what the mode-one brush paints with; it was computed and dropped.
			scaledBitmap = new ImageFormat().getMosaicPic(scaledBitmap, 15);

			MosaicPaints.paintMode = MosaicPaints.modeOne;
			Paint p = MosaicPaints.createPaint(mosaicView.brushWidth, scaledBitmap);
			mosaicView.setMosaicPaint(p);
			mosaicView.setSourceBitmap(originalBitmap);
			// Starts the brush at a quarter of the slider range, which is 20 dp.
			updateBrushSize(0.25F);
		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		@SuppressWarnings("static-access")
		MenuItem item=menu.add(Menu.NONE, 2, Menu.NONE, "分享").setIcon(R.drawable.cj_qd);
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view frees its own resources; the mosaic copy built in onCreate is recycled here
		// unless it already was.
		mosaicView.release();
		if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
			scaledBitmap.recycle();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 2 is the share item added in onCreateOptionsMenu. After prepareCapture readies the
		// view, the capture is queued on shareHandler rather than done inline.
		if (item.getItemId() == 2) {
			mosaicView.prepareCapture();
			shareHandler.sendMessage(shareHandler.obtainMessage());
		}
		return super.onOptionsItemSelected(item);
	}
}
