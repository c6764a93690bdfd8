/*
 * Sends the check-in POST for BoardingActivity with no body, using the app-wide timeout. The reply
 * is passed to BoardingResponseCallback, which reports back through the activity's handler.
 */
package com.norsabex.android.msky.activity.boarding;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.net.NetRequest;

final class BoardingRequestRunnable implements Runnable {
		 // 引用当前页面
        final BoardingActivity activity;
        // 请求URL
        private final String url;
 
        BoardingRequestRunnable(BoardingActivity activity, String url) {
        	this.activity = activity;
            this.url = url;
        }

        @Override
        public final void run() {

            // A fresh client is created for each request, so nothing is shared between check-ins.
            AsyncHttpClient request = new AsyncHttpClient();
            // The application context is passed to the client, not the activity.
            Context context = AppState.appContext
                    .getApplicationContext();
            request.setTimeout(NetRequest.timeout);
            request
                    .post(context, url,
                            null,
                            "binary/octet-stream",
                            new BoardingResponseCallback(this)); // 执行请求
        }

}
