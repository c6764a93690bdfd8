package com.norsabex.android.msky.activity.about;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.WebViewActivity;

/**
 * 隐私声明按钮单击事件监听
 * 
 * @category 关于
 * @pubilc final class PrivacyClickListener implements android.view.View.OnClickListener
 */
final class PrivacyClickListener implements android.view.View.OnClickListener {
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
    PrivacyClickListener(AboutActivity activity) {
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
        // Opens the privacy page in the app's web view screen, passing the page address as "url"
        // and the heading as "title".
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", activity.getString(R.string.base_url) + "web/license.html");
        intent.putExtra("title", "隐私声明");
        activity.startActivity(intent);
    }
}
