/*
 * Updates the get-code button from RegistCountdownTask ticks: what 0 shows the remaining seconds
 * and keeps it unclickable, what 1 makes it clickable and enabled with the re-obtain text.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

final class RegistCountdownHandler   extends Handler
{
	final RegistActivity activity;
	
	RegistCountdownHandler(RegistActivity activity)
    {
		this.activity = activity;
    }
	
	public final void handleMessage( Message msg )
	{
		// The width is read before the text changes and set back afterwards, so the button keeps
		// its size as the label length varies.
		int width = activity.getCodeButton.getWidth();
		switch( msg.what )
		{
		case 0: // 更新倒计时
			activity.getCodeButton.setClickable(false);
			activity.getCodeButton.setText(activity.countdownSeconds + "秒后可重新获取" );
			this.activity.getCodeButton.setWidth(width);
			break;
		case 1: // 修改标题
			activity.getCodeButton.setClickable(true);
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText( R.string.re_obtain_code); 
			this.activity.getCodeButton.setWidth(width);
			break;
		}
	}
}
