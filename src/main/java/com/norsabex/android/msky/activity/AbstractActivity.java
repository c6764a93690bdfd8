/*
 * Base activity for the app's screens. If AppState is not ready, onCreate starts SplashActivity,
 * logs an error and finishes. Otherwise it obtains the input method manager, and it sets
 * AppState.appContext to the current activity in onCreate, onStart and onResume. Each onStart
 * reconfigures the framework ActionBar, honouring a back button hidden through TitleBar. Back
 * presses are swallowed on key down and handled on key up through the overridable handleBack. The
 * options menu adds an overflow submenu with a share item, and a static one-shot callback receives
 * the next activity result that carries data.
 */
package com.norsabex.android.msky.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.airinfo.ShareDialogFragment;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.StringUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类，对ActionBar、按键事件、请求发送进行统一处理
 * 
 */
public abstract class AbstractActivity extends SwipeBackActivity {
	/**
	 * Replaced by a new InstallController on every startRequest or startSilentRequest call, so
	 * only the most recent controller is kept.
	 */
	InstallController requestHelper;
	protected boolean initialized = false;
	private InputMethodManager inputMethodManager;
	protected boolean ignoreBack = false;
	/**
	 * Set only by a back key down seen in this activity, so a back key up without a matching down
	 * here passes through to the default dispatch.
	 */
	private boolean backKeyDown = false;
	FragmentTransaction fragmentTransaction;
	private TitleBar titleBar;

	public SubMenu moreMenu;
	/**
	 * Static, so every activity uses the same id both when adding the share item and when matching
	 * the selected item; it starts at -1.
	 */
	public static int menuShareId = -1;// 分享id
	/**
	 * Static and one-shot: onActivityResult clears it after passing on the first result that
	 * carries data.
	 */
	public static ShareTwitterUtil resultCallback;// 分享回调

	/**
	 * Foreground variant: the controller also receives this activity as a third argument, unlike
	 * startSilentRequest, which calls startDefault without it.
	 */
	public final void startRequest(RequestParams req, RequestContext reqContext) {
		requestHelper = new InstallController(this);
		requestHelper.startInForeground(req, reqContext, this);
	}

	public final void startSilentRequest(RequestParams req, RequestContext reqContext) {
		requestHelper = new InstallController(this);
		requestHelper.startDefault(req, reqContext);
	}

	/**
	 * 拦截返回键，交由handleBack处理
	 * 
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true consumes the down event, so the framework does not run its own back
		// handling before the up event arrives.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			backKeyDown = true;
			return true;
		}
		if (backKeyDown && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			backKeyDown = false;
			// The default handleBack already finishes and returns true, so this finish runs only
			// for an override that returns false.
			if (!handleBack()) {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void onReady() {
	}

	/**
	 * 返回键处理方法，返回true表示处理完成，无需额外操作；返回false表示以默认方式处理
	 * 
	 * @return
	 */
	protected boolean handleBack() {
		finish();
		return true;
	}

	public final void setSubtitle(String subtitle) {
		getActionBar().setSubtitle(subtitle);
	}

	/**
	 * 提供统一的Title设置方式
	 */
	@Override
	public void setTitle(int resourceId) {
		getActionBar().setTitle(resourceId);
	}

	public final boolean checkNetwork() {
		// When getNetworkType reports 2, a long toast_remind_disable_net toast is shown and false
		// is returned; any other value returns true.
		if (2 == StringUtils.getNetworkType(AbstractActivity.this)) {
			Toast.makeText(getApplicationContext(), R.string.toast_remind_disable_net, Toast.LENGTH_LONG).show();
			return false;
		} else {
			return true;
		}
	}

