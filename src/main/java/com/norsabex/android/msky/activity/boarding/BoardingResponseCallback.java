/*
 * Turns the HTTP reply into messages for BoardingActivity.messageHandler. A successful body is
 * decoded as UTF-8 and sent with what 1; any failure sends an empty what 0.
 */
package com.norsabex.android.msky.activity.boarding;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

final class BoardingResponseCallback extends AsyncHttpResponseHandler {
        final BoardingRequestRunnable runnable;

        BoardingResponseCallback(BoardingRequestRunnable runnable) {
            this.runnable = runnable;
        }

        // 请求成功
        @Override
        public final void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // 将获取到的bytes转换成UTF-8编码
            String html = null;
            // Every Java platform must support UTF-8, so the catch path is not expected to run. If
            // it did, html would stay null.
            try {
                html = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                 e.printStackTrace();
            }
            // 发出通知
            Message msg = runnable.activity.messageHandler.obtainMessage(); // 消息队列
            msg.what = 1;//加载数据
            msg.obj = html;
            msg.sendToTarget();
        }

        // 请求失败
        @Override
        public final void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable arg1) {
        	runnable.activity.messageHandler.sendEmptyMessage(0);
        }

    }
