/*
 * Dispatches network and worker replies for BoardingCardActivity on the main thread. The bundle's
 * "requestid" tells the passbook request (0) from the pass refresh (1). On success (what 1),
 * request 0 starts PassbookRunnable in the background and request 1 re-binds the card. On failure
 * (what 2), request 1 hides the barcode and shortcut and closes the page when nothing was cached.
 * What 9527 comes from PassbookRunnable and opens PassbookActivity.
 */
package com.norsabex.android.msky.activity.boarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;

import com.norsabex.android.msky.activity.passbook.PassbookActivity;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.dialog.SysProgress;

final class CardHandler extends Handler {
        final BoardingCardActivity activity;
        CardHandler(BoardingCardActivity activity){
        	this.activity = activity;
        }
        @Override
        public final void handleMessage(Message msg) {

            Bundle data = msg.getData();
            // Bundle.getInt returns 0 for a missing key, so a message without "requestid" reads as
            // id 0.
            int requestId = data.getInt("requestid");
            switch (msg.what) {
            case 1:
                //获取pkpass的请求
                if (requestId == 0) {
                    //显示等待框，然后在后台线程处理pkpass
                	SysProgress.showProgressWithHandler(activity,activity.cardHandler);
                    S2cGetPkPass pkpass = (S2cGetPkPass) data
                            .getSerializable("data");
					// Parsing runs off the main thread. The progress shown above is dismissed when
					// the 9527 result arrives.
					new Thread(new PassbookRunnable(this, pkpass)).start(); // 启动一个线程，进行处理

                }
                //获取登机牌的请求
                if (requestId == 1) {
                    // The reply bundle holds the S2cBoardingPass under "data", which is what
                    // loadFromBundle reads.
                    activity.loadFromBundle(msg.getData());
                }
                break;
            case 2:
                if (requestId == 1) {
                	//隐藏图片和添加快捷方式
                	activity.barcodeView.setVisibility(View.INVISIBLE);
                    activity.passbookButton.setVisibility(View.GONE);
                    
                    //本地没有登机牌则关闭页面
                    if(!activity.hasPass){
                        // With a cached pass, the page stays open and keeps showing the cached
                        // card.
                        activity.finish();
                    }
                }
                break;
            case 9527:
                // pkpass 处理完成
                SysProgress.dismiss();
                // The button is hidden once a passbook has been produced.
                activity.passbookButton.setVisibility(View.GONE);
                PassbookBean passbook = (PassbookBean) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", passbook);
                Intent intent = new Intent( activity, PassbookActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            default:
                break;
            }
        }
    }
