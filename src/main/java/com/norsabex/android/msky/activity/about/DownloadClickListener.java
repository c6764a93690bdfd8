/*
 * Click listener for the About screen's download button. It builds an ACTION_VIEW intent for a
 * fixed download page and starts it from the stored activity, so the system picks the app that
 * opens it.
 */
package com.norsabex.android.msky.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 更新下载单击监听器类
 * 
 * @category 关于
 */
final class DownloadClickListener implements android.view.View.OnClickListener {

    private final AboutActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            关于Activity
     */
    DownloadClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * 更新下载单击事件
     * 
     * @param view
     *            View
     * @return void
     */
    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("http://sc.hiapk.com/Download.aspx?aid=77&sc=1");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
