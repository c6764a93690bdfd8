/*
 * Shows a pull-to-refresh, two-column list of community picture topics for the area code stored in
 * preferences. Focus banners sit above the list, and a popup lets the user post a photo from the
 * camera or the album. onCreate first renders the cached JSON of the last page-one response, then
 * starts a refresh. loadTopicList builds a paged request that carries the handler. onTopPicsLoaded
 * merges each result into topicList, advances pageIndex and caches page one. onActivityResult
 * sends camera and album pictures to PostActivity and applies like or delete results to the
 * selected item. After a post it clears the list and asks the handler for a reload.
 */
package com.norsabex.android.msky.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopPicList;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.util.WebViewActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.data.Focus;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.img.ImageLoader;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.pulltorefresh.PullToRefreshPLAMultiColumnListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity listing the community picture posts of the home city area
 * with pagination
 */
public class CommunityListActivity extends AbstractActivity implements View.OnClickListener {
	private Button albumButton;
	private CommunityListAdapter adapter;
	PullToRefreshPLAMultiColumnListView listView;
	/**
	 * Backing list for the adapter; it is cleared when a network page one arrives or after a post,
	 * and shrinks when a delete result comes back.
	 */
	List<S2cGetTopicInfo> topicList = new ArrayList<S2cGetTopicInfo>();
	private Button cameraButton;
	private View headerView;
	/**
	 * One-based index of the next page to request; only network results advance it, so cached data
	 * leaves it where it was.
	 */
	int pageIndex = 1;
	private PopupWindow popupWindow;
	/**
	 * Position in topicList that a 9527 result applies its like or delete to; it must be in range
	 * when that result arrives.
	 */
	int selectedPosition;
	private Button hiddenButton;
	private String areaCode;
	int cardWidth;
	/**
	 * Camera capture target, recreated by prepareCameraFile; the album path also copies into it
	 * when no file path can be read.
	 */
	private File tempImageFile;
	ImageLoader imageLoader;
	// Space between columns in dp
	private int spacingDp = 3;

	/**
	 * Handler given to the request context; it also receives the delayed messages 95285 and 9529
	 * posted in this class.
	 */
	private Handler handler = new CommunityListHandler(this);
	
	/**
	 * Linear search that returns the first Focus whose findex equals index, or null when none
	 * matches; the list must not be null.
	 */
	private static Focus findFocusByIndex(int index, List<Focus> list) {
		Focus result = null;
		for (int i = 0; i < list.size(); i++) {
			Focus focus = list.get(i);
			if (focus.getFindex() == index) {
				result = focus;
				break;
			}
		}
		return result;
	}

