/*
 * Composes a new community post, or a reply when the launching Intent carries a "data" extra, with
 * optional photo and location. A photo comes from the camera, the gallery or a "path" extra, and
 * startPhotoUpload hands it to a background task. Publishing uploads the file at filePath through
 * UploadThread; the result arrives on uploadHandler, and postNewTopic or submitTopic send the
 * topic itself. While a login token exists, network location fixes update latitude/longitude and,
 * until the user picks an address, query nearby places. Nearby places and post results all arrive
 * on resultHandler, told apart by the RequestContext code.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;
import cn.hx.msky.mob.p1.c2s.param.C2sGetAroundTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.taxi.AdressSearchActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.UploadThread;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 发帖/回复
 */
public class PostActivity extends AbstractActivity implements View.OnClickListener {

	// 选择的照片路径
	String imagePath = null;
	// 上传的图片文件路径
	String filePath = AppPaths.tempUploadPath;

	// 存储是否为回复
	boolean isReply = false;
	// 如果为回复，回复的帖子详情
	C2sAddTopic editingTopic = null;
	// 图片是否准备好
	boolean imageReady = true;
	// 是否可发帖
	boolean postEnabled = true;

	// 附近的位置列表
	S2cLocationInfoList locationInfoList;

	Handler statusHandler = new PostHandler(this);

	/**
	 * The same listener instance is registered in onResume and removed in onPause and onDestroy;
	 * removeUpdates only unregisters the exact object that was registered.
	 */
	LocationListener locationListener = new PostLocationListener(this);
	/**
	 * While true, every location fix sends a nearby-place query; it is cleared once the user picks
	 * an address from the search screen (request 1000), so later fixes no longer override that
	 * choice.
	 */
	boolean autoLocate = true;
	/** 获取附近位置及发帖/回复的返回 */
	Handler resultHandler = new PostActivityHandler(this);
	// 上传图片Handler
	private Handler uploadHandler = new PhotoUploadHandler(this);

	/**
	 * Receives the button result of the discard-edit dialog opened by handleBack with code 100.
	 */
	Handler dialogHandler = new DialogButtonHandler(this);

	/**
	 * Set only when this activity saw the BACK press, so a BACK release that arrives without a
	 * matching press is ignored.
	 */
	boolean backPressed = false;

	/**
	 * 弹出选择添加照片的方式
	 */
	private PopupWindow popupWindow;
	private LinearLayout popupLayout;
	private Button cameraButton;
	private TextView galleryButton;
	private Button hiddenButton;
	private TextView photoLabel;
	/**
	 * Fixed temp.jpg under AppPaths.tempDir, recreated by prepareCameraFile before each camera or
	 * gallery launch; stays null until that runs on this instance.
	 */
	private File tempPhotoFile;

	/**
	 * BACK press returns true so the framework does not finish the activity itself; on release it
	 * closes an open photo popup, otherwise asks handleBack. The release is still passed to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			backPressed = true;
			return true;
		}
		if (backPressed && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backPressed = false;
			if (popupWindow != null && popupWindow.isShowing()) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			} else {
				handleBack();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * With no image and empty text it finishes at once and returns false. Otherwise, for example
	 * text "hi" and no photo, it shows the confirm dialog and returns true, leaving the activity
	 * open.
	 */
	@Override
	protected final boolean handleBack() {
		if (TextUtils.isEmpty(imagePath)
				&& TextUtils.isEmpty(contentInput.getText().toString())) {
			finish();
			return false;
		}
		MessageDialog.showDialog(this, dialogHandler, "放弃编辑", "正在编辑，现在退出吗？",
				"退出", "取消", 100);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_community_post);
		Intent intent = getIntent();
		// A non-null "data" extra switches to reply mode and becomes editingTopic, which
		// submitTopic later fills in and sends.
		if (intent != null && intent.getSerializableExtra("data") != null) {
			isReply = true;
			editingTopic = (C2sAddTopic) intent.getSerializableExtra("data");
		}
		if (intent != null) {
			imagePath = intent.getStringExtra("path");
		}

		setSubtitle(isReply ? "回复" : "帖子");
		postEnabled = true;
		// Rebuilds the options menu so the publish item (id 2) is shown.
		ActivityCompat.invalidateOptionsMenu(this);

