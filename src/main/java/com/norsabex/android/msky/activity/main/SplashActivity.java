/*
 * Splash screen that chooses between a returning-user path and first-run setup. onCreate flags
 * NEED_INSTALL when the stored app version or channel differs from the build's resources. A user
 * with a phone number, a login state other than -1 or 0 and no pending install moves on at once,
 * or, on a first online launch, waits for SplashTimerTask or a tap, both of which end in
 * launchNextScreen. Everyone else gets a new UUID saved, an install request and the guide screen.
 * launchNextScreen picks the pattern lock or the target or main screen, and back only offers to
 * exit.
 */
package com.norsabex.android.msky.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.applock.ApplockActivity;
import com.norsabex.android.msky.activity.applock.ApplockSettingActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.Timer;
import java.util.UUID;

/**
 * 启动Splash画面
 * 
 */
public class SplashActivity extends AbstractActivity implements ISimpleDialogListener {

	private Context appContext;
	/**
	 * Package-visible so SplashTimerTask can cancel it; onDestroy cancels it too.
	 */
	Timer splashTimer;
	/**
	 * 首次启动标志
	 */
	private boolean firstLaunch = true;

	private String targetActivity;
	private RelativeLayout splashLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		// The XMPP login starts on every creation of the splash, before the layout is set.
		XmppConnectionManager.getInstance(appContext).login();
		getActionBar().hide();
		setContentView(R.layout.welcome);
		// Optional full class name of the screen to open after the splash; it is passed on to the
		// guide or lock screen, or opened directly.
		targetActivity = this.getIntent().getStringExtra("toactivity");
		splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);

		String channelNum = appContext.getResources().getString(R.string.install_channel);
		// 映射到imageView
		ImageView installView = (ImageView) findViewById(R.id.welcome_iv_install);
		installView.setVisibility(View.VISIBLE);
		// The stored APP_VERSION is compared with version_name, ignoring case; only when they
		// match is APP_CHANNEL compared with the channel resource, and either mismatch flags a
		// reinstall.
		if (!appContext.getResources().getString(R.string.version_name)
				.equalsIgnoreCase(
						PreferenceData.getSysConfigString(this, "APP_VERSION",
								""))) {
			PreferenceData.putSysConfigBoolean(this, "NEED_INSTALL", true);
		} else if (!channelNum.equalsIgnoreCase(PreferenceData
				.getSysConfigString(this, "APP_CHANNEL", ""))) {
			PreferenceData.putSysConfigBoolean(this, "NEED_INSTALL", true);
		}

		// Read back from preferences, so a flag set true in an earlier run still counts here.
		boolean needInstall = PreferenceData.getSysConfigBoolean(this,
				"NEED_INSTALL", false);

		// 已登录过且无需重新安装
		if (!StringUtils.isEmptyString(AppState.phoneNumber)
				&& AppState.loginState != -1
				&& AppState.loginState != 0
				&& !needInstall) {
			// firstLaunch starts true and this class never changes it, so in practice offlineMode
			// alone decides between waiting and going on at once.
			if (firstLaunch && !AppState.offlineMode) {
				// First run after 1.5 s with a 2 s period, but SplashTimerTask cancels the timer
				// on its first run, so it fires once.
				splashTimer = new Timer();
				// 延迟后跳转下一屏
				splashTimer.schedule(new SplashTimerTask(this), 1500, 2000);
			} else {
				// 直接跳转下一屏
				launchNextScreen();
			}
		}

		// 首次安装

		else {

			// A fresh UUID is made and saved on each pass through this branch.
			String uuid = UUID.randomUUID().toString(); // 获取UUID
			DbManager.getInstance(getApplicationContext());
			DbManager.saveUuid(uuid);
			// The install request starts before the guide opens, and this screen finishes right
			// after.
			new InstallController(SplashActivity.this).requestInstall();

			Intent startTransition = new Intent();
			// The target is carried to the guide so GuideStartClickListener can open it after the
			// last page.
			if (!TextUtils.isEmpty(targetActivity)) {
				startTransition.putExtra("toactivity", targetActivity);
			}
			startTransition.setClass(SplashActivity.this, GuideActivity.class);
			SplashActivity.this.startActivity(startTransition);
			SplashActivity.this.finish();
		}
	}

	/**
	 * Finishing here starts no next screen; a timer run that lands before onDestroy cancels the
	 * timer still stops at the isFinishing check in launchNextScreen.
	 */
	@Override
	public final void onPositiveButtonClicked(int actionId) {
		// 结束splash画面
		finish();
	}

	/**
	 * Cancel changes nothing, so the timer or a tap still moves on.
	 */
	@Override
	public final void onNegativeButtonClicked(int actionId) {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Every back event is consumed, down and up alike, so the default back action never closes
		// the splash.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 弹出退出确认对话框
			// Only on release: the press's ACTION_DOWN would open a second dialog.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				SimpleDialogFragment
						.createBuilder(getApplicationContext(),
								getSupportFragmentManager())
						.setTitle(R.string.dialog_exit_message)
						.setMessage(R.string.dialog_exit_title)
						.setPositiveButtonText(R.string.dialog_exit_ok)
						.setNegativeButtonText(R.string.dialog_exit_cancel).show();
			}
			return true;
		} else {
			// Other keys keep their normal handling.
			return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * 跳转到下一屏(包括手势锁界面和首页界面)
	 */
	final void launchNextScreen() {
		// A tap and the timer may both get here; the screen that is already leaving goes on once.
		if (isFinishing()) {
			return;
		}
		// FAL_OP from the MQ preferences turns the pattern check on; the lock screen is shown only
		// when there is a non-empty token, that flag and a saved pattern.
		boolean needCheckPattern = PreferenceData.getMQBoolean(this,
				"FAL_OP", false);
		if (AppState.getToken() != null &&
				AppState.getToken().length() > 0 && needCheckPattern
				&& ApplockSettingActivity.loadSavedPattern(this) != null) {
			Intent intent;
			intent = new Intent(this, ApplockActivity.class);
			// The target is passed on to the lock screen rather than opened here.
			if (!TextUtils.isEmpty(targetActivity)) {
				intent.putExtra("toactivity", targetActivity);
			}
			startActivity(intent);

		} else {
			Intent intent = new Intent();
			if (!TextUtils.isEmpty(targetActivity)) {
				// With a target, its class name opens directly without the fromActivity extra;
				// otherwise MainActivity opens tagged as coming from SplashActivity.
				intent.setClassName(SplashActivity.this, targetActivity);
			} else {
				intent.setClass(SplashActivity.this, MainActivity.class);
				intent.putExtra("fromActivity", "SplashActivity");
			}
			this.startActivity(intent);

		}
		SysProgress.dismiss();
		// With offlineMode true, a later splash in this process takes the direct path in onCreate
		// instead of starting the timer.
		AppState.offlineMode = true;
		// After this, a second call from a tap or the timer returns early through isFinishing.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A tap may have left already; the pending timer task would then run on a dead screen.
		if (splashTimer != null) {
			splashTimer.cancel();
		}
		splashTimer = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Set in onStart, so a tap goes straight to launchNextScreen without waiting for the
		// timer.
		splashLayout.setOnClickListener(new SplashClickListener(this));
		super.onStart();
	}

}
