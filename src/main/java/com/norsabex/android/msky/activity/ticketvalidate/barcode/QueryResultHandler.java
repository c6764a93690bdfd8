/*
 * Handles the itinerary query reply for CaptureActivity. It records the scanned number in a
 * comma-separated query history kept in preferences, then opens IntineryActivity with the returned
 * detail and closes the scanner.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail;

import com.norsabex.android.msky.activity.ticketvalidate.IntineryActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.util.StringUtils;

final class QueryResultHandler extends Handler {
    final CaptureActivity activity;

    QueryResultHandler(CaptureActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Bundle bundle = message.getData();
                // 0 is the request id passed with the itinerary query.
                int requesthadnlerId = bundle.getInt("requestid");
                // Only replies carrying request id 0 are handled, which is the id CaptureActivity
                // gives its itinerary query; others are ignored.
                if (requesthadnlerId == 0) {
                    // Store the query history with the latest number first.
                    StringBuffer buffer = new StringBuffer();
                    String result = PreferenceData
                            .getMQString(
                                    activity.getApplicationContext(),
                                    "IntinaryValidate",
                                    null);
                    // The new number goes first; a null or empty history leaves it as the only
                    // entry.
                    buffer.append(activity.queryNo);
                    if (!StringUtils.isEmptyString(result)) {
                        if (result.indexOf(",") == -1) {
                            if (!result.equals(activity.queryNo)) {
                                buffer.append("," + result);
                            }
                        } else {
                            String s[] = result.split(",");
                            // Only the first five stored entries are read, and any equal to the
                            // new number are dropped, so the history holds at most six. For
                            // history "A,B,C,D,E,F" and number "C", entries A to E are read and
                            // the result is "C,A,B,D,E".
                            for (int i = 0; i < s.length && i < 5; i++) {
                                String temp = s[i];
                                if (!temp.equals(activity.queryNo)) {
                                    buffer.append("," + temp);
                                }
                            }
                        }
                    }
                    String resultfinal = buffer.toString();
                    PreferenceData
                            .putMQString(
                                    activity.getApplicationContext(),
                                    "IntinaryValidate",
                                    resultfinal);

                    S2cGetIntineryDetail s2cGetIntineryDetail = (S2cGetIntineryDetail) bundle
                            .getSerializable("data");
                    Intent intent = new Intent();
                    intent.setClass(activity, IntineryActivity.class);
                    // The key must match the one IntineryActivity reads.
                    intent.putExtra("s2cGetIntineryDetail", s2cGetIntineryDetail);
                    activity.startActivity(intent);
                    // Because the scanner is finished, back from the itinerary screen does not
                    // return to the camera.
                    activity.finish();
                }
                break;
        }
    }
}
