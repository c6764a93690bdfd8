package com.norsabex.android.msky.activity.account;

import android.view.Menu;
import android.widget.Button;

import com.norsabex.android.msky.activity.AbstractActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The get-code button's 60 s lock that the reset, third-party and register screens share; each
 * screen's own countdown task counts countdownSeconds down and ends the count.
 */
abstract class CodeCountdownActivity extends AbstractActivity {

	Button getCodeButton;

	// 倒计时
	Timer countdownTimer;
	int countdownSeconds = 60;

	/** Counts down from 60 with the screen's task, one tick a second. */
	void startCountdown(TimerTask task) {
		countdownSeconds = 60;
		countdownTimer = new Timer();
		countdownTimer.schedule(task, 0, 1000);
	}

	void resetCountdown() {
		countdownTimer = null;
		countdownSeconds = 60;
	}

	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
}
