package com.norsabex.android.msky.activity.account;

import java.util.TimerTask;

final class RegistCountdownTask extends TimerTask {
	final RegistActivity activity;

	RegistCountdownTask(RegistActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs once per timer tick, on the timer's thread. It counts countdownSeconds down to zero,
	 * then cancels the timer and resets the countdown; the button changes in countdownHandler.
	 */
	public final void run() {
		if ( this.activity.countdownSeconds == 0 )
		{			
			this.activity.countdownTimer.cancel();
			this.activity.countdownHandler.sendEmptyMessage( 1 ); // 修改标题			
			this.activity.resetCountdown();	
		}
		else
		{
			
			this.activity.countdownSeconds--;			
			this.activity.countdownHandler.sendEmptyMessage( 0 ); // 更新倒计时
		}
	}
}
