package com.norsabex.android.msky.activity.boarding;

import android.os.Message;

import java.io.UnsupportedEncodingException;

final class BoardingResponseCallback extends com.d.a.a.g {
        final BoardingRequestRunnable runnable;

        BoardingResponseCallback(BoardingRequestRunnable runnable) {
            this.runnable = runnable;
        }

        // 请求成功
        @Override
        public final void a(byte[] bytes) {
            // 将获取到的bytes转换成UTF-8编码
            String html = null;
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
        public final void a(byte[] bytes, Throwable arg1) {
        	runnable.activity.messageHandler.sendEmptyMessage(0);
        }

    }
