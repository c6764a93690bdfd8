/*
 * Handles server replies and parse results for PassbookListActivity on its main thread. A code-1
 * reply with requestid 0 filters the server's pass list and requests the first pass. Each
 * requestid 1 reply starts a PassbookPkThread and requests the next pass, so the passes are
 * fetched one after another. Parsed beans arrive as ONE_COMPLETED_NOTIFY, and the adapter is
 * refreshed once PARSE_COMPLETED_NOTIFY arrives.
 */
package com.norsabex.android.msky.activity.passbook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.c2s.param.S2cLatestBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.S2cLatestBoardingPassInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cGetPkPass;

import com.norsabex.android.msky.data.PassbookBean;

import java.util.ArrayList;
import java.util.List;

final class PassbookListResultHandler extends Handler {
	final PassbookListActivity activity;

	PassbookListResultHandler(PassbookListActivity passbookListActivity) {
		activity = passbookListActivity;
	}

	public final void handleMessage(Message msg) {
		int requestid = 0;
		Bundle b;
		switch (msg.what) {
		case 1:
			// Once requesting is false, code-1 replies are ignored and the chain of requests
			// stops.
			if (activity.requesting) {
				b = msg.getData();
				requestid = b.getInt("requestid");

				if (requestid == 0) {
					S2cLatestBoardingPassInfo info = (S2cLatestBoardingPassInfo) b
							.getSerializable("data");
					if (info != null) {
						activity.stamp = info.getStamp();
						activity.passes = info
								.getS2cLatestBoardingPassList();
						if (activity.passes != null
								&& activity.passes.size() > 0) {
							// 筛选未被清除的登机牌
							List<S2cLatestBoardingPass> result = new ArrayList<S2cLatestBoardingPass>();
							// Example: the server returns A, B, C and A and C are stored, so
							// result is A, C. A pass that matches two stored beans is added twice.
							for (S2cLatestBoardingPass pass : activity.passes) {
								for (PassbookBean passbook : activity.passbooks) {
									if (passbook.getTknum().equals(
											pass.getTkNo())
											&& passbook.getCoupon().equals(
													pass.getCoupon())) {
										result.add(pass);
									}
								}
							}
							// When nothing matches, passes keeps the unfiltered server list,
							// passCount stays 0 and no pass is requested.
							if (result.size() > 0) {
								activity.passes = result;
								// PassbookPkThread compares finishedCount against this count to
								// detect the last parse.
								activity.passCount = activity.passes
										.size();
								// Reads index nextPassIndex, which is 0 on a first run, then
								// increments it, so the next reply requests index 1.
								activity.currentPass = activity.passes
										.get(activity.nextPassIndex++);
								if (activity.currentPass != null) {
									activity
											.requestPassbook(activity.currentPass);
								}
							}
						}
					}
				} else if (requestid == 1) {
					S2cGetPkPass pkPass = (S2cGetPkPass) b
							.getSerializable("data");
					// The thread captures currentPass now, before the lines below move it to the
					// next pass.
					PassbookPkThread passbookPkThread = new PassbookPkThread(
							activity, pkPass, activity.currentPass);
					passbookPkThread.start();
					// With three passes: after index 0's reply nextPassIndex is 1 and index 1 is
					// requested; after the third reply nextPassIndex is 3, above 2, so requesting
					// stops.
					if (activity.passes != null
							&& activity.passes.size() - 1 >= activity.nextPassIndex) {
						activity.currentPass = activity.passes
								.get(activity.nextPassIndex++);
						if (activity.currentPass != null) {
							activity.requestPassbook(activity.currentPass);
						}
					}
				}
			}
			break;
		case PassbookPkThread.PARSE_COMPLETED_NOTIFY:
			// Individual beans do not refresh the adapter; the list is redrawn once, after the
			// last parse.
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			b = msg.getData();
			requestid = b.getInt("requestid");
			// A code-2 message for the list request empties passbooks and redraws the list.
			if (requestid == 0) {
				activity.passbooks.clear();
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case PassbookPkThread.ONE_COMPLETED_NOTIFY:
			PassbookBean passbook = (PassbookBean) msg.obj;
			// remove matches by equals, so an equal older entry is replaced; either way the bean
			// ends up at the end of the list.
			activity.passbooks.remove(passbook);
			activity.passbooks.add(passbook);
			break;
		}
	}
}