	/**
	 * Puts the title and link URL on the image view as tags keyed by the two ids, so onClick can
	 * open the web page without looking the Focus up again.
	 */
	private void bindFocusView(int textViewId, int imageViewId, int screenWidth, View headerView,
			Focus focus, int[] imageSize) {
		View view = headerView.findViewById(imageViewId);
		view.setOnClickListener(this);
		view.setTag(R.id.tv_focus_title, focus.getFtitle());
		view.setTag(R.id.iv_focus_1, focus.getFurl());
		TextView textView = (TextView) headerView.findViewById(textViewId);
		textView.setText(focus.getFtitle());
		ImageView imageView = (ImageView) headerView.findViewById(imageViewId);
		String imgUrl = focus.getFimage();
		// Everything from the first '$' onward is cut from the image URL before it is loaded.
		int index = imgUrl.indexOf("$");
		if (index != -1) {
			imgUrl = imgUrl.substring(0, index);
		}
		// The width is fixed and the height keeps the aspect ratio; for example, a 640x320 image
		// on a 1080-pixel-wide screen gets a height of 1080 / 640 * 320 = 540.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, scaleHeight(
				imageSize[0], imageSize[1], screenWidth));
		imageView.setLayoutParams(layoutParams);
		imageLoader.display(imgUrl, imageView);
	}
	/**
	 * Set on a back key down, so that the matching up event acts only for a press that began while
	 * this screen had focus.
	 */
	boolean backPressed = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final boolean ret;
		// The down event is consumed without calling super. The up event closes a showing popup,
		// or else runs handleBack, and is then passed to super as well.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			backPressed = true;
			ret = true;
		} else if (backPressed && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			backPressed = false;
			if (popupWindow != null && popupWindow.isShowing()) {
				dismissPopup();
			} else {
				handleBack();
			}
			ret = super.dispatchKeyEvent(event);
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * Uses the focus entry with findex 1 at full screen width; a parsed width or height of zero
	 * hides nothing and shows nothing.
	 */
	private void showFocusBanner(View rootView, List<Focus> list) {
		final Focus focus = findFocusByIndex(1, list);
		if (focus == null) {
			return;
		}
		final int[] imageSize = StringUtils.parseSizeString(focus.getFimage());
		if (imageSize[0] == 0 || imageSize[1] == 0) {
			return;
		}
		final int screenWidth = getResources().getDisplayMetrics().widthPixels;
		rootView.findViewById(R.id.container_focus_banner).setVisibility(
				View.VISIBLE);
		bindFocusView(R.id.tv_focus_title, R.id.iv_focus_1, screenWidth,
				rootView, focus, imageSize);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are ignored entirely, including the "inflict" finish check at the end.
		if (resultCode == Activity.RESULT_OK) {
			// Code 1 is the camera result, whose image was written to tempImageFile.
			if (requestCode == 1) {
				if (tempImageFile != null) {
					Intent intent = new Intent(this, PostActivity.class);
					intent.putExtra("path", tempImageFile.getAbsolutePath());
					startActivityForResult(intent,
							9528);
					return;
				} else {
					Toast.makeText(this, "照片获取失败,请重试", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (requestCode == 2) {
				getContentResolver();
				// Assumes the album result carries a URI and takes the file path from the first
				// row's DATA column when present, else copies the image into tempImageFile.
				Uri originalUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(originalUri, proj, null, null,
						null);
				// A null cursor or missing DATA column gives -1, which skips the lookup and leads
				// to the copy fallback.
				int column_index = cursor == null ? -1 : cursor.getColumnIndex(
						MediaStore.Images.Media.DATA);
				String path = null;
				if (column_index != -1 && cursor.moveToFirst()) {
					path = cursor.getString(column_index);
				}
				if (path == null) {
					path = copyToTempFile(originalUri);
				}
				if (path == null) {
					Toast.makeText(this, "照片获取失败,请重试", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent(this, PostActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent,
							9528);
				}
			} else if (requestCode == 9527) {
				// For "zan" the model's count and agree flag are updated, and the visible row,
				// found by its position tag, is patched in place. If the row is off screen, only
				// the model changes.
				if (data != null) {
					String flag = data.getStringExtra("flag");
					if ("zan".equals(flag)) {
						final S2cGetTopicInfo s2c = topicList
								.get(selectedPosition);
						int count = s2c.getApprovalcount() + 1;
						s2c.setApprovalcount(count);
						s2c.setAgree(1);
						View view = listView.findViewWithTag(selectedPosition);
						if (view != null) {
							final CommunityListViewHolder holder = (CommunityListViewHolder) view
									.getTag(R.id.key_holder_object);
							holder.countView.setText(String.valueOf(count));
						}
					} else if ("delete".equals(flag)) {
						topicList.remove(selectedPosition);
						adapter.notifyDataSetChanged();
					}
				}
			} else if (requestCode == 9528) {
				// After a successful post the list is emptied and reset to page one, and message
				// 95285 is queued 500 ms later.
				listView.resetLoadMore();
				topicList.clear();
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				handler.sendEmptyMessageDelayed(95285,
						500);
			}

			// After any OK result, the activity closes itself if it was started with the boolean
			// extra "inflict" set to true.
			final Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.containsKey("inflict")
					&& bundle.getBoolean("inflict")) {
				this.finish();
			}
		}
	}

	/**
	 * local is true for data read from preferences. A null result only ends the refresh indicator.
	 * On page one the focus layout follows the focus count: 1 gives the banner, 2 gives the pair,
	 * 3 gives both, and any other count gives none.
	 */
	void onTopPicsLoaded(S2cGetTopPicList result, boolean local) {
		listView.onRefreshComplete();
		if (result != null) {
			if (pageIndex == 1) {
				List<Focus> list = result.getFlist();
				switch (list.size()) {
				case 0:
					break;
				case 1:
					showFocusBanner(headerView, list);
					break;
				case 2:
					showFocusPair(headerView, list);
					break;
				case 3:
					showFocusBanner(headerView, list);
					showFocusPair(headerView, list);
					break;
				}
				// A network page one is cached as JSON and replaces the list, because the clear
				// runs before addAll.
				if (!local) {
					PreferenceData.putMQString(
							CommunityListActivity.this,
							"communityList", new Gson()
									.toJson(result));
					topicList.clear();
				}
			}
			if (!local) {
				pageIndex++;
			}
			if (result.getList() != null && result.getList().size() > 0) {
				topicList.addAll(result.getList());
				adapter.notifyDataSetChanged();
			}
			if (!local) {
				// A next value of 0 tells the list view that no more pages exist.
				if (result.getNext() == 0) {
					listView.setNoMoreData();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pla_listview_activity);

		// 计算每个card的宽度，根据当前屏幕dpi计算，spacing是两列之间的间距
		cardWidth = (int) (getResources().getDisplayMetrics().widthPixels / 2 - spacingDp * 2
				* getResources().getDisplayMetrics().density);

		// Falls back to "PEK" when no home city code is stored.
		areaCode = PreferenceData.getMQString(CommunityListActivity.this,
				"AirPortHomeCityCode", "PEK");
		AirportDataStore.getInstance(getApplicationContext());

		// The popup content is inflated once and reused. Its hidden-flag button is always hidden
		// here, and every button routes clicks to onClick.
		popupLayout = (LinearLayout) LinearLayout.inflate(
				CommunityListActivity.this, R.layout.pop_post, null);
		popupLayout.setOnClickListener(this);
		cameraButton = (Button) popupLayout.findViewById(R.id.btn_from_camera);
		cameraButton.setText("拍照");
		cameraButton.setOnClickListener(this);
		albumButton = (Button) popupLayout.findViewById(R.id.btn_from_album);
		albumButton.setText("从手机相册选择");
		albumButton.setOnClickListener(this);
		hiddenButton = (Button) popupLayout
				.findViewById(R.id.btn_view_hidden_flag);
		hiddenButton.setVisibility(View.GONE);
		popupLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);

		listView = (PullToRefreshPLAMultiColumnListView) findViewById(R.id.list);
		listView.setOnRefreshListener(new CommunityListRefreshListener(this));
		listView.setOnItemClickListener(new CommunityListItemClickListener(this));
		headerView = View.inflate(getApplicationContext(),
				R.layout.layout_community_list_header, null);
		listView.addHeaderView(headerView);
		adapter = new CommunityListAdapter(this, (byte) 0);
		listView.setAdapter(adapter);

		imageLoader = new ImageLoader(getApplicationContext());
		// The cached page-one JSON is turned back into a result, or stays null when nothing is
		// stored.
		String json = PreferenceData.getMQString(CommunityListActivity.this,
				"communityList", null);
		S2cGetTopPicList result_ = null;
		if (!TextUtils.isEmpty(json)) {
			result_ = new Gson()
					.fromJson(json, S2cGetTopPicList.class);
		}
		// Shows the cached list first, then starts a pull-to-refresh for fresh data. This is the
		// only first load: an earlier one, keyed on the home city code, ran before listView was
		// set (NPE) and would have fetched page 1 twice.
		onTopPicsLoaded(result_, true);
		loadTopicList(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 2 is the post item added in onCreateOptionsMenu. The popup is created lazily once, at
		// full width and height (-1 is MATCH_PARENT), and shown centred over the list.
		if (item.getItemId() == 2) {
			View parentView = listView;
			LinearLayout view = popupLayout;
			if (popupWindow == null) {
				popupWindow = new PopupWindow(view, -1, -1);
				popupWindow.setAnimationStyle(R.style.popup_enter_exit_style);
			}
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			// The background drawable and the outside-touchable flag let a touch outside the
			// content close the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		MenuItem postItem = menu.add(0, 2, 0, "图片说");
		postItem.setIcon(R.drawable.titlebar_info_btn);
		MenuItemCompat.setShowAsAction(postItem,
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	/**
	 * Requests 20 topics of pageIndex for areaCode, ordered by id. With refreshing true, it only
	 * puts the list into its refreshing state. With false, it sends the request silently, unless
	 * getNetworkType returns 2, in which case message 9529 is posted after one second.
	 */
	void loadTopicList(boolean refreshing) {
		C2sGetTopicList s2c1 = new C2sGetTopicList();
		s2c1.setAreaid(areaCode);
		s2c1.setIndex(pageIndex);
		s2c1.setOrder("id");
		s2c1.setPagesize(20);

		RequestParams requestParams = new RequestParams("query",
				"1701031", s2c1, 4);
		RequestContext context = new RequestContext(0,
				"获取列表失败", "cn.hx.msky.mob.p1.s2c.data.S2cGetTopPicList",
				handler);
		if (refreshing) {
			// 下拉刷新
			listView.prepareRefreshing();
			listView.setRefreshing();
		} else {
			final int networkType = StringUtils
					.getNetworkType(CommunityListActivity.this);
			if (networkType == 2) {
				handler.sendEmptyMessageDelayed(9529,
						1000);
			} else {
				startSilentRequest(requestParams, context);
			}
		}
	}

	// Reloads the list starting from the first page
	void refreshTopicList() {
		pageIndex = 1;
		loadTopicList(false);
	}

	/**
	 * Float division keeps the fraction. Example: a 640x320 image at width 540 gives 540 / 640 *
	 * 320 = 270. The callers reject a zero original width before calling.
	 */
	static int scaleHeight(int originalWidth, int originalHeight,
			int newWidth) {
		return (int) ((float) newWidth / originalWidth * originalHeight);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the image loader's memory cache (the old no-argument Glide cleanup).
		Glide.get(getApplicationContext()).clearMemory();
	}

	/**
	 * Needs both the findex 2 and the findex 3 entries with non-zero sizes. Each image gets half
	 * the screen width and its own proportional height.
	 */
	private void showFocusPair(View rootView, List<Focus> list) {
		final Focus leftFocus = findFocusByIndex(2, list);
		final Focus rightFocus = findFocusByIndex(3, list);
		if (leftFocus != null && rightFocus != null) {
			int[] imageSize1 = StringUtils.parseSizeString(leftFocus.getFimage());
			int[] imageSize2 = StringUtils.parseSizeString(rightFocus.getFimage());
			if (imageSize1[0] == 0 || imageSize1[1] == 0 || imageSize2[0] == 0
					|| imageSize2[1] == 0) {
				return;
			}
			rootView.findViewById(R.id.container_focus_pair).setVisibility(
					View.VISIBLE);
			int imageViewWidth = getResources().getDisplayMetrics().widthPixels / 2;

			bindFocusView(R.id.tv_focus_title_left, R.id.iv_focus_left,
					imageViewWidth, rootView, leftFocus, imageSize1);
			bindFocusView(R.id.tv_focus_title_right, R.id.iv_focus_right,
					imageViewWidth, rootView, rightFocus, imageSize2);
		}
	}

	private void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Copies the picked content into tempImageFile in 8 KB chunks and returns its path. It returns
	 * null when the URI or the target file is null, when the resolver gives no stream, or on an
	 * IOException. Close errors are ignored.
	 */
	private String copyToTempFile(Uri uri) {
		if (uri == null || tempImageFile == null) {
			return null;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(tempImageFile);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return tempImageFile.getAbsolutePath();
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				// ignored
			}
		}
	}

	/**
	 * Returns false after a toast when external storage is not mounted. Otherwise it points
	 * tempImageFile at temp.jpg, joined directly onto AppPaths.tempDir, so that path must end with
	 * a separator. It creates the parent when ensureDirectory returns -1 and deletes any earlier
	 * file.
	 */
	private boolean prepareCameraFile() {
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!sdcardExist) {
			Toast.makeText(getApplicationContext(), "请插入SD卡", Toast.LENGTH_SHORT)
					.show();
		} else {
			tempImageFile = new File(AppPaths.tempDir
					+ "temp.jpg");
			if (StringUtils.ensureDirectory(tempImageFile.getParentFile()) == -1) {
				tempImageFile.getParentFile().mkdirs();
			}
			tempImageFile.delete();
			return true;
		}
		return false;
	}

	private LinearLayout popupLayout;

	@Override
	public void onClick(View v) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		switch (v.getId()) {
		case R.id.btn_cancel:
			break;
		case R.id.btn_from_camera:
			final boolean sdcardExisted = prepareCameraFile();
			if (sdcardExisted) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// a content Uri: a file Uri is refused from targetSdk 24 on
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempImageFile));
				// The capture app needs both grants to write through the content URI.
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra("noFaceDetection", true);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.btn_from_album:
			// The album path uses this as the SD card check; tempImageFile is used for code 2
			// only when the provider gives no file path.
			boolean sdcardExisted_ = prepareCameraFile();
			if (sdcardExisted_) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, 2);
			}
			break;

		case R.id.iv_focus_1: 
		case R.id.iv_focus_left: // focus图片的点击事件
		case R.id.iv_focus_right:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", (String) v.getTag(R.id.tv_focus_title));
			final String urlString = (String) v.getTag(R.id.iv_focus_1);
		    intent.putExtra("url", urlString);
			startActivity(intent);
			break;

		default:
			dismissPopup();
			break;
		}
	}
}
