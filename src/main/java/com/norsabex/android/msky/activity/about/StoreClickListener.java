/*
 * Click listener for the About screen's store button. It opens a fixed store page through an
 * ACTION_VIEW intent started from the stored AboutActivity, so the system chooses the app that
 * handles the link.
 */
package com.norsabex.android.msky.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 应用宝单击事件监听
 * 
 * @category 关于
 */
final class StoreClickListener implements android.view.View.OnClickListener {
    private final AboutActivity activity;

    /**
     * 构造函数
     * 
     * @param AboutActivity
     *            activity 关于
     */
    StoreClickListener(AboutActivity activity) {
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
        Uri uri = Uri.parse("http://a.wap.myapp.com/and2/s?aid=detail&appid=YOUR_STORE_APP_ID");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
