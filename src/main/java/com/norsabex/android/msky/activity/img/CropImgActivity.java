/*
 * Lets the user crop an image file and returns the cropped result to the caller. onCreate reads
 * the "filePath" and "savePath" extras, decodes the image and hands it to the CropImageView,
 * adding EXIF data when the file's EXIF can be read. The options menu swaps its single item's view
 * for a confirm text view whose click runs onClick. onClick writes the crop as a full-quality JPEG
 * to savePath, recompresses it through BitmapUtil to savePath minus its last four characters,
 * deletes the intermediate file and returns the shorter path as the "result" extra.
 */
package com.norsabex.android.msky.activity.img;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.crop.view.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪Activity
 */
public class CropImgActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * Set up in onCreate; onClick reads the crop from it, so onCreate must have run first.
	 */
	private CropImageView		cropView;
	private String				filePath;
	/**
	 * Must be at least four characters long because onClick cuts off the last four; a savePath of
	 * "/x/a.jpg.tmp" yields "/x/a.jpg".
	 */
	private String				savePath;

	@Override
	public void onClick(View v) {
		Bitmap b = cropView.getCroppedImage();
		File f = new File(savePath);
		FileOutputStream fos;
		try {
			// If the file cannot be opened, the method returns without setting a result or
			// finishing, so the screen stays open.
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fos = null;
			return;
		}
		
		// Quality 100 keeps the intermediate file at full quality; the real size reduction is left
		// to BitmapUtil.compressImage below.
		b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 压缩后的图片保存到去掉末尾4个字符的路径
		BitmapUtil.compressImage(f.getAbsolutePath(),
				savePath.substring(0, savePath.length() - 4));
		// The intermediate full-quality file is removed once compression has been run, leaving
		// only the copy at the shortened path.
		f.delete();
		Intent i = new Intent();
		// The caller gets the shortened path that compressImage was told to write to, not savePath
		// itself.
		i.putExtra("result",
				savePath.substring(0, savePath.length() - 4));
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_crop_img);
		cropView = (CropImageView) findViewById(R.id.deImgCropView);
		// The view is initialised before any image is set on it.
		cropView.init();
		filePath = getIntent().getStringExtra("filePath");
		savePath = getIntent().getStringExtra("savePath");

		Bitmap bm = BitmapFactory.decodeFile(filePath);
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (IOException e) {
			exif = null;
		}

		// When EXIF cannot be read the plain bitmap is shown; otherwise the view also receives the
		// file's EXIF data.
		if (exif == null) {
			cropView.setImage(bm);
		} else {
			cropView.setImageWithExif(bm ,exif);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first keeps exactly one confirm item even when the menu is rebuilt.
		menu.clear();
		MenuItem mi = menu.add(0, 0, 0, "确定");

		// The item's look comes from a custom action view: both back controls are hidden and only
		// the save text view is shown, wired to this activity's onClick.
		View view = View.inflate(this, R.layout.actionbar_view, null);
		View backLayout = view.findViewById(R.id.backlayout);
		backLayout.setVisibility(View.GONE);
		View backImage = view.findViewById(R.id.backimg);
		backImage.setVisibility(View.GONE);
		TextView saveView = (TextView) view.findViewById(R.id.savetextview);
		saveView.setVisibility(View.VISIBLE);
		saveView.setText(R.string.str_insure);
		saveView.setOnClickListener(this);
		MenuItemCompat.setActionView(mi, view);
		// SHOW_AS_ACTION_ALWAYS keeps the confirm button in the action bar rather than in the
		// overflow menu.
		MenuItemCompat.setShowAsAction(mi, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
}
