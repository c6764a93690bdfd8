package com.norsabex.android.msky.activity.account;

import android.view.View;

/**
 * Starts QQ authorisation with the listed scopes, or logs out when a QQ session is still valid.
 */
final class QQLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    // 登陆QQ
    
    QQLoginClickListener( LoginActivity activity ){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        
        if (!activity.tencentAuth.isSessionValid()) {
        	// A new listener is made on each click and reports back through this listener's
        	// activity.
        	QQLoginListener loginListener = new QQLoginListener(this);
            // The scopes are one comma-separated string with no spaces.
            activity.tencentAuth.login(activity,
                    "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album",
                    loginListener); // QQ 授权登录
        } else {
            //注销
            activity.tencentAuth.logout(activity);
       }
    }
}
