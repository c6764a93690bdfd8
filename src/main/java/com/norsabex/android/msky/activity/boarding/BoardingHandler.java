/*
 * Runs on the main thread and turns the check-in request outcome into UI changes. Code 0 reveals
 * the fallback container and right icon; code 1 hides them and loads the returned HTML. Both
 * dismiss the progress dialog.
 */
package com.norsabex.android.msky.activity.boarding;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norsabex.android.msky.dialog.SysProgress;

final class BoardingHandler extends Handler {

    final BoardingActivity activity; // 引用当前页面

    BoardingHandler(BoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: // 请求失败，展示页面
            SysProgress.dismiss();
            activity.container.setVisibility(View.VISIBLE);
            activity.rightIcon.setVisibility(View.VISIBLE);
            break;
        case 1: // 加载返回的网页
            SysProgress.dismiss();
            activity.leftIcon.setVisibility(View.GONE);
            activity.container.setVisibility(View.GONE);
            activity.rightIcon.setVisibility(View.GONE);
            // The base URL gives relative links in the returned HTML a host to resolve against.
            activity.webView.loadDataWithBaseURL(
                    "http://checkin.example/checkin/", (String) msg.obj,
                    "text/html", "utf-8", null); // 加载界面
            break;
        default:
            break;
        }

    }

}
