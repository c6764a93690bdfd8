/*
 * Opens the domestic ticket detail screen for a tapped row of the search result list, sending the
 * ticket and the request date.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchTkSub;

/**跳转国内价格明细页面*/
final class SearchResultItemClickListener implements
        AdapterView.OnItemClickListener {
    final TicketSearchResultActivity activity;

    SearchResultItemClickListener(TicketSearchResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row position p maps to ticketList index p - 2. With 10 tickets, positions 2 to 11 are
        // accepted, and all others do nothing.
        if (position < 2 || position > activity.ticketList.size() + 1) { // 2是listview头部的条数。
            return;
        }
        S2cSearchTkSub mS2cSearchTkSub = activity.ticketList
                .get(position - 2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mS2cSearchTkSub);
        bundle.putString("request_date", activity.requestDate);
        Intent intent = new Intent();
        intent.setClass(activity, TicketInfoAcitivyCivil.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
