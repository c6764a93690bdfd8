/*
 * Handles the reply to a baggage query. On success it saves the current query at the front of a
 * history string in preferences, then opens QueryFlyBagResultActivity with the reply and the shown
 * labels. Message what 1 carries a result bundle; what 2, or a reply code other than 0, shows a
 * not-found toast.
 */
package com.norsabex.android.msky.activity.bag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFlybags;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.StringUtils;

final class SearchResultHandler extends Handler {
	SearchResultHandler(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	final QueryFlyBagActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Bundle bundle = msg.getData();
			int requestid = bundle.getInt("requestid");
			// Replies with any other request id are ignored.
			if (requestid == 0) {
				S2cFlybags flybags = (S2cFlybags) bundle
						.getSerializable("data");
				if (!"0".equalsIgnoreCase(flybags.getCode())) {
					Toast.makeText(activity, "很抱歉，暂时未查询到该行李限额信息！",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// 存储查询条件
				String record = PreferenceData.getMQString(
						activity.getApplicationContext(), "FLYBAG", null);

				// Builds a record in the eight-field dash format that onCreate parses, for example
				// PEK-A-true-LAX-B-false-CA-C.
				String tmp = activity.startCityCode + "-"
						+ activity.fromCityText.getText().toString() + "-"
						+ activity.fromCivilFlag + "-" + activity.endCityCode
						+ "-" + activity.toCityText.getText().toString() + "-"
						+ activity.toCivilFlag + "-" + activity.aircorpCode
						+ "-" + activity.aircorpText.getText().toString();

				StringBuffer sb = new StringBuffer();
				sb.append(tmp);
				// The new record goes first and equal old records are dropped; at most the first
				// five old records are kept, so the history holds up to six.
				if (!StringUtils.isEmptyString(record)) {
					if (record.indexOf(",") == -1) {
						if (!record.equals(tmp)) {
							sb.append("," + record);
						}
					} else {
						String[] ss = record.split(",");
						// 只检查前5条旧记录
						for (int i = 0; i < ss.length && i < 5; i++) {
							String str = ss[i];
							if (!str.equals(tmp)) {
								sb.append("," + str);
							}
						}
					}
				}
				PreferenceData.putMQString(
						activity.getApplicationContext(), "FLYBAG",
						sb.toString());

				Intent intent = new Intent();
				intent.setClass(activity,
						QueryFlyBagResultActivity.class);
				intent.putExtra("s2cFlybags", flybags);
				// The start_city, end_city, aircorp and cabin keys carry shown text, while the
				// keys ending in Code carry the codes.
				intent.putExtra("start_city", activity.fromCityText.getText());
				intent.putExtra("end_city", activity.toCityText.getText());
				intent.putExtra("aircorp", activity.aircorpText.getText());
				intent.putExtra("cabin", activity.cabinText.getText());
				intent.putExtra("startCityCode", activity.startCityCode);
				intent.putExtra("endCityCode", activity.endCityCode);
				intent.putExtra("aircorpCode", activity.aircorpCode);
				intent.putExtra("cabinCode", activity.cabinCode);
				activity.startActivity(intent);
				break;
			}
			break;
		}
		case 2: {
			Toast.makeText(activity, "很抱歉，暂时未查询到该行李限额信息！",
					Toast.LENGTH_SHORT).show();
			break;
		}
		}

	}
}
