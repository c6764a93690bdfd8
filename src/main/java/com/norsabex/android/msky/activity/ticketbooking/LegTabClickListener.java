package com.norsabex.android.msky.activity.ticketbooking;

import android.view.View;

import com.norsabex.android.msky.R;

/**国际明细航段tab点击事件*/
final class LegTabClickListener implements View.OnClickListener {

    final TicketInfoActivityInternational activity;
    LegTabClickListener(TicketInfoActivityInternational activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is an Integer leg index. It picks both the cabin list shown and the tab that
        // gets highlighted.
        int index = (Integer) v.getTag();
        activity.cabinAdapter.setCabins(
                activity.routeInfo.getLegInfos().get(index).getCabinInfos());
        activity.cabinAdapter.notifyDataSetChanged();
        // Every leg's tab is cleared first so that exactly one stays highlighted. tabButtons
        // needs at least as many entries as there are legs.
        for (int i = 0; i < activity.routeInfo.getLegInfos().size(); i++) {
            activity.tabButtons[i].setBackgroundResource(0);
        }
        activity.tabButtons[index]
                .setBackgroundResource(R.drawable.msky_ticket_leg_tab_selected_bg);
    }

}
