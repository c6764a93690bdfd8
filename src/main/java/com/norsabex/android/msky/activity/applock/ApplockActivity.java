/*
 * Lock screen that asks for the saved gesture pattern before letting the user continue. onCreate
 * gives the stored pattern to the AppLockView, which reports back through this activity's
 * SelectionCallback methods. A match forwards to the requested screen, and a miss shows an error
 * until ResetGestureHandler clears the view. The logout link wipes user data and the pattern
 * settings, then restarts at the splash screen.
 */
package com.norsabex.android.msky.activity.applock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.view.AppLockView;
import com.norsabex.android.msky.view.SelectionCallback;

import java.util.List;

public class ApplockActivity extends AbstractActivity implements View.OnClickListener,
		SelectionCallback {

	TextView tipText;
	TextView logoutView;

	AppLockView lockView;

	/**
	 * Gets the delayed message posted after a wrong pattern; it uses tipText and lockView, so both
	 * must be set in onCreate first.
	 */
	private Handler handler = new ResetGestureHandler(this);

	@Override
	public final void onSelectionChanged(final List<Integer> peg) {
	}

	/**
	 * A true value is handled as a match. The "toactivity" extra names the target class, and an
	 * absent or empty extra falls back to MainActivity; finish keeps this screen off the back
	 * stack.
	 */
	@Override
	public final void onLoadingChanged(boolean loading) {
		if (loading) {
			Intent intent = new Intent();
			String toactivity = getIntent().getStringExtra("toactivity");
			if (!TextUtils.isEmpty(toactivity)) {
				intent.setClassName(this, toactivity);
			} else {
				intent.setClass(this, MainActivity.class);
			}
			startActivity(intent);
			finish();
		} else {
			// Message 0 fires 1500 ms later, so the error text shows before the prompt and view
			// are reset.
			handler.sendEmptyMessageDelayed(0, 1500);
			tipText.setText("密码输入错误");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back finishes this screen on key-down and consumes the event, so default handling does
		// not also run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public final void onReset() {
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btnLogout:
			UserDataSync.clearUserData(getApplicationContext());
			// Writes null under "FAL" and false under "FAL_OP", the keys that hold the stored
			// pattern and the on/off state.
			PreferenceData.putMQString(getApplicationContext(), "FAL", null);
			PreferenceData.putMQBoolean(getApplicationContext(), "FAL_OP",
					false);
			Intent intent = new Intent();
			intent.setClass(this, SplashActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this activity as the shared application context for as long as other code
		// reads AppState.appContext.
		AppState.appContext = this;

		setContentView(R.layout.applock_confirm);

		initTitleBar();
		getTitleBar().hideBackButton();

		logoutView = (TextView) findViewById(R.id.btnLogout);
		logoutView.setText(Html.fromHtml("<u>退出登陆</u>"));
		logoutView.setOnTouchListener(new LogoutTouchListener(this));
		logoutView.setOnClickListener(this);

		TextView nameTV = (TextView) findViewById(R.id.username);
		// Requires AppState.currentUser to be set before this screen starts.
		nameTV.setText(AppState.currentUser.getPnickname());

		tipText = (TextView) findViewById(R.id.pattern_confirm_tip);
		lockView = (AppLockView) findViewById(R.id.alp_42447968_lockscreen_view);
		lockView.setCallback(this);

		// null when no pattern has been stored; it is passed to the view as is.
		List<Integer> savedPattern = ApplockSettingActivity.loadSavedPattern(this);
		lockView.setPattern(savedPattern);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
}
