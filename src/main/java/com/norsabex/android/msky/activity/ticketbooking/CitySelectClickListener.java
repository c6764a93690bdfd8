package com.norsabex.android.msky.activity.ticketbooking;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.dialog.SysProgress;

/**国内查询城市跳出事件*/
final class CitySelectClickListener implements View.OnClickListener {
    final TicketSearchOneWayActivity activity;

    CitySelectClickListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request code tells the result which field was picked: 1 for the departure city, 2
        // for any other view.
        int code = v.getId() == R.id.left_city ? 1 : 2;
        Intent select_city_intent = new Intent(activity,
                SelectCityActivity.class);
        SysProgress.dismiss();
        activity.startActivityForResult(select_city_intent, code);
    }
}
