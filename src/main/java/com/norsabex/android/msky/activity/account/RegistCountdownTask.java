package com.norsabex.android.msky.activity.account;

import java.util.TimerTask;

final class RegistCountdownTask extends TimerTask {
	final RegistActivity activity;

	RegistCountdownTask(RegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs once per timer tick. It counts countdownSeconds down to zero, then cancels the timer,
	 * re-enables the code button and resets the countdown.
	 */
	public final void run() {
		if ( this.activity.countdownSeconds == 0 )
		{			
			this.activity.countdownTimer.cancel();
			this.activity.getCodeButton.setClickable(true);
			this.activity.getCodeButton.setEnabled(true);			
			this.activity.countdownHandler.sendEmptyMessage( 1 ); // 修改标题			
			this.activity.resetCountdown();	
		}
		else
		{
			
			// Clickable is cleared on every tick, so the button stays locked while seconds remain.
			this.activity.countdownSeconds--;			
			this.activity.getCodeButton.setClickable(false);
			this.activity.countdownHandler.sendEmptyMessage( 0 ); // 更新倒计时
		}
	}
}
