package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * "写意见" tab: feedback text with an optional picture, uploaded by SuggestSendTask. The reply
 * comes to FeedbackHandler2.
 */
public final class FeedBackFragment extends BaseInfoFragment {
	/** Path of the attached picture, null when there is none. */
	String imagePath;
	ImageView imageView;
	EditText contentEdit;
	Handler handler = new FeedbackHandler(this);
	Handler resultHandler = new FeedbackHandler2(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.feedback_activity, null);
		contentEdit = (EditText) findViewById(R.id.edittext);
		imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new AttachClickListener(this));
		findViewById(R.id.send_btn).setOnClickListener(new FeedbackClickListener(this));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	final void chooseImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			// As in PostActivity, the gallery's content Uri is resolved to a file through the DATA
			// column.
			Cursor cursor = getActivity().getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					imagePath = cursor.getString(0);
				}
				cursor.close();
			}
			if (imagePath != null) {
				imageView.setImageBitmap(decodeImage(imagePath));
			}
		}
	}

	final void confirmRemoveImage() {
		new AlertDialog.Builder(getActivity()).setMessage("删除已添加的图片？")
				.setPositiveButton(R.string.ok, new ResetDialogClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** Drops the attached picture; callers put the "add picture" image back. */
	final void reset() {
		imagePath = null;
	}

	final void submitFeedback() {
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			Toast.makeText(getActivity(), R.string.feedback_no_content, Toast.LENGTH_SHORT).show();
			return;
		}
		// FeedbackHandler2 closes the progress when the upload answers.
		SysProgress.showProgress(getActivity(), null);
		// Compressing the picture is slow, so it runs off the main thread.
		new Thread(new SuggestSendTask(this)).start();
	}

	/** Query parameters of the upload, named as in C2sDosuggest. */
	final Map<String, String> buildUploadParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("rcont", contentEdit.getText().toString());
		params.put("rmob", PreferenceData.getMQString(getActivity(), "logined_phonenumber", ""));
		return params;
	}

	/** JPEG of the picture scaled to about one megapixel, or null when it cannot be read. */
	static ByteArrayOutputStream compressImage(String path) {
		Bitmap bitmap = decodeImage(path);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		bitmap.recycle();
		return out;
	}

	private static Bitmap decodeImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = StringUtils.calculateInSampleSize(options, -1, 1024 * 1024);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
