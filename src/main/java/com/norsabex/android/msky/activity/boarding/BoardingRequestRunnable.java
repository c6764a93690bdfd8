package com.norsabex.android.msky.activity.boarding;

import android.content.Context;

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

            com.d.a.a.a_2 request = new com.d.a.a.a_2();
            Context context = AppState.appContext
                    .getApplicationContext();
            request.a(NetRequest.timeout);
            request
                    .a(context, url,
                            null,
                            "binary/octet-stream",
                            new BoardingResponseCallback(this)); // 执行请求
        }

}