		contentInput = (EditText) findViewById(R.id.postCotentInput);
		contentInput.setHint("此处输入帖子内容");
		if (isReply) {
			contentInput.setHint("此处输入跟帖内容");
		}
		photoView = (ImageView) findViewById(R.id.postPhotoView);
		hintView = (TextView) findViewById(R.id.postPhotoHint);
		locationView = (TextView) findViewById(R.id.postLocationView);
		photoLabel = (TextView) findViewById(R.id.postPhotoLabel);

		// 弹出选择添加照片的方式
		popupLayout = (LinearLayout) LinearLayout.inflate(this,
				R.layout.ucsh_dialog_post, null);
		cameraButton = (Button) popupLayout.findViewById(R.id.btn_take_photo);
		cameraButton.setText("拍照");
		cameraButton.setOnClickListener(this);
		galleryButton = (Button) popupLayout
				.findViewById(R.id.btn_pick_photo);
		galleryButton.setText("从手机相册选择");
		galleryButton.setOnClickListener(this);
		// The cancel button is hidden; a tap on popup_bg_layout reaches onClick, which dismisses
		// the popup before its switch.
		hiddenButton = (Button) popupLayout.findViewById(R.id.btn_cancel);
		hiddenButton.setVisibility(View.GONE);
		popupLayout.findViewById(R.id.popup_bg_layout).setOnClickListener(this);

		findViewById(R.id.postAddBtn).setOnClickListener(this);
		// 地址
		findViewById(R.id.postLocationBtn).setOnClickListener(this);
		// 图片
		findViewById(R.id.postPhotoView).setOnClickListener(this);

		// 设置输入的监听事件
		contentInput.addTextChangedListener(new TextLengthWatcher(this));

