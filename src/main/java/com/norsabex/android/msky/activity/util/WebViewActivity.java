/*
 * Screen that shows the web page named by the intent's "url" extra, titled by "title", with
 * JavaScript on. ShareWebViewClient injects a prompt-based bridge into the page and
 * WebViewChromeClient is the page's WebChromeClient; the bridge-style methods here
 * (setShareEnabled, setCurrentPage, showConfirmDialog, requestLogin) each report true. Sharing
 * runs from the menu: item 1 is visible only after the page enables it, and selecting it shows a
 * progress dialog and starts ShareImageThread, which downloads imageUrl and replies through
 * shareHandler. Logging in goes through LoginActivity with request code 100, after which the token
 * is passed back to the page.
 */
package com.norsabex.android.msky.activity.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;

public class WebViewActivity extends AbstractActivity implements View.OnClickListener{
	
	private static int number = 2;
	
	WebView webView;
	String currentPage;
	public String imageUrl;
	/**
	 * Assigned at the end of onCreate; showConfirmDialog and ShareImageThread use it, so both
	 * depend on onCreate having finished.
	 */
	Context activityContext;
	String title;
	String lastUrl;
	/**
	 * Read by onCreateOptionsMenu to show or hide the share item.
	 */
	private boolean menuVisible = false;
	ProgressBar progressBar;
	ShareTwitterUtil shareHelper;
	Gson gson = new GsonBuilder()
	.create();
	String url = null;
	boolean registerMode = false;
	Handler shareHandler = new WebViewHandler(this);

	protected final boolean setShareEnabled(String enabledParam) {
		boolean returnVal = true;
		// Only "1" shows the share item; any other value, null included, hides it.
		// invalidateOptionsMenu makes the menu be rebuilt so the new flag takes effect.
		if ("1".equals(enabledParam)) {
			menuVisible = true;
			invalidateOptionsMenu();
		} else {
			menuVisible = false;
			invalidateOptionsMenu();
		}
		return returnVal;
	}

	protected final boolean setCurrentPage(String shareParam) {
		boolean returnVal = true;
		currentPage = shareParam;
		return returnVal;
	}

	// 弹出确认对话框
	boolean showConfirmDialog(String message) {
		new AlertDialog.Builder(activityContext).setTitle(R.string.dialog_call).setMessage(message)
				.setPositiveButton(R.string.dialog_call, new ConfirmClickListener(this, message))
				.setNegativeButton(R.string.dialog_cancel, null).create().show();
		return true;
	}

	// 已登录时通知网页，否则跳转登录
	boolean requestLogin() {
		// With a non-empty token the page is told directly through loginSussecc; a null or empty
		// token opens LoginActivity, whose result arrives in onActivityResult with request code
		// 100.
		if (AppState.getToken() != null && AppState.getToken().length() > 0) {
			if (webView != null && !TextUtils.isEmpty(AppState.getToken())) {
				webView.loadUrl("javascript:loginSussecc('" + AppState.getToken() + "')");
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("fromActivity", "Web");
			startActivityForResult(intent, 100);
		}
		return true;
	}

	private WebChromeClient chromeClient = new WebViewChromeClient(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			// Back on key release walks the WebView's history first; only when it has no page to
			// return to does the key fall through to the default handling.
			if (webView.canGoBack()) {
				webView.goBack();
				flag = true;
			}
		}
		if (!flag) {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 分享结果
		if (shareHelper != null) {
			// Every result is offered to the share helper first, whatever the request code.
			shareHelper.onActivityResult(requestCode, resultCode, intent);
		}

		// 登录成功返回
		if (resultCode == RESULT_OK) {
			// After a successful login the page gets the token twice: once for loginSussecc and
			// once to fetch share info with getshareinfo.
			if (requestCode == 100) {
				if (webView != null && !TextUtils.isEmpty(AppState.getToken())) {
					webView.loadUrl("javascript:loginSussecc('" + AppState.getToken() + "')");
				}
				if (webView != null && !TextUtils.isEmpty(AppState.getToken())) {
					webView.loadUrl("javascript:getshareinfo('" + AppState.getToken() + "')");
				}

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logDebug("WebViewActivity", "onCreate()");
		setContentView(R.layout.web_view_layout);
		registerMode = getIntent()
				.getBooleanExtra("regist", false);
		webView = ((WebView) findViewById(R.id.web_view_form));
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// 启用js
		webView = (WebView) findViewById(R.id.web_view_form);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(chromeClient);
		webView.setInitialScale(1);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new ShareWebViewClient(this));
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		setSubtitle(title);
		webView.loadUrl(url);
		activityContext = this;
	}

	@Override
	public void onClick(View view) {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		moreMenu.clear();
		moreMenu.add(0, 1, 0, "分\u2000\u2000\u2000\u2000享").setIcon(R.drawable.weibo_top_v).setVisible(menuVisible);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 1) {

			// 显示进度框
			SysProgress.showProgressWithHandler(this, shareHandler);
			// 获取图片数据
			ShareImageThread shareThread = new ShareImageThread(WebViewActivity.this);
			shareThread.start();
		}

		return super.onOptionsItemSelected(item);
	}

}
