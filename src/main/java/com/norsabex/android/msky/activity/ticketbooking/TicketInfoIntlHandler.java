package com.norsabex.android.msky.activity.ticketbooking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**国际明细查询*/
final class TicketInfoIntlHandler extends Handler {
    final TicketInfoActivityInternational activity;

    TicketInfoIntlHandler(TicketInfoActivityInternational activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        int requestId = bundle.getInt("requestid");
        // Only what 1 is handled. Here requestid 0 is the plane detail and 1 the stop reply,
        // while in the domestic handler 2 is the stop reply.
        switch(msg.what) {
        case 1:
            if(requestId == 0) {
                TicketInfoActivityInternational.showPlaneDetail(activity, bundle);
                break;
            }
            if(requestId == 1) {
                TicketInfoActivityInternational.showStopInfo(activity, bundle);
            }
            break;
        }
    }

}
