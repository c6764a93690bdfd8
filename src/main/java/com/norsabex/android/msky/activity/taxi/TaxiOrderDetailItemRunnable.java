/*
 * Acts on a share item picked in the order detail screen. Items 2, 5 and 6 go straight to the
 * activity's static share, with their index. Any other item dismisses the dialog, shows a progress
 * indicator and starts a TaxiOrderDetailShareThread, which renders the screen to an image and
 * carries the same index.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;
import android.os.Handler;

import com.norsabex.android.msky.dialog.SysProgress;

final class TaxiOrderDetailItemRunnable implements Runnable{
	final TaxiOrderDetailItemListener parent;
	private final int which;
	private final DialogInterface dialog;
	TaxiOrderDetailItemRunnable(TaxiOrderDetailItemListener parent,int which,DialogInterface dialog){
		this.parent=parent;
		this.which=which;
		this.dialog=dialog;
	}
	public final void run() {
                if (which == 6
                                || which == 5
                                || which == 2) {
                        TaxiOrderDetailActivity.share(parent.parent.activity, which);
                } else {
                        dialog.dismiss();
                        SysProgress.showProgressWithHandler(parent.parent.activity,
                                        new Handler());
                        new TaxiOrderDetailShareThread(parent.parent.activity,
                                        which).start();
                }
	}
}
