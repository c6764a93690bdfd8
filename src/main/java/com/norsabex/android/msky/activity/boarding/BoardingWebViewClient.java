/*
 * Keeps the progress dialog in step with WebView page loads: shown when a page starts and
 * dismissed when it finishes. Navigation stays inside the WebView.
 */
package com.norsabex.android.msky.activity.boarding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norsabex.android.msky.dialog.SysProgress;

final class BoardingWebViewClient extends WebViewClient {

    final BoardingActivity activity; // 引用当前页面

    BoardingWebViewClient(BoardingActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so resource loads trigger nothing.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        
    }

    // 页面加载完毕，关闭等待框
    @Override
    public final void onPageFinished(WebView view, String url) {
        SysProgress.dismiss();
    }

    // 页面加载时
    @Override
    public final void onPageStarted(WebView view, String url,
            Bitmap favicon) {
    	//显示等待框
        SysProgress.showProgressWithHandler(activity,new Handler());
    }

    // 不拦截，由 WebView 自行加载
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning false lets the WebView load link targets itself instead of handing them to
        // another app.
        return false;
    }

}
