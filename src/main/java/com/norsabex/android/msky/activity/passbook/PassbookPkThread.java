/*
 * Parses one pass reply off the main thread into a PassbookBean, using the current user's
 * nickname, the pass's ticket number and coupon, and activity.stamp, then posts it as
 * ONE_COMPLETED_NOTIFY. Each thread then counts itself in finishedCount, and the one that reaches
 * passCount posts PARSE_COMPLETED_NOTIFY. Each thread sends its bean before counting itself, so
 * all the bean messages are queued before the completion message.
 */
package com.norsabex.android.msky.activity.passbook;

import android.os.Message;

import cn.hx.msky.mob.p1.c2s.param.S2cLatestBoardingPass;
import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PassbookBean;
import com.norsabex.android.msky.util.PassbookParser;

final class PassbookPkThread extends Thread {
	final PassbookListActivity activity;
	private S2cLatestBoardingPass latestPass;
	private S2cGetPkPass pkPass;

	public PassbookPkThread(PassbookListActivity activity,
			S2cGetPkPass pkPass, S2cLatestBoardingPass latestPass) {
		this.activity = activity;
		this.pkPass = pkPass;
		this.latestPass = latestPass;
	}

	@Override
	public final void run() {
		super.run();
		PassbookBean parsePasspass = 
			PassbookParser.parsePasspass(
				AppState.currentUser.getPnickname(),
				latestPass.getTkNo(), 
				latestPass.getCoupon(), 
				activity.stamp,
				pkPass, activity
						.getApplicationContext());
		//生成登机牌存入消息
		Message one_completed_msg = activity.resultHandler.obtainMessage();
		one_completed_msg.obj = parsePasspass;
		one_completed_msg.what = ONE_COMPLETED_NOTIFY;
		one_completed_msg.sendToTarget();
		boolean allDone;
		// The lock makes the increment and the comparison one step, so exactly one thread sees
		// equality. With passCount 2, the second thread to finish sees 2 and posts the notice.
		synchronized (activity) {
			activity.finishedCount++;
			allDone = activity.finishedCount == activity.passCount;
		}
		if(allDone){
			activity.resultHandler
			.sendEmptyMessage(PARSE_COMPLETED_NOTIFY);//登机牌数据解析完毕的通知
		}
	}
	
	/**
	 * 每张登机牌数据解析完毕的通知
	 */
	final static int ONE_COMPLETED_NOTIFY = 9556;
	
	/**
	 * 所有登机牌数据解析完毕的通知
	 */
	final static int PARSE_COMPLETED_NOTIFY = 9555;

}
