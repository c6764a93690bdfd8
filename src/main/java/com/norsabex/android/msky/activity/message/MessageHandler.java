/*
 * Receives the results of the activity's requests, told apart by the "requestid" in the message
 * data: 0 is the summary list, 2 is the flight lookup started by ItemClickListener, and 1 is the
 * delete sent by deleteSelected. `what` 1 carries responses for all three ids, while `what` 2 is
 * acted on only for a failed delete. Every branch works directly on the activity's lists, adapter
 * and flight fields.
 */
package com.norsabex.android.msky.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cDeleteMsgs;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.dialog.SysProgress;

final class MessageHandler extends Handler {
	final MessageListActivity activity;

	MessageHandler(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int requestid = b.getInt("requestid");
		switch (msg.what) {
		case 1:
			if (requestid == 0 && b != null) {
				Thread thread = new Thread(new SummaryLoader(activity, b));
				// Calling run() instead of start() runs the loader synchronously on this handler's
				// thread, so it can update the adapter and the options menu.
				thread.run();
			}

			// 针对机票信息的全部航班信息
			if (requestid == 2) {
				if (b != null) {

					try {

						S2cFlyStatusOrFlyList list = (S2cFlyStatusOrFlyList) b
								.getSerializable("data");

						// Only ptype "1" is handled; any other ptype does nothing and shows no
						// failure.
						if ("1".equals(list.getPtype())) {

							S2cSearchFlyByArea fly = new S2cSearchFlyByArea();

							S2cSearchFlyByCode[] pflystatus = list
									.getPflystatus();

							fly.setPcont(pflystatus);

							// A null or empty flight array shows the failure dialog; only the
							// first entry is checked.
							if (pflystatus != null && pflystatus.length > 0) {
								S2cSearchFlyByCode flight = pflystatus[0];

								if (flight == null) {
									// 当前航班不存在
									activity.showFailure();
								} else {

									if (flight != null) {

										Bundle data = new Bundle();

										data.putSerializable("data", list);
										data.putString("code", activity.flightNo);
										data.putString("date", activity.flightDate);
										data.putString("city1_code", activity.city1Code);
										data.putString("city2_code", activity.city2Code);

										// Cleared after copying, so a later response cannot reuse
										// a previous tap's flight.
										activity.flightDate = "";
										activity.flightNo = "";
										activity.city1Code = "";
										activity.city2Code = "";

										// 航班动态静态详情
										Intent intent = new Intent();
										intent.setClass(activity, FlightDetailActivity.class);
										intent.putExtras(data);
										intent.putExtra("fromActivity", "MessageListActivity");
										activity.startActivity(intent);

									}

								}
							} else {
								// 当前航班不存在
								activity.showFailure();
							}
						}

					} catch (Exception e) {
						// Any exception here, for example a null list or a payload of another
						// type, is logged and shown as a failure.
						AppLog.logError("FlightNewsListActivity.dealWithCodeSuccess", e.toString());
						activity.showFailure();
					}

				}
			}

			if (requestid == 1 && b != null) {
				S2cDeleteMsgs rsp = (S2cDeleteMsgs) b.getSerializable("data");
				if (rsp != null) {
					if (!rsp.isSuccess()) {
						Toast.makeText(activity
								.getApplicationContext(), "航班消息，服务器删除失败!",
								Toast.LENGTH_SHORT).show();
					} else {
						SysProgress
								.showProgressWithHandler(activity
										.getApplicationContext(), null);
						// Local rows are deleted only after the server reports success, using the
						// ids gathered in onPositiveButtonClicked.
						MessageStore.getInstance(
								activity.getApplicationContext())
								.deleteSummaries(activity.selectedIds);
						activity.selectedIds.clear();
						activity.summaries.clear();
						activity.adapter.setSummaries(activity.summaries);
					}
					// Runs on both success and failure and reloads from MessageStore. Rows removed
					// early on failure come back, because they were never deleted from the store.
					activity.refreshList();
					SysProgress.dismiss();
				}
			}
			break;
		case 2:
			// A failed delete only shows a toast and reloads; failures of the other requests are
			// ignored here.
			if (requestid == 1) {
				Toast.makeText(activity
						.getApplicationContext(), "航班消息，服务器删除失败!",
						Toast.LENGTH_SHORT).show();
				activity.refreshList();
			}
			break;
		}
		System.gc();
	}
}
