/*
 * Receives the parsed reply of a one-way search and opens the matching result screen. The domestic
 * list opens when both cities are marked selected, the international one otherwise. The request
 * date and request object are added to the reply's bundle first, and the search is saved to
 * history after the screen starts.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.dialog.SysProgress;

/**国内搜索结果Bundle*/
final class SearchResultHandler extends Handler {
    final TicketSearchOneWayActivity activity;

    SearchResultHandler(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    // 处理解析好以后的消息
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Bundle bundle = msg.getData();
            // This has to match the choice made when the request was sent, since request_tk
            // carries ticketSearch on the domestic path and internationalSchedule on the other.
            if(activity.departCity.selected && activity.arriveCity.selected) {
                bundle.putString("request_date", activity.travelDate);
                bundle.putSerializable("request_tk", activity.ticketSearch);
                Intent intent1 = new Intent();
                intent1.setClass(activity,
                        TicketSearchResultActivity.class);
                intent1.putExtras(bundle);
                activity.startActivity(intent1);
                TicketSearchOneWayActivity.saveSearchHistory(activity);
            }else{
                bundle.putString("request_date", activity.travelDate);
                bundle.putSerializable("request_tk", activity.internationalSchedule);
                Intent inter_intent = new Intent();
                inter_intent.setClass(activity,
                        TickectSearchResult4InterActivity.class);
                inter_intent.putExtras(bundle);
                activity.startActivity(inter_intent);
                TicketSearchOneWayActivity.saveSearchHistory(activity);
            }
            System.gc();
            break;
        }

        // The progress dialog is dismissed for every message, including what values other than 1.
        SysProgress.dismiss();
    }
}
