/*
 * Applies the verification-code countdown to the get-code button on the UI thread: message 0
 * disables it and shows the seconds left, message 1 restores it.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

/*
* 第三方登录-倒计时Handler
*/

final class ThirdPartyCountdownHandler extends Handler {
	final ThirdPartyAuthActivity activity;

	ThirdPartyCountdownHandler(ThirdPartyAuthActivity thirdPartyAuthActivity){
		activity = thirdPartyAuthActivity;
	}

	public final void handleMessage( Message message){
        switch(message.what){
        case 0:
            activity.getCodeButton.setClickable(false);//不可获取验证码
            // The label is the current countdownSeconds followed by the suffix, so 59 shows as
            // "59" plus the suffix; the background is left as it is.
            activity.getCodeButton.setText(new StringBuilder(String.valueOf(activity.countdownSeconds)).append("秒后可重新获取").toString());
            break;
        case 1:
            activity.getCodeButton.setClickable(true);//可获取验证码
            activity.getCodeButton.setText(R.string.get_verify_code);
            // Only message 1 resets the background, undoing the dimmed countdown look.
            activity.getCodeButton.setBackgroundResource(R.drawable.bg_drawableid_5);
            break;
        default:
            break;
        }
    }
}
