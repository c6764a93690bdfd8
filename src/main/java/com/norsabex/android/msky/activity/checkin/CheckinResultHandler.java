/*
 * Fills the check-in result screen from the server's reply, running on the Handler's thread. A
 * message with what 3 only calls the activity's onReady. A message with what 1 and request id 1
 * unpacks the check-in data and writes the flight number, date and departure time into the title.
 * It then sorts each passenger into the boarding-pass area or the failure area by result code.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cPaCheckIns;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;

final class CheckinResultHandler extends Handler {

	final CheckinfoResultActivity activity;

	CheckinResultHandler(CheckinfoResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		S2cPassengerInfo passengerInfos[];
		S2cPassengerInfo info;
		View divider;
		View passengerview;
		int errorNotCount;
		int successCount;
		Bundle bundle;
		int requestId;
		// 处理网络返回结果
		bundle = message.getData();
		requestId = bundle.getInt("requestid");
		switch (message.what) {
		case 3:
			activity.onReady();
			return;

		case 1:
			if (requestId == 1) {
				S2cPaCheckIns s2cPaCheckIns = (S2cPaCheckIns) bundle
						.getSerializable("data");
				if (s2cPaCheckIns != null) {
					activity.checkinTravelInfo = s2cPaCheckIns
							.getS2cCheckinTravelInfo();
					if (activity.checkinTravelInfo != null) {
						// 航班号、日期、时间
						StringBuilder builder = new StringBuilder();
						String fltno = activity.checkinTravelInfo.getFltno();
						if (!TextUtils.isEmpty(fltno)) {
							builder.append(fltno).append("  ");
						}
						String flightDate = activity.checkinTravelInfo
								.getFlightDate();
						if (!TextUtils.isEmpty(flightDate)) {
							builder.append(flightDate).append("  ");
						}
						String ptdTime = activity.checkinTravelInfo
								.getPtdTime();
						if (!TextUtils.isEmpty(ptdTime)) {
							builder.append(ptdTime);
						}
						activity.titleView.setText(builder.toString());
					}
					
					passengerInfos = s2cPaCheckIns.getS2cPassengerInfo();
					successCount = 0;
					errorNotCount = 0;
					
					// Result code "0" counts as success: that passenger gets a boarding-pass view
					// in passengerLayout, and any other code gets a failure view in ffpLayout.
					// Each counter only decides whether a divider goes before the next view in its
					// area. With two successes and one failure, the boarding area holds view,
					// divider, view, and the failure area holds a single view.
					for (int i = 0; i < passengerInfos.length; i++) {
						info = passengerInfos[i];
						if (info.getResultCode().equals("0")) {
							activity.boardingLayout.setVisibility(View.VISIBLE);// 成功了才显示登机牌信息区域
							if (successCount != 0) {
								// 旅客的登机牌间增加分割线
								divider = CheckinfoResultActivity.createDivider(activity);
								activity.passengerLayout.addView(divider);
							}
							passengerview = CheckinfoResultActivity.createPassengerView(activity, info);
							activity.passengerLayout.addView(passengerview);
							successCount++;
							continue;
						}

						activity.taxiLayout.setVisibility(View.VISIBLE);
						if (errorNotCount != 0) {
							// 错误信息显示,错误不小于1个的话，就应该加入分割线
							divider = CheckinfoResultActivity.createDivider(activity);
							activity.ffpLayout.addView(divider);
						}
						passengerview = CheckinfoResultActivity.createFailedPassengerView(activity, info);
						activity.ffpLayout.addView(passengerview);
						errorNotCount++;
					}
				}
			}
			break;
		}
	}

}
