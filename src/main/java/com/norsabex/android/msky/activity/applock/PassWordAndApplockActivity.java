/*
 * Settings screen for the gesture lock: a switch turns the lock on or off, and tapping the gesture
 * row opens pattern setup. Both act only after the account password is confirmed in a dialog. The
 * dialog, its input and the flags fromSwitch and toggleAllowed are shared with
 * SwitchChangeListener, PasswordClickListener and PasswordResultHandler. The "FAL_OP" preference
 * holds whether the lock is on.
 */
package com.norsabex.android.msky.activity.applock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.ToggleButton;

public class PassWordAndApplockActivity extends AbstractActivity {

	ToggleButton lockToggle;
	Dialog passwordDialog;
	private TextView statusText;
	private ImageView lockIcon;
	private RelativeLayout gestureLayout;
	/**
	 * true when the switch opened the password dialog, false when the gesture row did; it decides
	 * what a verified or cancelled password does.
	 */
	boolean fromSwitch;
	EditText passwordInput;
	/**
	 * Cleared just before a programmatic toggle so SwitchChangeListener skips its next call
	 * instead of reopening the dialog; that listener sets it back to true.
	 */
	boolean toggleAllowed = true;

	/**
	 * Disabling greys the label, hides the icon and stops the row from taking clicks.
	 */
	public final void setLockEnabled(boolean enable) {
		gestureLayout.setEnabled(enable);
		if (!enable) {
			statusText.setTextColor(0xFF888888);
			lockIcon.setVisibility(View.INVISIBLE);
		} else {
			statusText.setTextColor(0xFF000000);
			lockIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 设置锁成功了，打开滑动开关
			setLockEnabled(true);
			PreferenceData.putMQBoolean(this, "FAL_OP", true);
		} else {
			toggleAllowed = false;
			lockToggle.toggle();
			// 设置不成功，还是取消状态
			setLockEnabled(false);
			PreferenceData.putMQBoolean(this, "FAL_OP", false);
		}
	}

	/**
	 * Shared by the gesture row and both dialog buttons; resultHandler gets the password check
	 * result.
	 */
	View.OnClickListener clickListener = new PasswordClickListener(this);

	Handler resultHandler = new PasswordResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applock);
		gestureLayout = (RelativeLayout) findViewById(R.id.gestureLayout);

		setSubtitle("手势锁");
		statusText = (TextView) findViewById(R.id.gestureLock);
		lockIcon = (ImageView) findViewById(R.id.gestureLockicon);
		lockToggle = (ToggleButton) findViewById(R.id.npc_23648320_switch_gestureHandleTbt);
		// 获取默认开启状态
		boolean lockEnable = PreferenceData.getMQBoolean(this,
				"FAL_OP", false);
		setLockEnabled(lockEnable);
		// 设置锁状态回显
		lockToggle.setOpen(lockEnable);
		lockToggle.setSwitchListener(new SwitchChangeListener(this));
		gestureLayout.setOnClickListener(clickListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
}
