/*
 * Shows one picture in a full-screen zoomable PhotoView, taken from the intent extras "imagepath"
 * (a local file) and "imageurl" (a remote image). The local file is decoded and shown first. The
 * remote image is requested from ImageCache under the community directory plus an md5 file name,
 * with a LargerMapImageCallback, and shown at once only when a bitmap comes back from that call. A
 * long press opens a dialog driven by SaveImageDialogListener, showBitmap starts a
 * SaveImageThread, and onDestroy recycles both bitmaps.
 */
package com.norsabex.android.msky.activity.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.util.StringUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看Activity
 */
public class LargerMapActivity extends AbstractActivity implements
		View.OnLongClickListener {
	Bitmap localBitmap;
	Bitmap remoteBitmap;
	Context context;
	Handler handler = new LargerMapHandler(this);
	boolean loading;
	private Dialog dialog;
	private Thread loaderThread;
	PhotoView photoView;
	int screenHeight;
	String cacheKey;
	String imageUrl;
	String imagePath;

	// Shows a toast and returns false when no SD card is mounted
	boolean checkSdCard() {
		boolean mounted = false;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "请插入SD卡",
					Toast.LENGTH_SHORT).show();
		} else {
			mounted = true;
		}
		return mounted;
	}

	/**
	 * The loading flag is only read and cleared here. When it is set, the running thread is
	 * interrupted and dropped before a new SaveImageThread starts for the given bitmap.
	 */
	public final void showBitmap(Bitmap bitmap) {
		if (loading) {
			loaderThread.interrupt();
			loaderThread = null;
			loading = false;
		}
		loaderThread = new SaveImageThread(LargerMapActivity.this, bitmap);
		loaderThread.start();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.layout_photo_view_activity);
		getActionBar().hide();
		photoView = (PhotoView) findViewById(R.id.photo_view);
		photoView.setOnLongClickListener(this);
		photoView.setOnPhotoTapListener(new LargerMapTapListener(this));
		context = this;
		screenHeight = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		// The intent must carry extras, or the next line fails.
		Bundle bundle_ = getIntent().getExtras();
		imageUrl = bundle_.getString("imageurl");
		imagePath = bundle_.getString("imagepath");
		if (!StringUtils.isEmptyString(imagePath)) {
			localBitmap = BitmapFactory.decodeFile(imagePath);
			photoView.setImageBitmap(localBitmap);
			int imageheight = StringUtils.getImageSize(
					LargerMapActivity.this, imagePath)[1];
			int imagewidth = StringUtils
					.getImageSize(LargerMapActivity.this,
							imagePath)[0];
			ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
			layoutParams.width = imagewidth;
			// The view takes the image's width and at least the screen height. Example: on a
			// 1920-pixel-high screen, a 1000x800 image gets a height of 1920, while a 1000x2400
			// image gets 2400 and is stretched with FIT_XY.
			if (imageheight < screenHeight) {
				layoutParams.height = screenHeight;
			} else {
				layoutParams.height = imageheight;
				photoView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			photoView.setLayoutParams(layoutParams);
		}

		if (!StringUtils.isEmptyString(imageUrl)) {
			cacheKey = ImageCache.getCommunityDir().concat(
					ImageCache.md5FileName(imageUrl));
			remoteBitmap = ImageCache.downloadImageDefault(cacheKey,
					StringUtils.buildImageUrl(context, imageUrl),
					new LargerMapImageCallback(this));
			if (remoteBitmap != null) {
				photoView.setImageBitmap(remoteBitmap);
				// Here the size is read from the URL's file name rather than from the returned
				// bitmap.
				int imageheight = StringUtils.getSizeFromFileName(
						LargerMapActivity.this, imageUrl)[1];
				int imagewidth = StringUtils.getSizeFromFileName(
						LargerMapActivity.this, imageUrl)[0];
				ViewGroup.LayoutParams layoutParams = photoView
						.getLayoutParams();
				layoutParams.width = imagewidth;
				if (imageheight < screenHeight) {
					layoutParams.height = screenHeight;
				} else {
					layoutParams.height = imageheight;
					photoView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				photoView.setLayoutParams(layoutParams);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (remoteBitmap != null) {
			remoteBitmap.recycle();
		}
		if (localBitmap != null) {
			localBitmap.recycle();
		}
	}

	@Override
	public boolean onLongClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.photo_view:
			dialog = new AlertDialog.Builder(context).setItems(
					R.array.select_dialog_items,
					new SaveImageDialogListener(this))
					.create();
			dialog.show();
			break;
		default:
			break;
		}
		// Returning false reports the long click as not consumed.
		return false;
	}
}
