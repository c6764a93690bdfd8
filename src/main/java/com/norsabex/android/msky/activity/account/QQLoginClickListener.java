package com.norsabex.android.msky.activity.account;

import android.view.View;

/**
 * Either starts QQ authorisation with the listed scopes or takes the other branch on tencentAuth.
 */
final class QQLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    // 登陆QQ
    
    QQLoginClickListener( LoginActivity activity ){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        
        if (!activity.tencentAuth.a()) {
        	// A new listener is made on each click and reports back through this listener's
        	// activity.
        	QQLoginListener loginListener = new QQLoginListener(this);
            // The scopes are one comma-separated string with no spaces.
            activity.tencentAuth.a(activity,
                    "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,add_album",
                    loginListener); // QQ 授权登录
        } else {
            //注销
            activity.tencentAuth.a(activity);
       }
    }
}
