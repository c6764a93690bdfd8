/*
 * Processes the airline-list reply for AirLineActivity. A successful reply (what 1) for request 4
 * turns each S2cAirCorpListSub into a row map and attaches a new SimpleAdapter over the activity's
 * dataList. Code 3 calls the activity's onReady, and any other code closes the progress dialog.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirCorpListSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class AirLineHandler extends Handler {
    final AirLineActivity activity;

    AirLineHandler(AirLineActivity airLineActivity) {
        activity = airLineActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // The request id is read before branching but only matters under what 1, where 4 is the
        // one id acted on.
        int requestId = bundle.getInt("requestid");
        switch (msg.what) {
            case 1:
                switch (requestId) {
                    case 4:
                        if (bundle != null) {
                            S2cAirCorpList data = (S2cAirCorpList) bundle
                                    .getSerializable("data");
                            S2cAirCorpListSub[] list = data.getParray();
                            // Each entry becomes a map with name, code and icon keys, appended to
                            // dataList without clearing it first.
                            for (int i = 0; i < list.length; i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("local_aircorp_name", list[i]
                                        .getPname());
                                map.put("local_aircorp_code", list[i]
                                        .getPcode());
                                // The icon is chosen by StringUtils.getWeatherIconByCode from the
                                // airline code.
                                map.put("local_aircorp_icon", StringUtils
                                        .getWeatherIconByCode(list[i].getPcode()));
                                activity.dataList.add(map);
                            }
                            // Item布局文件
                            activity.adapter = new SimpleAdapter(
                                    activity,
                                    activity.dataList,
                                    R.layout.aircorp_list_item,
                                    new String[]{"local_aircorp_name",
                                            "local_aircorp_icon"},
                                    new int[]{
                                            R.id.aircorplist_name, R.id.aircorplist_icon});
                            // The adapter binds the name and icon keys to the row's two views; the
                            // code key stays in each map but is not displayed. A new adapter
                            // replaces any earlier one each time this branch runs.
                            activity.listView
                                    .setAdapter(activity.adapter);
                        } else {
                            AppLog.logError(
                                    "AirCorpListActivity.refreshCorpListView",
                                    "data is null");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                activity.onReady();
                break;
            default:
                // Only codes other than 1 and 3 dismiss the progress dialog in this handler.
                SysProgress.dismiss();
                break;
        }
    }
}
