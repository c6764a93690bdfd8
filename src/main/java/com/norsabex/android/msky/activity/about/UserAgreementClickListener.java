package com.norsabex.android.msky.activity.about;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.WebViewActivity;

/**
 * 用户协议按钮单击事件监听类
 * 
 * @category 关于
 * @pubilc final class UserAgreementClickListener implements android.view.View.OnClickListener
 */
final class UserAgreementClickListener implements android.view.View.OnClickListener {

    /**
     * The owning screen, kept so the click can start the next activity from it.
     */
    private final AboutActivity activity;

    /**
     * 构造函数
     * 
     * @param AboutActivity
     *            activity 关于
     */
    UserAgreementClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * 单击事件
     * 
     * @param view
     *            View
     * @return void
     */
    @Override
    public final void onClick(View view) {
        // Opens the agreement page in the app's own web view screen. "url" and "title" are the
        // extra keys handed to it.
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", activity.getString(R.string.base_url) + "web/copyright.html");
        intent.putExtra("title", "用户协议");
        activity.startActivity(intent);
    }

}
