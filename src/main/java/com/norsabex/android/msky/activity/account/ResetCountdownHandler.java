/*
 * Updates the reset screen's get-code button from ResetCountdownTask ticks: what 0 shows the
 * remaining seconds and blocks clicks, what 1 restores clicks and the re-obtain text. Unlike the
 * registration version it neither keeps the width nor sets enabled.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

final class ResetCountdownHandler   extends Handler
{
	final ResetAccountActivity activity;
	
	ResetCountdownHandler(ResetAccountActivity activity)
    {
		this.activity = activity;
    }
	
	public final void handleMessage( Message msg )
	{
		switch( msg.what )
		{
		case 0: // 更新倒计时
			activity.getCodeButton.setClickable(false);
			activity.getCodeButton.setText(activity.countdownSeconds + "秒后重新获取" );
			break;
		case 1: // 修改标题
			activity.getCodeButton.setClickable(true);
			activity.getCodeButton.setText( R.string.re_obtain_code); 
			break;
		}
	}
    
}
