/*
 * Settings hub screen. onCreate places a toggle view one third of the screen wide in the action
 * bar and builds the cache-cleaning popup. It sends the settings rows and the popup's buttons to
 * SettingsItemClickListener, and shows the logged-in or the guest header depending on whether a
 * token exists. The options menu item with id 1 opens the popup, which is built once and reused.
 * The message-settings row is visible only while the reminder switch preference is on, checked in
 * onCreate and again in onResume. A RESULT_OK arriving in onActivityResult logs in to or
 * disconnects the XMPP connection according to that same switch.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面.
 * 
 */
public class SettingsActivity extends AbstractActivity implements View.OnClickListener {
	/** 缓存清理弹出菜单布局 .*/
	private LinearLayout cleanMenuLayout;
	private Button clearImageCacheButton;
	private Button clearMapCacheButton;

	private Button hiddenButton;
	private Button extraButton;

	private RelativeLayout msgRow;

	private View.OnClickListener itemClickListener = new SettingsItemClickListener(this);

	Handler cacheHandler = new UpgradeHandler(this);
	Handler mapHandler = new SettingsDialogHandler(this);

	List<Long> longList = new ArrayList<Long>();
	private LinearLayout loginLayout;
	private LinearLayout guestLayout;
	TextView titleText;
	Context appContext = null;
	PopupWindow cachePopup;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 按消息开关状态连接或断开消息服务
		if (resultCode == RESULT_OK) {
			// The switch is read from preferences, not from the returned intent, so the stored
			// value decides.
			if (MessageSettingsActivity.isMsgSwitchOn(SettingsActivity.this)) {
				XmppConnectionManager.getInstance(getApplicationContext()).login();
			} else {
				XmppConnectionManager.getInstance(getApplicationContext()).disconnect();
			}
		}
	}

	/**
	 * 删除指定路径内容
	 * 
	 * @param path
	 *            要删除的路径
	 * @return 总是返回true
	 */
	public static boolean deleteRecursive(String path) {
		// Deletes depth first: plain files are deleted at once, subdirectories are handled by
		// recursion, and a directory is deleted only after its children, because File.delete fails
		// on a non-empty directory. Example: for /a holding file x and directory y, it deletes
		// /a//x (File collapses the doubled separator), then empties and deletes /a//y, then
		// deletes /a. Delete failures are ignored, and the result is always true.
		try {
			if (false) {
				throw (FileNotFoundException) null;
			}
			File file = new File(path);
			if (!file.isDirectory()) {
				file.delete();
			} else {
				if (file.isDirectory()) {
					String[] childFilePath = file.list();
					for (int i = 0; i < childFilePath.length; i++) {
						File childFile = new File(path + "//" + childFilePath[i]);
						if (!childFile.isDirectory()) {
							childFile.delete();
							System.out.println(childFile.getAbsolutePath() + "删除文件成功");
						} else if (childFile.isDirectory()) {
							deleteRecursive(path + "//" + childFilePath[i]);
						}
					}
					System.out.println(file.getAbsolutePath() + "删除成功");
					file.delete();
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("deletefile() Exception:" + e.getMessage());
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Closes the cache popup; its background and rows with no action of their own end here.
	 */
	final void dismissCachePopup() {
		if (cachePopup != null && cachePopup.isShowing()) {
			cachePopup.dismiss();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("ConfigListActivity.onCreate", "ConfigListActivity.onCreate");
		setContentView(R.layout.layout_config_list);
		appContext = getApplicationContext();

		// Inflating against a throwaway LinearLayout without attaching gives the root LayoutParams
		// built from its layout attributes. With no parent, getLayoutParams would return null at
		// the next step.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_toggle_shortcut, new LinearLayout(this), false);
		Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// screen width
		@SuppressWarnings("deprecation")
		int viewParentWidth = display.getWidth();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Example: a display 1080 pixels wide gives a toggle 360 pixels wide.
		params.width = viewParentWidth / 3;
		view.setLayoutParams(params);

		getActionBar().setDisplayShowCustomEnabled(true);

		getActionBar().setCustomView(view);

		view.setOnClickListener(new ShortcutToggleClickListener(this));

		// The popup content is built once here and reused by onOptionsItemSelected. A click on its
		// background goes to the same listener as its buttons.
		cleanMenuLayout = (LinearLayout) LinearLayout.inflate(this, R.layout.layout_popup_clean, null);
		cleanMenuLayout.setOnClickListener(itemClickListener);
		clearImageCacheButton = (Button) cleanMenuLayout.findViewById(R.id.configitem_clear_image_cache);
		clearImageCacheButton.setText("清除社区图片缓存");
		clearImageCacheButton.setOnClickListener(itemClickListener);

		clearMapCacheButton = (Button) cleanMenuLayout.findViewById(R.id.configitem_clear_map_cache);
		clearMapCacheButton.setText("清除地图缓存");
		clearMapCacheButton.setOnClickListener(itemClickListener);

		hiddenButton = (Button) cleanMenuLayout.findViewById(R.id.configitem_hidden);
		hiddenButton.setVisibility(View.GONE);

		extraButton = (Button) cleanMenuLayout.findViewById(R.id.configitem_extra);
		extraButton.setOnClickListener(itemClickListener);

		setTitle(R.string.menu_more_config);
		loginLayout = (LinearLayout) findViewById(R.id.config_login);
		titleText = (TextView) findViewById(R.id.config_title_text);
		guestLayout = (LinearLayout) findViewById(R.id.config_guest_login);
		guestLayout.setOnClickListener(itemClickListener);

		// A null or empty token means guest: the guest header replaces the login header, and
		// titleText is pointed at the guest text view so that it refers to the header that is
		// shown.
		if (AppState.getToken() == null || AppState.getToken().length() <= 0) {
			loginLayout.setVisibility(View.GONE);
			guestLayout.setVisibility(View.VISIBLE);
			titleText = (TextView) findViewById(R.id.config_guest_text);
		}

		String channel = getResources().getString(R.string.BASE_CHANNEL_ID);
		RelativeLayout configMyLayout = (RelativeLayout) findViewById(R.id.configitem_mylayout);
		configMyLayout.setOnClickListener(itemClickListener);
		RelativeLayout showMyHostingLayout = (RelativeLayout) findViewById(R.id.config_show_my_cancellation);
		showMyHostingLayout.setOnClickListener(itemClickListener);

		// 指定渠道隐藏此项
		if (!"10000011".equalsIgnoreCase(channel) && !"10000012".equalsIgnoreCase(channel)
				&& !"10000023".equalsIgnoreCase(channel)) {
		} else {
			// The row stays for every channel except the three listed ids, for which it is hidden.
			showMyHostingLayout.setVisibility(View.GONE);
		}

		RelativeLayout configIdcardLayout = (RelativeLayout) findViewById(R.id.configitem_idcard_Layout);
		configIdcardLayout.setOnClickListener(itemClickListener);

		RelativeLayout addPeriphelsLayout = (RelativeLayout) findViewById(R.id.configitem_add_periphels);
		addPeriphelsLayout.setOnClickListener(itemClickListener);

		RelativeLayout queryLayout = (RelativeLayout) findViewById(R.id.configitem_query_layout);
		queryLayout.setOnClickListener(itemClickListener);

		RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.configitem_about);
		aboutLayout.setOnClickListener(itemClickListener);

		msgRow = (RelativeLayout) findViewById(R.id.config_settings_msg);
		msgRow.setOnClickListener(itemClickListener);

		RelativeLayout faqLayout = (RelativeLayout) findViewById(R.id.config_faq);
		faqLayout.setOnClickListener(itemClickListener);

		Button exitLoginButton = (Button) findViewById(R.id.config_exit_layout);
		exitLoginButton.setOnClickListener(itemClickListener);
		RelativeLayout configNorsabexSeviceLayout = (RelativeLayout) findViewById(R.id.config_norsabex_layout);
		configNorsabexSeviceLayout.setOnClickListener(itemClickListener);

		RelativeLayout configMytripLayout = (RelativeLayout) findViewById(R.id.config_mytrip_layout);
		configMytripLayout.setOnClickListener(itemClickListener);

		RelativeLayout privacyRow = (RelativeLayout) findViewById(R.id.config_privacy);
		privacyRow.setOnClickListener(itemClickListener);

		RelativeLayout trafficNoticeRow = (RelativeLayout) findViewById(R.id.config_traffic_notice);

		trafficNoticeRow.setOnClickListener(itemClickListener);

		if (!"10000011".equalsIgnoreCase(channel) && !"10000012".equalsIgnoreCase(channel)
				&& !"10000023".equalsIgnoreCase(channel)) {
		} else {
			// Same channel rule as the row above: hidden only for the three listed ids.
			trafficNoticeRow.setVisibility(View.GONE);
		}

		// Uses the same check as onResume; both read MessageSettingsActivity's switch so the row
		// follows changes made there.
		boolean isMsgSet = MessageSettingsActivity.isMsgSwitchOn(this);
		if (isMsgSet) {
			msgRow.setVisibility(View.VISIBLE);
		} else {
			msgRow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Items go into moreMenu rather than the menu passed in; id 1 is the value
		// onOptionsItemSelected matches.
		moreMenu.clear();
		moreMenu.add(Menu.NONE, 1, 0, "缓存清理").setIcon(R.drawable.clean);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			View parentView = getWindow().getDecorView();
			View contentView = cleanMenuLayout;
			// The popup is created once and reused. cleanMenuLayout serves as its content and the
			// window's decor view as its anchor.
			if (cachePopup == null) {
				cachePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				cachePopup.setAnimationStyle(R.style.AnimationFade);
			}

			// A background drawable is needed before outside touches can dismiss a PopupWindow on
			// older Android versions; making it focusable also lets Back close it.
			cachePopup.setBackgroundDrawable(new BitmapDrawable());
			cachePopup.setOutsideTouchable(true);
			cachePopup.setFocusable(true);
			cachePopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on resume, so coming back after switching reminders off in message settings
		// hides the row.
		boolean isMsgSet = MessageSettingsActivity.isMsgSwitchOn(this);
		if (isMsgSet) {
			msgRow.setVisibility(View.VISIBLE);
		} else {
			msgRow.setVisibility(View.GONE);
		}
	}
}