	public final void showProgressBar() {
		setProgressBarIndeterminate(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with null data leaves the callback registered for a later result; otherwise the
		// callback is invoked once and cleared.
		if (resultCallback != null && data != null) {
			resultCallback.onActivityResult(requestCode, resultCode, data);
			resultCallback = null;
		}

	}

	/**
	 * 未正常启动时跳转到启动页，否则初始化输入法管理器及进度条
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppState.ready) {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			}

			setProgressBarIndeterminate(false);
			AppState.appContext = this;
		} else {
			startActivity(new Intent(this, SplashActivity.class));
			AppLog.logError(getClass().toString(), "NOT NORMAL START,FINISH!");
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The submenu's own item is given the overflow icon and is always shown in the action bar,
		// so share appears only inside it.
		moreMenu = menu.addSubMenu(0, 0, 1, "更多选项");
		int id_share = menuShareId;
		// The share item uses the shared menuShareId, and its label is padded with four U+2000
		// spaces.
		MenuItem item_share = moreMenu.add(0, id_share, 0, "分\u2000\u2000\u2000\u2000享");
		item_share.setIcon(R.drawable.ic_action_share_black);

		MenuItem psw = moreMenu.getItem().setIcon(R.drawable.ic_action_overflow);
		MenuItemCompat.setShowAsAction(psw, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Neither branch returns early, so the selected item is always passed on to the superclass
		// as well.
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == menuShareId) {
			new ShareDialogFragment().show2(this, getTitle().toString());
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 在onPause处理进度条隐藏及软键盘隐藏
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// The progress indicator is reset only when the activity is finishing, not on an ordinary
		// pause.
		if (isFinishing()) {
			setProgressBarIndeterminate(false);
		}

		// The keyboard can be hidden only if onCreate obtained the manager, which happens only
		// when the app was ready, and if a focused view supplies a window token.
		if (inputMethodManager != null && inputMethodManager.isActive() && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}

		// Any SysProgress dialog is dismissed on every pause, whether or not this activity showed
		// it.
		SysProgress.dismiss();
	}

	@Override
	protected void onResume() {
		// Set before super.onResume, so code reached during the resume already sees this activity
		// as the current context.
		AppState.appContext = this;
		super.onResume();

	}

	/**
	 * 配置ActionBar的显示选项
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initActionBar();
		AppState.appContext = this;
	}

	public void initActionBar() {
		// A back button hidden through the title bar stays hidden on later starts.
		boolean showBack = titleBar == null || !titleBar.backButtonHidden;
		getActionBar().setDisplayHomeAsUpEnabled(showBack);
		getActionBar().setDisplayShowHomeEnabled(true);
		// A transparent colour is used as the icon, so the home area stays blank even though it is
		// shown.
		getActionBar().setIcon(R.color.transparent);
		getActionBar().setHomeButtonEnabled(showBack);
		getActionBar().setDisplayShowTitleEnabled(true);
	}

	/**
	 * This always replaces any existing TitleBar, so a back button hidden earlier reappears when
	 * the action bar is reapplied.
	 */
	public void initTitleBar() {
		titleBar = new TitleBar(this);
		initActionBar();
	}

	public TitleBar getTitleBar() {
		// Created lazily and kept, so later calls return the same TitleBar and the same
		// hidden-back-button flag.
		if (titleBar == null) {
			titleBar = new TitleBar(this);
		}
		return titleBar;
	}

	public FragmentManager getDialogFragmentManager() {
		return getSupportFragmentManager();
	}

	/**
	 * The title bar the screens address is the framework ActionBar.
	 */
	public static final class TitleBar {
		private final AbstractActivity activity;
		/**
		 * Read by initActionBar, so a back button hidden here stays hidden through later onStart
		 * calls.
		 */
		boolean backButtonHidden = false;

		TitleBar(AbstractActivity activity) {
			this.activity = activity;
		}

		public void setTitle(String title) {
			activity.getActionBar().setTitle(title);
		}

		public int getBarHeight() {
			ActionBar bar = activity.getActionBar();
			// A hidden bar takes up no space, so its height is reported as 0.
			if (!bar.isShowing()) {
				return 0;
			}
			if (bar.getHeight() > 0) {
				return bar.getHeight();
			}
			// Before the first layout pass the bar has no height yet; use the theme's bar size.
			TypedArray a = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
			// Returns 0 when the theme does not define actionBarSize.
			int height = a.getDimensionPixelSize(0, 0);
			a.recycle();
			return height;
		}

		/**
		 * Applies the change at once and also records it, because the next onStart re-runs
		 * initActionBar.
		 */
		public void hideBackButton() {
			backButtonHidden = true;
			activity.getActionBar().setDisplayHomeAsUpEnabled(false);
			activity.getActionBar().setHomeButtonEnabled(false);
		}

		public void hide() {
			activity.getActionBar().hide();
		}
	}

}
