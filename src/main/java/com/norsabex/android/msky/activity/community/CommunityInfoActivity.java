/*
 * Screen for editing the community profile. It shows the nickname, level, mileage and avatar from
 * an S2cCommunityUserExist passed as the "data" extra. Avatar changes run as a chain of activity
 * results: the camera (request 5) or the gallery (request 2) leads to CropImgActivity (request 6),
 * whose output file is uploaded on an UploadThread. A nickname change, sent only in update mode,
 * goes through startRequest with responseHandler receiving the reply. The avatar popup menu is
 * inflated once in onCreate, created as a window on the first avatar tap, and closed by back or by
 * the next click.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.content.FileProvider;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sUpdatenickname;
import cn.hx.msky.mob.p1.s2c.data.S2cCommunityUserExist;
import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.img.CropImgActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.img.BitmapUtil;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.UploadThread;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *  编辑个人信息
 */
public class CommunityInfoActivity extends AbstractActivity implements
		View.OnClickListener {
	EditText nicknameEdit;
	ImageView avatarClickView;
	S2cCommunityUserExist userExist = new S2cCommunityUserExist();
	/**
	 * When true, the complete button sends the edited nickname to the server; when false, it only
	 * moves on to the community list.
	 */
	boolean updateMode = false;
	ImageView avatarImage;
	// 更换头像弹出菜单
	private PopupWindow popupWindow;
	// 更换头像弹出菜单
	private LinearLayout popupLayout;
	// 更换头像弹出菜单中的按钮
	private Button takePhotoButton, pickAlbumButton, hiddenButton;
	boolean pendingFlag = false;
	/**
	 * Target file handed to the camera app. Case 5 of onActivityResult reads it back and stops
	 * with a toast if it is null.
	 */
	File cameraFile;

	/**
	 * Handler given to MessageDialog when the nickname update reports a failure status.
	 */
	Handler updateHandler = new CommunityInfoHandler(this);

	/**
	 * Receives the reply to the nickname update request started from the complete button.
	 */
	private Handler responseHandler = new CommunityInfoHandler2(this);

	TextWatcher nicknameWatcher = new NicknameTextWatcher(this);

	// 处理修改昵称的返回结果
	void onUpdateNicknameResult(S2cUpdateUserInfoItem item) {
		if (item.getStatus() == 1) {
			Intent intent = new Intent();
			intent.setClass(this, CommunityListActivity.class);
			startActivity(intent);
			AppState.currentUser.setPnickname2(nicknameEdit.getText().toString());
			DbManager.getInstance(getApplicationContext());
			DbManager.saveUserInfo(AppState.currentUser);
			PreferenceData.putMQBoolean(this, "islogcommunity", true);
			finish();
		} else {
			MessageDialog.showDialog(this, updateHandler, "", "",
					getString(R.string.dialog_ok), null, 0);
		}
	}

	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Set on a back key-down and cleared on the matching key-up, so only a back press whose down
	 * event reached this activity closes the popup or calls handleBack.
	 */
	boolean backKeyDown2 = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		/**
		 * 管理系统Backbutton按键事件
		 */
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Returning true consumes the key-down, so the superclass never sees it.
			backKeyDown2 = true;
			return true;
		}
		if (backKeyDown2 && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backKeyDown2 = false;
			if (popupWindow != null && popupWindow.isShowing()) {
				dismissPopup();
			} else {
				handleBack();
			}
		}

		// A handled back key-up still falls through to the superclass here.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick ends the chain, so no crop or upload starts.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// pick from camera
		case 5:
			Intent i = new Intent(this, CropImgActivity.class);
			if (cameraFile == null) {
				Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
				return;
			}
			i.putExtra("filePath", cameraFile.getAbsolutePath());
			// The crop result goes to a .tmp file in the head directory, named by md5FileName of
			// the current user's nickname. The gallery path below uses the same target.
			i.putExtra(
					"savePath",
					ImageCache.getHeadDir().concat(
							ImageCache.md5FileName(AppState.currentUser
									.getPnickname())).concat(".tmp"));
			startActivityForResult(i, 6);
			break;

		// pick from file
		case 2:
			Uri uri = data.getData();
			// The gallery Uri is resolved to a file path through the DATA column. A null cursor, a
			// missing column or an empty result all give a null path, which shows a toast instead
			// of starting a crop.
			Cursor cursor = this.managedQuery(uri, new String[] { MediaColumns.DATA },
					null, null, null);
			int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaColumns.DATA);
			String filePath = column_index != -1 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
			if (filePath == null) {
				Toast.makeText(this, "照片获取失败,请重试", Toast.LENGTH_SHORT).show();
				return;
			}

			Intent intent = new Intent(this, CropImgActivity.class);
			intent.putExtra("filePath", filePath);
			intent.putExtra(
					"savePath",
					ImageCache.getHeadDir().concat(
							ImageCache.md5FileName(AppState.currentUser
									.getPnickname())).concat(".tmp"));
			startActivityForResult(intent, 6);
			break;
		// pick from crop
		case 6:
			// A progress dialog is shown before the upload starts. The upload URL is the server
			// version string resource with "uploadhead" appended. UploadHandler is given this
			// activity and the crop result Intent.
			SysProgress.showProgressWithHandler(CommunityInfoActivity.this, new Handler());
			
			String uploadHeadUrlString = String.valueOf(getString(R.string.mq_server_version) ).concat("uploadhead");
			String resultFile = data.getStringExtra("result");
			File files = new File(resultFile);
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("rpid", "");
			UploadThread thread = new UploadThread(uploadHeadUrlString, files,
					paramsMap, CommunityInfoActivity.this.getApplicationContext(),
					new UploadHandler(CommunityInfoActivity.this,  data));
			thread.start();
			break;
		}

	}

	@Override
	public void onClick(View v) {

		// Every click first closes an open popup, so picking a menu item hides the menu before its
		// action runs.
		if (popupWindow != null && popupWindow.isShowing()) {

			popupWindow.dismiss();
		}
		int id = v.getId();
		switch (id) {
		case R.id.avatar_image:// 更换用户头像
			if (popupWindow == null) {
				// The window is created on the first avatar tap, filling the screen with
				// popupLayout, and is reused on later taps.
				popupWindow = new PopupWindow(this.popupLayout,
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				popupWindow.setAnimationStyle(R.style.AnimationPreview);
			}
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			break;
		case R.id.complete_button: {
			// An empty nickname blocks both the server update and the plain move to the community
			// list.
			if (StringUtils.isEmptyString(nicknameEdit.getText().toString())) {
				Toast.makeText(getApplicationContext(),
						"\u7528\u6237\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
				break;
			}
			if (updateMode) {
				C2sUpdatenickname updatenickname = new C2sUpdatenickname();
				updatenickname.setNickname(nicknameEdit.getText().toString());
				// The RequestContext names S2cUpdateUserInfoItem as the reply type and carries
				// responseHandler as its receiver.
				startRequest(new RequestParams("query", "", updatenickname, 4),
						new RequestContext(0, "\u4fee\u6539\u7528\u6237\u6635\u79f0\u5931\u8d25",
								"cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem", responseHandler));
				break;
			}
			// Outside update mode the nickname is not sent: the user moves on to the community
			// list, flagged as logged in to the community.
			Intent intent = new Intent();
			intent.setClass(this, CommunityListActivity.class);
			startActivity(intent);
			PreferenceData.putMQBoolean(getApplicationContext(), "islogcommunity", true);
			finish();
			break;
		}
		case R.id.mqcancel: 
			break;
		case R.id.take_photo_button: {
			// The camera needs mounted external storage. Its picture goes to face.tmp in the head
			// directory, which is created first if it is missing, and the read and write grants
			// let the camera app write through the content Uri.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File pa = new File(ImageCache.getHeadDir());
				if (!pa.exists()) {
					pa.mkdirs();
				}
				cameraFile = new File(ImageCache.getHeadDir().concat("face")
						.concat(".tmp"));
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// a content Uri: a file Uri is refused from targetSdk 24 on
				intent2.putExtra("output", FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
				intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent2.putExtra("noFaceDetection", true);
				CommunityInfoActivity.this.startActivityForResult(intent2, 5);
				break;
			} else {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		case R.id.pick_album_button: {
			boolean f = true;
			// Without mounted storage, only a toast is shown and no picker starts.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
				f = false;
			}
			if (f) {
				Intent intent3 = new Intent();
				intent3.setType("image/*");
				intent3.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent3, 2);
			}
			break;
		}

		// Any other view id, including popupLayout itself unless it carries one of the ids above,
		// just closes the popup.
		default:
			dismissPopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.community_user_info);

		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		// The watcher is attached before the nickname is filled in below, so it also sees that
		// initial setText.
		nicknameEdit.addTextChangedListener(nicknameWatcher);
		// 更换用户头像
		avatarClickView = (ImageView) findViewById(R.id.avatar_image);
		avatarClickView.setOnClickListener(this);
		((Button) findViewById(R.id.complete_button))
				.setOnClickListener(this);

		// 更换头像弹出菜单Layout
		popupLayout = (LinearLayout) LinearLayout.inflate(this,
				R.layout.community_camer_album_button, null);
		popupLayout.setOnClickListener(this);
		takePhotoButton = (Button) popupLayout
				.findViewById(R.id.take_photo_button);
		takePhotoButton.setText("");
		takePhotoButton.setOnClickListener(this);
		pickAlbumButton = (Button) popupLayout
				.findViewById(R.id.pick_album_button);
		pickAlbumButton.setText("\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9");
		pickAlbumButton.setOnClickListener(this);
		hiddenButton = (Button) popupLayout
				.findViewById(R.id.delete_avatar_button);
		// The delete-avatar button is hidden, so the menu offers only the camera, the album and
		// cancel.
		hiddenButton.setVisibility(View.GONE);
		View cancelButton = popupLayout.findViewById(R.id.mqcancel);
		cancelButton.setOnClickListener(this);

		// Any exception while reading the extra or filling the views prints its trace and closes
		// the screen.
		try {
			userExist = (S2cCommunityUserExist) getIntent()
					.getSerializableExtra("data");
			// With no user in the intent, the screen stays open with its default views after a
			// toast.
			if (userExist == null) {

				Toast.makeText(getApplicationContext(), "\u65e0\u7528\u6237\u4fe1\u606f\uff01", Toast.LENGTH_SHORT)
						.show();

			} else {

				nicknameEdit.setText(userExist.getUser().getNickname());

				LinearLayout infoLayout = (LinearLayout) findViewById(R.id.lv_layout);
				if (!StringUtils.isEmptyString(userExist.getUser().getLv())) {
					infoLayout.setVisibility(View.VISIBLE);
					EditText lvText = (EditText) findViewById(R.id.lv_label);
					lvText.setText(userExist.getUser().getLv());
				} else {
					infoLayout.setVisibility(View.GONE);
				}

				((EditText) findViewById(R.id.mile_label)).setText(Long
						.toString(userExist.getUser().getKm())
						+ "");

				// 更换用户头像
				avatarImage = (ImageView) findViewById(R.id.avatar_image);
				// An empty face URL shows the default face. Otherwise the cached file is looked up
				// under the md5 name of the URL in the head directory.
				if (StringUtils.isEmptyString(userExist.getUser().getFaceurl())) {
					avatarImage.setImageResource(R.drawable.face_default);
				} else {
					Bitmap bitmap = ImageCache.downloadHeadImageDefault(
							ImageCache.getHeadDir().concat(
									ImageCache.md5FileName(userExist.getUser()
											.getFaceurl())), StringUtils
									.buildImageUrl(this, userExist
											.getUser().getFaceurl()),
							new AvatarImageCallback(this));
					// A null bitmap shows the default face; a non-null one is shown rounded by
					// BitmapUtil.roundBitmap.
					if (bitmap == null) {
						avatarImage.setImageResource(R.drawable.face_default);

					} else {
						avatarImage.setImageBitmap(BitmapUtil
								.roundBitmap(bitmap));
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}

	}

}