		// A preselected image from the "path" extra is handed off immediately; startPhotoUpload
		// also refreshes the label.
		if (!TextUtils.isEmpty(imagePath)) {
			startPhotoUpload();
		} else {
			updatePhotoLabel();
		}
	}

	static int maxSize = 500;

	// 展示图像的空间
	ImageView photoView;

	/**
	 * 用于输入帖子内容和回帖内容的编辑框
	 */
	EditText contentInput;

	TextView hintView;

	/**
	 * 显示当前的地址
	 */
	TextView locationView;

	/**
	 * Label switches from "add photo" to "change photo" once imagePath is set.
	 */
	private void updatePhotoLabel() {
		if (TextUtils.isEmpty(imagePath)) {
			photoLabel.setText("添加照片");
		} else {
			photoLabel.setText("更换其他照片");
		}
	}

	private void startPhotoUpload() {
		updatePhotoLabel();
		// ImageSaveTask runs on a new thread so the image work stays off the main thread.
		new Thread(new ImageSaveTask(this)).start();
	}

	/**
	 * 检查帖子/跟帖的内容是否为空，如果为空则提示
	 */
	private boolean validateContent() {
		if (TextUtils.isEmpty(contentInput.getText().toString())) {
			Toast.makeText(getApplicationContext(), "内容不能为空",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, for three request codes: 1000 address search, 1 camera, 2
		// gallery. If parsing the coordinates fails, the previous latitude/longitude stay but the
		// new address text is still shown.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			if (data != null) {
				Object objData = data.getSerializableExtra("data");
				if (objData != null) {
					S2cBaiduMapData baiduMapData = (S2cBaiduMapData) objData;
					try {
						latitude = Double.parseDouble(baiduMapData
								.getLatitude());
						longitude = Double.parseDouble(baiduMapData
								.getLongitude());
					} catch (Exception e) {
						e.printStackTrace();
					}
					locationView.setText(baiduMapData.getAddress());
					autoLocate = false;
				} else {
					// An address result without a "data" extra clears the location: coordinates
					// back to 0 and empty text.
					latitude = 0;
					longitude = 0;
					locationView.setText("");
				}
			}
		} else if (resultCode == RESULT_OK && requestCode == 1) {// 用户选择拍照
			// The camera writes into tempPhotoFile, so its path becomes imagePath; without that
			// file there is nothing to read.
			if (tempPhotoFile == null) {
				Toast.makeText(this, "照片获取失败,请重试", Toast.LENGTH_SHORT).show();
				return;
			}
			imagePath = tempPhotoFile.getPath();
			startPhotoUpload();
		} else if (resultCode == RESULT_OK && requestCode == 2) {// 用户选择相册照片
			if (data != null) {
				Uri selectedImageUri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(selectedImageUri, filePathColumn,
						null, null, null);
				// managedQuery can return null; columnIndex is then -1 and the short-circuit check
				// below stops before moveToFirst touches the null cursor.
				int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(filePathColumn[0]);
				if (columnIndex < 0 || !cursor.moveToFirst()
						|| cursor.getString(columnIndex) == null) {
					Toast.makeText(this, "照片获取失败,请重试", Toast.LENGTH_SHORT).show();
					return;
				}
				imagePath = cursor.getString(columnIndex);
				startPhotoUpload();
				System.gc();
			}
		}
	}

	public void onClick(View v) {
		// Any click first dismisses an open popup, so choosing camera, gallery or the background
		// also closes it.
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		switch (v.getId()) {
		case R.id.postPhotoView:
			LinearLayout layout = popupLayout;
			// The popup is built once, lazily, and reused for later taps on the photo view.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				popupWindow.setAnimationStyle(R.style.dialog_anim_style);
			}
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			break;

		case R.id.btn_pick_photo:// 点击相册选择
			// Gallery also requires mounted storage and clears temp.jpg, although its result is
			// read from the MediaStore path, not from that file.
			if (!prepareCameraFile())
				return;
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 2);
			break;

		case R.id.btn_take_photo:// 点击拍照
			if (!prepareCameraFile())
				return;
			Intent intentCarama = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// a content Uri: a file Uri is refused from targetSdk 24 on
			intentCarama.putExtra(MediaStore.EXTRA_OUTPUT,
					FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempPhotoFile));
			// Grants the camera app read and write access to the content Uri so it can store the
			// capture in tempPhotoFile.
			intentCarama.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intentCarama.putExtra("noFaceDetection", true);
			startActivityForResult(intentCarama, 1);

			break;

		case R.id.postLocationBtn:
			Intent locationIntent = new Intent(this, AdressSearchActivity.class);
			// Passes the nearby-place list from the last location query; it is still null if no
			// reply has arrived yet.
			locationIntent.putExtra("data", (Serializable) locationInfoList);
			locationIntent.putExtra("fromActivity", "PostActivity");
			startActivityForResult(locationIntent, 1000);
			break;
		}
	}

	private boolean prepareCameraFile() {
		// Returns false with a toast when external storage is not mounted, so neither camera nor
		// gallery starts.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "请插入SD卡",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		StringUtils.createDirectory(AppPaths.tempDir);
		tempPhotoFile = new File(AppPaths.tempDir + "temp.jpg");
		if (StringUtils.ensureDirectory(tempPhotoFile.getParentFile()) == -1) {
			tempPhotoFile.getParentFile().mkdirs();
		}
		// Removes any earlier temp.jpg before a new capture.
		tempPhotoFile.delete();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		super.onCreateOptionsMenu(menu);
		menu.clear();
		// Publish item id 2 exists only while postEnabled; with it false the menu is empty and
		// false is returned.
		if (postEnabled) {
			MenuItemCompat.setShowAsAction(
					menu.add(0, 2, 0, "发\u2000\u2000\u2000\u2000布").setIcon(R.drawable.ucsh_top_menu),
					MenuItem.SHOW_AS_ACTION_ALWAYS);
			result = true;
		}
		return result;
	}

	@Override
	public void onDestroy() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Steps, in order: refuse while imageReady is false; a reply without an image is sent at
		// once with an empty image key and no upload; otherwise the content must be non-empty, the
		// publish item is removed to block a second tap, and filePath is uploaded to url +
		// "uploadFile" with form field rpid, its result going to uploadHandler.
		case 2:
			if (!imageReady) {
				Toast.makeText(getApplicationContext(), "图片还没准备好呦~~",
						Toast.LENGTH_LONG).show();
				return super.onOptionsItemSelected(item);
			}

			if (isReply && TextUtils.isEmpty(imagePath)) {
				submitTopic("");
				return super.onOptionsItemSelected(item);
			}

			if (validateContent()) {
				postEnabled = false;
				ActivityCompat.invalidateOptionsMenu(this);
				setProgressBarIndeterminate(true);
				String url = getString(R.string.url) + "uploadFile";
				File files = new File(filePath);
				Map<String, String> formParamMap = new HashMap<String, String>();
				formParamMap.put("rpid", "1701191");
				new UploadThread(url, files, formParamMap,
						getApplicationContext(), uploadHandler).start();

			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Start at 0 and are set by location fixes or by the address picker result.
	 */
	double latitude, longitude;
	LocationManager locationManager;

	@Override
	protected void onPause() {
		// Updates are registered again in onResume.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location is used only with a non-empty token; otherwise LoginActivity opens on top and
		// this screen stays underneath.
		if (AppState.getToken() != null && AppState.getToken().length() > 0) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// The last known network fix is used at once; updates then follow at most every 1000
			// ms or 10 m of movement.
			Location location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			handleLocation(location);
			// requestLocationUpdates throws, for example, when the provider is absent or
			// permission is missing; the screen keeps working without live updates.
			try {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1000, 10,
						locationListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * A null location is ignored. Coordinates are always stored; the query goes out only while
	 * autoLocate is true, with numbers turned into strings by concatenation, e.g. 39.9 becomes
	 * "39.9", and its reply arrives on resultHandler with code 2.
	 */
	void handleLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			if (autoLocate && location != null) {
				C2sGetAroundTaxi c2sGetAroundTaxi = new C2sGetAroundTaxi();
				c2sGetAroundTaxi.setLatitude(latitude + "");
				c2sGetAroundTaxi.setLongitude(longitude + "");

				RequestParams requestParam = new RequestParams(
						"query", "300774", c2sGetAroundTaxi, 4);
				RequestContext requestContext = new RequestContext(
						2, null, "cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList", resultHandler);
				startSilentRequest(requestParam, requestContext);
			}
		}
	}

	/**
	 * 发布新帖子
	 */
	void postNewTopic(String imgkey) {
		// Area is fixed to "PEK"; double coordinates are narrowed to float, losing precision
		// beyond about seven significant digits.
		C2sAddTopic topic = new C2sAddTopic();
		topic.setAreaid("PEK");
		topic.setContent(contentInput.getText().toString());
		topic.setImgkey(imgkey);
		topic.setLatitude((float) latitude);
		topic.setLongitude((float) longitude);
		// 仍在定位中时不提交地址
		if (!TextUtils.isEmpty(locationView.getText().toString())
				&& locationView.getText().toString().contains("正在定位")) {
			topic.setLocation("");
		} else {
			topic.setLocation(locationView.getText().toString());
		}
		topic.setOrigin("android");
		RequestParams requestParam = new RequestParams(
				"query", "1701021", topic, 4);
		RequestContext requestContext = new RequestContext(
				0, null, "cn.hx.msky.mob.p1.s2c.data.S2cAddTopic", resultHandler);
		// Context code 0 marks a new post; submitTopic uses 1 and the nearby query 2, all on the
		// same resultHandler.
		new InstallController(this).startDefault(requestParam, requestContext);
	}

	/**
	 * Reply path: editingTopic must be set, which only happens in reply mode in onCreate, and is
	 * overwritten in place with the current coordinates, text and image key.
	 */
	final void submitTopic(final String imgkey) {
		if (validateContent()) {
			String name = contentInput.getText().toString();
			editingTopic.setLatitude((float) latitude);
			editingTopic.setLongitude((float) longitude);
			editingTopic.setContent(name);
			editingTopic.setImgkey(imgkey);
			RequestParams requestParam = new RequestParams(
					"query", "1701051", editingTopic, 4);
			RequestContext requestContext = new RequestContext(
					1, null, "cn.hx.msky.mob.p1.s2c.data.S2cAddTopic", resultHandler);

			InstallController controller = new InstallController(this);

			// With an image it uses startDefault; without one it uses startInForeground, passing
			// this activity.
			if (!TextUtils.isEmpty(imagePath)) {
				controller.startDefault(requestParam, requestContext);
			} else {
				controller.startInForeground(requestParam, requestContext, this);
			}
		}
	}

}
