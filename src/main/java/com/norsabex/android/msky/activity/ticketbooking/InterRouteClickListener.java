/*
 * Opens the international ticket detail screen for a tapped route. The list position is mapped to
 * an index in fliteredRoutes, and the route, both city names and the request date travel in the
 * intent extras.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cRouteInfoBean;

final class InterRouteClickListener implements
        AdapterView.OnItemClickListener {
    final TickectSearchResult4InterActivity activity;

    InterRouteClickListener(
            final TickectSearchResult4InterActivity interactivity) {
        activity = interactivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                        final View view, final int position, final long id) {
        // Header rows shift positions: two are subtracted when headerAdded is set, one otherwise,
        // so position 3 with the header maps to route 1.
        int i2 = position;

        if (activity.headerAdded) {
            i2 -= 2;
        } else {
            i2--;
        }

        // Taps on header rows or below the last route fall outside the list and are ignored.
        if (i2 < 0 || i2 >= activity.fliteredRoutes.size()) {
            return;
        }

        final S2cRouteInfoBean ticketInfo = activity.fliteredRoutes
                .get(i2);

        Bundle data = new Bundle();
        data.putSerializable("data", ticketInfo);
        data.putString("fromCityName", activity.fromCity);
        data.putString("goCityName", activity.toCity);
        data.putString("requestDate", activity.requestDate);

        Intent intent = new Intent();
        intent.setClass(activity, TicketInfoActivityInternational.class);
        intent.putExtras(data);
        activity.startActivity(intent);
    }

}
