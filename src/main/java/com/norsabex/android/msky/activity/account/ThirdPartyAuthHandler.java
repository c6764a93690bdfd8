/*
 * Handles the phone-number login screen's server replies on the handler of ThirdPartyAuthActivity.
 * Under what 1, requestid 0 is the verification-code request and requestid 1 the phone login,
 * whose user info is copied into the app, its credentials stored and the XMPP connection relogged
 * before the screen closes. what 2 handles failures of those two requests, and what 3 asks the
 * activity to refresh its auth state.
 */
package com.norsabex.android.msky.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileValidateCode;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.SystemUtils;
import com.norsabex.android.msky.util.UserDataSync;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

/**
 * 第三方登录-主Handler
 *
 * */

final class ThirdPartyAuthHandler extends Handler {
	final ThirdPartyAuthActivity activity;

	ThirdPartyAuthHandler(ThirdPartyAuthActivity thirdPartyAuthActivity){
		activity=thirdPartyAuthActivity;
	}

	public final void handleMessage(Message message){
		Bundle bundle = message.getData();
		int reqId = bundle.getInt("requestid");
		switch(message.what){
		case 1:
			if(reqId==0)//获取手机验证码
	        {
				if(bundle != null){
                    S2cGetMobileValidateCode backPacket = (S2cGetMobileValidateCode) bundle.get("data");
                    int result = backPacket.getResult();
                    // A result of 0 means the code was sent; any other value shows the failure
                    // toast.
                    if(result == 0){
                        SystemUtils.showToast("验证码已经发送到您手机上，请注意查收！");
                    }else
                        SystemUtils.showToast("验证码发送失败");
                }
	        }else if(reqId==1)//手机号登录
	        {
                if(bundle != null){
                    S2cUserinfo  data = (S2cUserinfo) bundle.get("data");
                    // The same "data" entry is read twice; data drives the certificate check below
                    // and userInfo the updates, so a null entry skips both and only finishes.
                    S2cUserinfo userInfo = (S2cUserinfo) bundle.getSerializable("data");
					if(userInfo!=null){
						if (activity != null) {

							//更新用户信息
							UserDataSync.applyUserInfo(activity, userInfo);
							//更新出行人信息
							S2cTravelSub[] ptraveldata=userInfo.getPtraveldata();
							UserDataSync.resetAndSyncTravel(ptraveldata);
							// 更新行程信息
							UserDataSync.applyTripStat(userInfo.getPtripstat());
						}
					String userName=	userInfo.getPnickname();
					String password=userInfo.getPpassword();
					// Name and password are saved through saveEncryptedCredential, and the name is
					// also kept as a plain preference before the relogin.
					LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_NAME", userName, activity);
					LoginCredentials.saveEncryptedCredential("UME_lGOIN_USER_PWD", password, activity);
						PreferenceData.putMQString(activity, "lOGIN_USER_NAME", userName);
						XmppConnectionManager.getInstance(activity.getApplicationContext()).relogin();
					}
					String certNo = data != null ? data.getPcertid() : null;
					// TextUtils.isEmpty covers null and ""; a user whose pcertid is "" is sent to
					// AccountSettingsActivity, and finish then closes this screen either way.
					if(data != null && TextUtils.isEmpty(certNo)){
						Intent intent = new Intent(activity, AccountSettingsActivity.class);
						activity.startActivity(intent);
					}
					activity.finish();
                }
	        }
			break;
		case 2:
            // For the code request only arg1 0 shows a toast; for the login request the get-code
            // button is restored to clickable, labelled and blue so the user can ask again.
            if(reqId == 0){
                if(message.arg1 == 0)
                    Toast.makeText(activity.getApplicationContext(), "验证码获取失败", Toast.LENGTH_SHORT).show();
            }else if(reqId==1){
                activity.getCodeButton.setClickable(true);//将获取验证码按钮重新设置可点击
                activity.getCodeButton.setText(R.string.get_verify_code);//重置文字
                activity.getCodeButton.setBackgroundResource(R.drawable.bg_drawableid_5);// 将倒计时的暗沉背景变回常规的蓝色背景
            }
            break;
		case 3:
			activity.refreshAuthState();
			break;
		}

	}
}
