/*
 * Gson TypeToken that captures List<SeachHistoryC2SBean>, so the saved search history can be read
 * back as a typed list.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import cn.hx.msky.mob.p1.c2s.param.SeachHistoryC2SBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SearchHistoryTypeToken extends
        TypeToken<List<SeachHistoryC2SBean>> {
    final TicketSearchOneWayActivity activity;

    SearchHistoryTypeToken(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }
}
