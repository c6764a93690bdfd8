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
        // Only what 1 is handled. Here requestid 1 means flight status, while in the domestic
        // handler 1 is onGetMailASApsInfo.
        switch(msg.what) {
        case 1:
            if(requestId == 0) {
                activity.onGetTicketInfo(bundle);
                break;
            }
            if(requestId == 1) {
                activity.onGetFlightStatusInfo(bundle);
            }
            break;
        }
    }

}
