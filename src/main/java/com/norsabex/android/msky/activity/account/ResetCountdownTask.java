package com.norsabex.android.msky.activity.account;

import java.util.TimerTask;

final class ResetCountdownTask extends TimerTask {
	final ResetAccountActivity activity;
	
	ResetCountdownTask(ResetAccountActivity activity){
		this.activity=activity;
	}

	/**
	 * This is the same countdown as on the registration screen, but at zero only clickable is
	 * restored (in countdownHandler, on the UI thread). Enabled is not touched.
	 */
	public final void run() {
		if ( this.activity.countdownSeconds == 0 )
		{			
			this.activity.countdownTimer.cancel();
			this.activity.countdownHandler.sendEmptyMessage( 1 ); // 修改标题
			activity.resetCountdown();
		}
		else
		{
			this.activity.countdownSeconds--;			
			this.activity.countdownHandler.sendEmptyMessage( 0 ); // 更新倒计时
		}
	}
}
